/*
 * Shows a QR code for the app's download page and lets the user share it. onCreate encodes the
 * fixed download address into a 200 by 200 bitmap and displays it, and keeps the bitmap for the
 * title bar's right button. A click there opens a share panel with a text and that bitmap.
 * shareListener reports the result with long toasts, and onActivityResult passes results on to the
 * share library.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.ZXingUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class RecommendActivity extends BaseNavigationActivity {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_recommend;
    }

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("推荐给好友");
        ivRight.setImageResource(R.mipmap.share_black);
        String url = "http://api.host.example/caruser/appev_download.html";
        // Kept in a field because onRightClick shares this same bitmap.
        bitmap = ZXingUtils.createQRImage(url, 200, 200);
        iv.setImageBitmap(bitmap);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The QR bitmap built in onCreate becomes the shared image, next to the fixed text passed
        // to withText.
        UMImage images = new UMImage(RecommendActivity.this, bitmap);
        new ShareAction(this).withText("蓝鲸出行").setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setCallback(shareListener)
                .withMedia(images).open();
        dismiss();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(RecommendActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error toast appends the throwable's message to the failure text.
            Toast.makeText(RecommendActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(RecommendActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which needs it to finish shares that went through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
