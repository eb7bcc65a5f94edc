package cn.velrovik.www.newenergy.base.bitmap;

import android.widget.ImageView;

/**
 * 图片加载策略接口
 *
 */

public interface BaseImageLoaderStrategy {

    void loadCircleImage(String path, int error, ImageView view);

    /**
     * Argument order differs from loadCircleImage: here error follows view.
     */
    void loadCircleBorderImage(String path, int width, ImageView view, int error, int color);
}
