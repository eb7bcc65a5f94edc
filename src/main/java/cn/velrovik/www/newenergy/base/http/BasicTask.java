/*
 * Collects parameters, headers and files, then request() builds one OkHttp call from them and runs
 * it synchronously on the calling thread. The GET/POST choice and the JSON keys for message,
 * success and code are read from preferences on every call. A 2xx body is parsed into msg, success
 * and code before the subclass's resolveResult sees the whole object. Any failure is logged, may
 * be toasted and makes request() return false. Subclasses fill the maps through put, putToURL,
 * putFile and putHeader before calling request().
 */
package cn.velrovik.www.newenergy.base.http;

import android.net.Uri;
import android.text.TextUtils;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.HttpErrorDialog;
import cn.velrovik.www.newenergy.base.manager.AppManager;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasicTask {

    //client
    private OkHttpClient client = BaseApplication.getOkHttpClient();
    /**
     * Body or query parameters; entries with null values are skipped in both POST bodies.
     */
    protected Map<String, Object> paramMap = new HashMap<>();
    protected Map<String, String> headerMap = new HashMap<>();
    protected Map<String, File> fileMap = new HashMap<>();
    protected Gson gson = new Gson();

    //tag
    private final String TAG = "MC_HTTP";

    //http方法：1=GET;2=POST
    public final  int HTTP_METHOD_GET=1;//以GET方式提交
    public final  int HTTP_METHOD_POST=2;//以POST方式提交


    /**
     * Filled from the latest response; code is only overwritten when success is false and the code
     * key is present, so otherwise it keeps its earlier value.
     */
    public String msg = "";
    public String code = "";
    public boolean success;

    public BasicTask() {
    }


    protected abstract String getURL();
    protected abstract void resolveResult(JSONObject json);
    /**
     * Once true, the multipart POST branch is taken whatever getHttpType returns.
     */
    protected boolean isUploadFile=false;   //是否有文件要上传，默认无

    /**
     * 执行请求，返回是否请求成功，具体请求结果参考该类参数为true或者false
     * @return 是否请求成功
     */
    public boolean request() {
        // Stays true unless an exception reaches the catch block, so a body that fails JSON
        // parsing still counts as success.
        boolean isReqSuc = true;
        // The base address goes before the query that putToURL built, in place of the one a
        // previous call put there.
        int query = url.indexOf("?");
        // Example: url "old?x=1" and getURL() "new" give query=3, so "old" becomes "new" and the
        // result is "new?x=1"; with an empty url the base is simply inserted.
        url.replace(0, query < 0 ? url.length() : query, getURL());



        Request.Builder requestBuilder=new Request.Builder();
        if (isUploadFile){
            MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
            //上传文件，强制使用POST方式
            MultipartBody.Builder mulTipartBuilder=new MultipartBody.Builder();
            // FORM type makes this a multipart/form-data body; each non-null file is sent with its
            // absolute path as the file name and an octet-stream type.
            mulTipartBuilder.setType(MultipartBody.FORM);
            //构建参数
            if (!paramMap.isEmpty()) {
                Iterator iterator = paramMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if(paramMap.get(key)!=null)
                        mulTipartBuilder.addFormDataPart(key,paramMap.get(key)+"");
                }
            }
            //log
            LogUtils.e(TAG, "方式：————————————>POST");
            LogUtils.e(TAG, "接口：" + url.toString());
            LogUtils.e(TAG, "通用参数：" + paramMap.toString());
            //构建文件

            if(!fileMap.isEmpty()){
                Iterator iterator = fileMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    File file=fileMap.get(key);
                    if(file!=null)
                        mulTipartBuilder.addFormDataPart(key,file.getAbsolutePath(),RequestBody.create(MEDIA_TYPE_STREAM,file));
                }

                LogUtils.e(TAG, "文件参数：" + fileMap.toString());
            }


            requestBuilder.url(url.toString());
            requestBuilder.post(mulTipartBuilder.build());

        }else{

        // Without files, the preference-driven method decides between a form-encoded POST body and
        // query parameters on the URL.
        if (HTTP_METHOD_POST==getHttpType()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (!paramMap.isEmpty()) {
                Iterator iterator = paramMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if(paramMap.get(key)!=null)
                        formBuilder.add(key, paramMap.get(key)+"");
                }
            }

        requestBuilder.url(url.toString());
            requestBuilder.post(formBuilder.build());
            LogUtils.e(TAG, "方式：————————————>POST");
            LogUtils.e(TAG, "接口：" + url.toString());
            LogUtils.e(TAG, "通用参数：" + paramMap.toString());
        }else if (HTTP_METHOD_GET==getHttpType()){
            StringBuilder sb = new StringBuilder();
            sb.append(url.toString());
            if(paramMap!=null && !paramMap.isEmpty()){
                Set<String> keys = paramMap.keySet();
                if (sb.toString().contains("?")){
                    if (!sb.toString().endsWith("?")){
                        sb.append("&");
                    }
                }else {
                    sb.append("?&");
                }

                for(String key : keys){
                    sb.append(key).append("=").append(Uri.encode(String.valueOf(paramMap.get(key)))).append("&");
                }
                sb.deleteCharAt(sb.length()-1);
            }

            requestBuilder.url(sb.toString());
            requestBuilder.get();

            LogUtils.e(TAG, "方式：————————————>GET");
            LogUtils.e(TAG, "接口：" + sb.toString());
        }
        }

        // Headers are added in all three branches; null values are skipped.
        if (!headerMap.isEmpty()) {
            Iterator iterator = headerMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value=headerMap.get(key);
                if(value!=null) {
                    requestBuilder.addHeader(key, value);
                    LogUtils.e(TAG, "请求头：" + key + "=" + value);
                }
            }
        }



        try {
            long startTime=System.currentTimeMillis();
            // execute() blocks until the response arrives or an exception is thrown.
            Response response = client.newCall(requestBuilder.build()).execute();
            LogUtils.e(TAG, "响应时间：" + (System.currentTimeMillis() - startTime)+"ms");
            if(!response.isSuccessful()) {
                // The details dialog appears only when both the "debug" and
                // "isShowHttpErrorDialog" preferences are true; a closed activity just gets a log
                // line.
                if (PreferenceUtils.getBoolean(BaseApplication.getContext(), "debug",false)) {
                    if (PreferenceUtils.getBoolean(BaseApplication.getContext(), "isShowHttpErrorDialog",false)) {
                        try {
                            new HttpErrorDialog(AppManager.getInstance().currentActivity(), response.body().string(), response.code(),url.toString(), paramMap.toString(), getHttpType()).show();
                        } catch (Exception e) {
                            LogUtils.e(TAG, "页面已结束，网络错误提示窗口未正常弹出");
                        }
                    }
                }
                response.close();
                // Throwing sends a non-2xx response to the shared catch below, so it is handled
                // like a network failure.
                throw new IOException(response.toString());
            }
            resolveJson(response);
        } catch (Exception e) {
            isReqSuc = false;
            LogUtils.e(TAG, e.toString());
            e.printStackTrace();
            // Subclasses can override the hook to react or to suppress the generic toast.
            if (isShowHttpErrorToast())
                ToastUtils.showHttpError();
        }
        return isReqSuc;
    }

    /**
     * Defaults to GET; an empty preference or any value other than "GET" or "POST" (case ignored)
     * also yields GET.
     */
    protected int getHttpType(){
        String method = PreferenceUtils.getString(BaseApplication.getContext(), "httpMethod");
        int httpType = HTTP_METHOD_GET;
        if(!TextUtils.isEmpty(method)){
            if ("GET".equalsIgnoreCase(method)){
                httpType = HTTP_METHOD_GET;
            }else if ("POST".equalsIgnoreCase(method)){
                httpType = HTTP_METHOD_POST;
            }
        }
        return httpType;
    }

    protected boolean isShowHttpErrorToast(){
        return true;
    }

    /**
     * The key names come from preferences, so the same parser serves servers with different
     * response field names.
     */
    protected void resolveJson(Response response) throws IOException {
        JSONObject json;
        try {
            String strResponse = response.body().string();
            LogUtils.e(TAG, "返回结果：" + AppUtils.unicodeToUtf8(strResponse));
            json = new JSONObject(strResponse);
            if (json.has(getResultMsgKey()))
                msg = json.getString(getResultMsgKey());
            // getBoolean throws when the success key is missing, which skips resolveResult; the
            // JSONException is only logged, and request() still returns true.
            success = json.getBoolean(getResultSucCodeKey());
            if (!success) {
                if (json.has(getResultCodeKey()))
                    code = json.getString(getResultCodeKey());
            }
            resolveResult(json);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, response.toString());
        }
    }

    //url
    private StringBuffer url = new StringBuffer();


    /**
     * Reads only fields declared on the object's own class, not inherited ones, and stores each
     * non-null value as its toString() text; a null object gives null.
     */
    private Map<String, Object> beanToMap(Object obj) {
        Map<String, Object> reMap = new Hashtable<String, Object>();
        if (obj == null)
            return null;
        Field[] fields = obj.getClass().getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                try {
                    Field f = obj.getClass().getDeclaredField(fields[i].getName());
                    f.setAccessible(true);
                    Object o = f.get(obj);
                    if (o != null)
                        reMap.put(fields[i].getName(), o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reMap;
    }

    /**
     * 添加String类型请求头，头参以key=value格式添加到请求头中
     * @param key 头参key
     * @param value 头参value
     */
    protected void putHeader(String key, String value) {
        headerMap.put(key, value);
    }

    /**
     * 添加基本数据类型请求参数（可传参的类型如下：int,short,float,double,long,bool,char及String）
     *
     * @param key   参数key，不能为空
     * @param value 参数值，不能为空
     */
    protected void put(String key, Object value) {
        paramMap.put(key, value);
    }

    /**
     * 添加基本数据类型请求参数（可传参的类型如下：int,short,float,double,long,bool,char及String）
     *
     * @param key   参数key，不能为空
     * @param value 参数值，不能为空
     */
    protected void putToURL(String key, Object value) {
        // Example: an empty url with putToURL("a",1) then putToURL("b",2) becomes "?a=1&b=2",
        // which request() later prefixes with getURL().
        if (url.toString().contains("?")){
            if (!url.toString().endsWith("?")){
                url.append("&");
            }
        }else {
            url.append("?");
        }
        url.append(key+"="+Uri.encode(String.valueOf(value)));
    }

    /**
     * 上传文件时添加文件参数
     * @param key 参数key
     * @param value 参数值
     */
    protected void putFile(String key, File value){
        // Any file switches this task to multipart upload for all later request() calls.
        if(!isUploadFile)
            isUploadFile=true;
        fileMap.put(key, value);
    }

    /**
     * 添加结构式数据类型请求参数（该方法主要是把POJO实体类转成传递参数）
     *
     * @param object POJO，不能为空
     */
    protected void put(Object object) {
        paramMap.putAll(beanToMap(object));
    }

    /**
     * Each of these three getters reads preferences, so a changed key applies from the next parsed
     * response.
     */
    private String getResultCodeKey() {
        return PreferenceUtils.getString(BaseApplication.getContext(),"httpCodeKey");
    }

    private String getResultMsgKey() {
        return PreferenceUtils.getString(BaseApplication.getContext(),"httpMsgKey");
    }

    private String getResultSucCodeKey() {
        return PreferenceUtils.getString(BaseApplication.getContext(),"httpSucKey");
    }


}
