/*
 * Shows the charging guide as one image scaled to the full screen width. onCreate asks Glide for
 * the image as a Bitmap. When the bitmap is ready, the callback records its size and computes the
 * height that keeps its aspect ratio at screen width. It then resizes the ImageView and sets the
 * bitmap. The handler for UI message 1048832 loads the same URL through GlideUtile instead.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.my.utils.GlideUtile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ChargingGuideActivity extends BaseNavigationActivity {
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Bitmap size in pixels, written in the Glide callback and used for the aspect-ratio
     * calculation.
     */
    int width;
    int height;
    @Override
    protected int findLayoutId() {
        return R.layout.activity_charging_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        // Uses the application context, so the request is not bound to this activity's lifecycle.
        Glide.with(getApplicationContext()).load("http://static.sample-host.example/" +
                "appev_two_level_navigation/charging_guide/" +
                "chargingGuide.png")
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                width = resource.getWidth();
                height = resource.getHeight();
                Log.e("width_height","width "+width+"--------height "+height);
                //（1）获取屏幕的宽度和高度
                Display display = getWindow().getWindowManager().getDefaultDisplay();
                DisplayMetrics dm=new DisplayMetrics();
                display.getMetrics(dm);
                int screenWidth=dm.widthPixels;
                int screenHeight=dm.heightPixels;
                //（2）根据手机屏幕的宽度和图片的比例，得到图片应该显示的高度
                // Example: a 750 x 1334 image on a 1080 px wide screen gives h = (1080 / 750f) *
                // 1334 = 1920.96, truncated to 1920.
                int h = (int) ((screenWidth / (float) width) * height);
                //（3）得到控件ImageView的LayoutParams
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) iv.getLayoutParams();
                //（4）按算出的宽高设置ImageView的尺寸
                para.width = screenWidth;
                 // Both sizes are applied before setImageBitmap. The LinearLayout.LayoutParams
                 // cast above requires iv's parent to be a LinearLayout.
                 para.height = h;
                iv.setLayoutParams(para);
                iv.setImageBitmap(resource);
            }
        });
        // Runs right after the request is started, so the title is set before the bitmap callback
        // arrives.
        setTitle("充电指南");
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:{
                // Loads the same image through GlideUtile without the width and height adjustment
                // done in onCreate.
                GlideUtile.setImage(activity, "http://static.sample-host.example/" +
                        "appev_two_level_navigation/charging_guide/" +
                        "chargingGuide.png", iv);
                break;
            }
        }
    }
}
