/*
 * Loads an image from a URL string into an ImageView through Glide, using the given context.
 */
package cn.velrovik.www.newenergy.my.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载网络图片
 */
public class GlideUtile {

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
