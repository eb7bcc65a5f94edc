/*
 * Two static loaders that return null instead of throwing. getBitmap downloads blocking through
 * the application's shared OkHttp client. readImage decodes a content URI and re-encodes it as
 * base64 JPEG.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import cn.velrovik.www.newenergy.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载和读取（在后台线程调用）
 */
public class BitmapUtils {

    /**
     * 下载网络图片，失败时返回 null（调用方改用默认图标）
     */
    public static Bitmap getBitmap(Context context, String url) {
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = BaseApplication.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status gives null, and decodeStream also gives null when the body is
            // not an image.
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            LogUtils.e("图片下载失败：" + url + " " + e);
            return null;
        }
    }

    /**
     * The picked picture as base64 JPEG text, or null when it can't be read.
     */
    public static String readImage(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Whatever the source format, the image is re-encoded as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP yields a single line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
