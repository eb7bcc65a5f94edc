package cn.velrovik.www.newenergy.base.download;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

interface DownloadApi {
    /**
     * 断点下载接口
     *
     * @param range      断点
     * @param requestUrl 下载地址
     * @return Observable
     */
    @GET
    @Streaming
    Observable<Response<ResponseBody>> download(@Header("Range") String range,
                                                @Url String requestUrl);

    /**
     * 获取Http Header的相关信息
     *
     * @param range      断点
     * @param requestUrl 下载地址
     * @return Observable
     */
    @HEAD
    Observable<Response<Void>> getHttpHeader(@Header("Range") String range,
                                             @Url String requestUrl);


    /**
     * 获取Http Header的相关信息
     *
     * @param range      断点
     * @param etag       eTag校验
     * @param requestUrl 下载地址
     * @return Observable
     */
    @HEAD
    Observable<Response<Void>> getHttpHeaderWithIfRange(@Header("Range") String range,
                                                        @Header("If-Range") String etag,
                                                        @Url String requestUrl);
}
