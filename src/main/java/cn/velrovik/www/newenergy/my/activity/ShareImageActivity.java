/*
 * Shows an electronic business card built from the FindVisitCardEntity passed in the launch
 * intent, plus a QR code, and lets the user share a picture of the card. Callers start it with
 * setIntent, which wraps the entity in a nested bundle that onCreate unwraps. Tapping the right
 * toolbar icon posts a background message that renders shareLayout into the bitmap field; the
 * matching UI message hands that bitmap to the Umeng share panel, and shareListener reports the
 * outcome as toasts. onActivityResult must forward results to UMShareAPI for those callbacks to
 * arrive. createShareFile is a separate path that renders the layout, saves it to the media store
 * and returns the saved file path.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.util.ZXingUtils;
import cn.velrovik.www.newenergy.my.entity.FindVisitCardEntity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享电子名片图片
 */

public class ShareImageActivity extends BaseNavigationActivity {
    @BindView(R.id.visitCardHeadUrl)
    ImageView   visitCardHeadUrl;
    @BindView(R.id.telephone)
    TextView    telephoneShow;
    @BindView(R.id.name)
    TextView    nameShow;
    @BindView(R.id.positionName)
    TextView    positionNameShow;
    @BindView(R.id.companyName)
    TextView    companyNameShow;
    @BindView(R.id.mailboxNumber)
    TextView    mailboxNumberShow;
    @BindView(R.id.detailedAddress)
    TextView    detailedAddressShow;
    @BindView(R.id.iv)
    ImageView   iv;
    /**
     * Carries the rendered card from the background message to the UI message; each share tap
     * overwrites it.
     */
    Bitmap bitmap;
    FindVisitCardEntity entity;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    GlideImageLoaderStrategy imageLoader;

    /**
     * The entity is stored under "entity" inside a Bundle that is stored under the "bundle" extra;
     * onCreate reads the same two keys, so renaming either side breaks the hand-off.
     */
    public static void setIntent(Context context, FindVisitCardEntity entity) {
        Intent intent = new Intent(context, ShareImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share_black);
        Bundle bundle = getIntent().getParcelableExtra("bundle");
        entity = bundle.getParcelable("entity");
        setTitle(entity.getName());
        // Department and position are joined as "dept | position", so when both are empty the
        // string is " | ", which setShowText treats as unset; the address parts are concatenated
        // with no separator.
        setShowText(
                entity.getName(),
                String.valueOf(entity.getTelephone()),
                entity.getCompanyName(),
                entity.getDepartmentName() + " | " + entity.getPositionName(),
                String.valueOf(entity.getMailboxNumber()),
                entity.getProvinceName() + entity.getCityName() + entity.getCountyName() + entity.getDetailedAddress(),
                entity.getVisitCardHeadUrl());

        String url = "http://api.sample-vendor.example/caruser/appev_download.html";
        // A 200 by 200 QR code that encodes the download page link.
        Bitmap shareBitmap = ZXingUtils.createQRImage(url, 200, 200);
        iv.setImageBitmap(shareBitmap);
    }

    /**
     * Each empty field is replaced by a placeholder text. The position line counts as unset when,
     * after trimming, it ends with "|": "Sales | " trims to "Sales |" and shows the placeholder,
     * while " | Manager" is shown as it is.
     */
    private void setShowText(String name,
                             String telephone, String companyName, String positionName,
                             String mailboxNumber, String detailedAddress, String url) {
        nameShow.setText(name.isEmpty() ? "未设置昵称" : name);
        telephoneShow.setText(telephone.isEmpty() ? "未设置电话" : telephone);
        companyNameShow.setText(companyName.isEmpty() ? "未设置公司名称" : companyName);
        positionNameShow.setText(positionName.trim().endsWith("|") ? "未设置部门及职位" : positionName);
        mailboxNumberShow.setText(mailboxNumber.isEmpty() ? "未设置email" : mailboxNumber);
        detailedAddressShow.setText(detailedAddress.isEmpty() ? "未设置地址" : detailedAddress);

        // The loader is created on first use and reused on later calls.
        if (imageLoader == null) {
            imageLoader = new GlideImageLoaderStrategy();
        }
        // The head image path is relative and gets the API host prefixed; card_headpic is shown
        // while loading or on failure, drawn as a circle with a 2-wide white border.
        imageLoader.loadCircleBorderImage("http://api.sample-vendor.example/" + url,
                R.mipmap.card_headpic, visitCardHeadUrl, 2, getResources().getColor(R.color.white));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Rendering is posted rather than done in the click, and the share panel opens only after
        // the bitmap is ready.
        sendBackgroundMessage(1048832);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                // Uses shareLayout's measured size, so the layout must already have been measured,
                // which it is once it is on screen.
                bitmap = getLinearLayoutBitmap(shareLayout);
                sendUiMessage(1048832);
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                // The QUALITY compress style makes Umeng shrink the image by lowering quality.
                UMImage images = new UMImage(activity,bitmap);
                images.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(this)
                        .withText("红点新能源")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withMedia(images)
                        .open();
                break;
            default:
        }
    }


    /**
     * onStart does nothing; each of the other three callbacks shows a long toast, and the error
     * toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 必须调用，分享回调才有效
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //通过布局，获取一个需要分享的Bitmap
    /**
     * 得到线性布局的bitmap
     */
    public static Bitmap getLinearLayoutBitmap(LinearLayout layout) {
        // RGB_565 has no alpha channel, so the canvas is filled white first to give transparent
        // parts of the layout a white background. A zero measured width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Captures the whole root view, not just the view passed in; the cache is destroyed and
     * rebuilt so that an earlier snapshot is never returned.
     */
    public static Bitmap getViewDrawingCacheBitmap(View view) {
        View rootView = view.getRootView();
        if (!rootView.isDrawingCacheEnabled()) {
            rootView.setDrawingCacheEnabled(true);
        }
        rootView.destroyDrawingCache();
        rootView.buildDrawingCache();
        // A copy: turning the cache off below recycles the cached bitmap.
        Bitmap bm = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bm;
    }
    /**
     * The rendered bitmap is recycled after insertImage has written it, unless it is already
     * recycled. The method returns "" when the media store gives back no URI; otherwise it returns
     * the file path resolved from the content URI.
     */
    public String createShareFile() {
        Bitmap bitmap = createBitmap();
        String filePath = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, null, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return TextUtils.isEmpty(filePath) ? "" : getRealPathFromURI(activity, Uri.parse(filePath));
    }

    private Bitmap createBitmap() {
        // Measures and lays the layout out at the origin so that getWidth and getHeight below have
        // values even if it has not been laid out on screen; ARGB_8888 keeps transparency, unlike
        // the RGB_565 path above.
        shareLayout.measure(shareLayout.getLayoutParams().width, shareLayout.getLayoutParams().height);
        shareLayout.layout(0, 0, shareLayout.getMeasuredWidth(), shareLayout.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(shareLayout.getWidth(), shareLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Looks up the DATA column of the content URI, which holds the file path. A null cursor gives
     * "", and the finally block closes the cursor on every exit, including a throw from
     * getColumnIndexOrThrow.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
