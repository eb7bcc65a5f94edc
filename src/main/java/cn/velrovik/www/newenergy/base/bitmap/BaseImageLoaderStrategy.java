package cn.velrovik.www.newenergy.base.bitmap;

import android.widget.ImageView;

/**
 * 图片加载策略接口
 *
 */

public interface BaseImageLoaderStrategy {

    void loadCircleImage(String path, int error, ImageView view);

    /**
     * As loadCircleImage, with a border of width (dp) in color; every caller passes error second.
     */
    void loadCircleBorderImage(String path, int error, ImageView view, int width, int color);
}
