/*
 * Downloads a URL to destFileDir/name with OkHttp, or reports an existing file at once. The body
 * is streamed to disk in 2048-byte chunks, and each chunk posts a progress update through a
 * Handler. A failed read or a non-success status deletes the file and reports failure. The client
 * is created on the first download and shared by later calls on the same instance.
 */
package cn.velrovik.www.newenergy.my.http;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownTask {
    OkHttpClient mOkHttpClient;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * DownTask; creating one on a thread without a looper throws.
     */
    Handler okHttpHandler = new Handler();

    public void downLoadFile(String fileUrl, String destFileDir, String name,
                             final ReqProgressCallBack callBack) {
        final File file = new File(destFileDir, name);
        // Any existing file with this name is reported as a success with no size or content check.
        if (file
                .exists()) {
            callBack.successCallBack(file, callBack);
        } else {
            final Request request = new Request.Builder()
                    .url(fileUrl)
                    .build();
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient();
            }
            final Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                    Log.w("下载", "失败" + e.toString());
                    callBack.failedCallBack("下载失败", callBack);

                }

                @Override
                public void onResponse(Call call, Response response)
                        throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;


                    // contentLength is -1 when the response gives no length, and that value
                    // reaches onProgress unchanged as total.
                    long total = response.body().contentLength();
                    try {
                        long sum = 0;
                        is = response.body().byteStream();
                        // A status outside 200 to 299 becomes an IOException, so it takes the same
                        // delete-and-fail path as a broken read.
                        if (!response.isSuccessful())
                            throw new IOException(response.toString());
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            fos.write(buf, 0, len);
                            // For example, a 5000-byte body gives progress calls with current
                            // values of 2048, 4096 and 5000.
                            progressCallBack(total, sum, callBack);

                        }
                        fos.flush();

                        // Unlike progress updates, this callback and both failure callbacks run on
                        // OkHttp's worker thread, not through the Handler.
                        callBack.successCallBack(file, callBack);

                    } catch (IOException e) {
                        Log.w("下载", "失败" + e.toString());
                        file.delete();
                        callBack.failedCallBack("下载失败", callBack);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });

        }


    }

    private void progressCallBack(final long total, final long current, final ReqProgressCallBack callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onProgress(total, current);
                }

            }
        });

    }

    public interface ReqProgressCallBack<T> {
        void failedCallBack(String msg, ReqProgressCallBack callBack);

        void successCallBack(File file, ReqProgressCallBack callBack);

        void onProgress(long total, long current);
    }
}
