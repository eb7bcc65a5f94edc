/*
 * Loads images into ImageViews with Glide as circles, optionally with a ring border. Both public
 * methods go through loadCircleBorderImage, which uses the error drawable as the placeholder as
 * well and applies a CircleBorderTransformation. That transformation crops the centre square,
 * paints it as a circle and strokes the border inside the circle's edge.
 */
package cn.velrovik.www.newenergy.base.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.base.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 实现的图片加载（圆形头像、带边框的圆形头像）
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override
    public void loadCircleImage(String path, int error, ImageView view) {
        // Passes a width and color of 0 to the border variant.
        loadCircleBorderImage(path, error, view, 0, 0);
    }

    @Override
    public void loadCircleBorderImage(String path, int error, ImageView view, int width, int color) {
        // The context is taken from the view, so Glide's request is tied to that view's context.
        Context context = view.getContext();
        Glide.with(context).load(path)
                .placeholder(error)
                .error(error)
                .transform(new CircleBorderTransformation(context, DensityUtil.dip2px(context, width), color))
                .into(view);
    }

    /**
     * 裁成居中的圆形，边框宽度大于 0 时在外圈画边框
     */
    static class CircleBorderTransformation extends BitmapTransformation {
        private final int borderWidth;
        private final int borderColor;

        CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Square side is the shorter edge. For a 300x200 source, size is 200 and the crop
            // starts at x 50, y 0, keeping the centre.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A same-size ARGB_8888 bitmap is reused from Glide's pool when one is available;
            // otherwise a new one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP tiling is harmless here because the circle never reaches past the squared
            // bitmap's edges.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(borderColor);
                border.setStrokeWidth(borderWidth);
                // The stroke is centred on its path, so the radius is reduced by half the width to
                // keep the ring inside the bitmap. With size 100 and border 4, r is 50, the path
                // radius is 48 and the stroke spans 46 to 50.
                canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id to cache transformed results, so it includes both border width
            // and color, and each combination is cached apart.
            return "CircleBorderTransformation(" + borderWidth + "," + borderColor + ")";
        }
    }
}
