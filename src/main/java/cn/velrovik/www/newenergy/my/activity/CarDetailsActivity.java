/*
 * Shows the details of one car style. The background loadDatas fetches the style by the int
 * "carStyleId" extra and posts either the style info under message 1048833 or an error text under
 * 1048832. handleUiMessage then fills a header view, picks the order button's label and path, and
 * unlocks sharing and photo browsing, while the returned info rows go to the base list. An
 * activity style's order button submits an order in the background; the returned order entity is
 * stored and a payment dialog opens. wxCall, the WXpayCallBack entry, later reads that stored
 * entity.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.CardDetailsRvAdapter;
import cn.velrovik.www.newenergy.my.dialog.ChoosePayDialog;
import cn.velrovik.www.newenergy.my.entity.CarStyleDetailsEntity;
import cn.velrovik.www.newenergy.my.entity.SubmitOrerEntity;
import cn.velrovik.www.newenergy.my.http.CarStyleDetailsTask;
import cn.velrovik.www.newenergy.my.http.SubmitOrderTask;
import cn.velrovik.www.newenergy.my.inter.WXpayCallBack;
import cn.velrovik.www.newenergy.my.utils.WXPayUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 车款详情页面
 */

public class CarDetailsActivity extends BaseListActivity<CarStyleDetailsEntity.BaseInfoBean> implements WXpayCallBack {

    /**
     * Created on the first order result and reused after that, so repeated submissions reuse one
     * dialog.
     */
    ChoosePayDialog dialog;
    /**
     * Order from the latest successful submission; wxCall reads its payment fields, so a
     * submission must come before payment.
     */
    SubmitOrerEntity entity;
    /**
     * 客服电话
     */
    @BindView(R.id.call_phone)
    LinearLayout callPhone;

    /**
     * These header views live in the inflated layout_carstyle_details, not in the activity layout,
     * so ButterKnife does not bind them; onCreate looks them up by hand.
     */
    TextView serialNameTv;
    ImageView photoIv;
    TextView enrollPriceTv;
    TextView favorablePriceTv;
    TextView photoCountTv;
    TextView priceTv;
    TextView remarksTv;
    TextView lifeTv;


    /**
     * Visible only when isActivityStyle is 1; hidden by default and for every other value.
     */
    LinearLayout  layout_enroolPrice;


    /**
     * Gate for the order button: it stays false until a non-null style has been shown, so taps
     * during loading or after a failed load do nothing.
     */
    boolean isClickOrder = false;
    /**
     * Copied from the style info; 1 selects the pay path, and any other value, including the
     * default 0, selects the low-price inquiry path.
     */
    int isActivityStyle = 0;

    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;
    @BindView(R.id.gif)
    ImageView gif;
    //提交订单
    @BindView(R.id.submit_order)
    TextView submitOrder;

    /**
     * The carStyleId extra as text; it is "-1" when the extra is missing, and the photo click
     * listener checks for that.
     */
    String id;
    /**
     * Share fields stay null until handleUiMessage fills them; the share handler returns early
     * while shareUrl is null.
     */
    String shareUrl;
    String shareDesc;
    String shareImage;
    String shareTitle;
    String serialName;
    String photo;
    String enrollPrice;
    String favorablePrice;
    String photoCount;
    String price;
    String remarks;
    //排量 变速
    String fueltype;
    String life;


    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Share thumbnail loaded in loadDatas; when it is still null, sharing falls back to the
     * launcher icon.
     */
    Bitmap bitmap = null;


    @Override
    protected int findLayoutId() {
        return R.layout.activity_car_details;
    }

    @Override
    protected BaseListAdapter<CarStyleDetailsEntity.BaseInfoBean> createAdapter() {
        return new CardDetailsRvAdapter(activity);
    }

    @Override
    protected void setEmptyView(View emptyView) {
    }

    @Override
    protected List<CarStyleDetailsEntity.BaseInfoBean> loadDatas() {
        List<CarStyleDetailsEntity.BaseInfoBean> list = new ArrayList<>();
        // Defaults to -1 when the extra is absent; that value is passed to the task unchanged.
        int carStyleId = getIntent().getIntExtra("carStyleId", -1);
        CarStyleDetailsTask task = new CarStyleDetailsTask(activity, carStyleId);
        if (task.request()) {
            if (task.success) {
                // The share image is fetched here, during loading, so that a share tap does not
                // have to wait for it.
                bitmap = BitmapUtils.getBitmap(activity, task.entity.getCarStyleInfoBean().getShareImage());
                sendUiMessage(1048833, task.entity.getCarStyleInfoBean());
                list = task.entity.getBaseInfo();
            } else {
                sendUiMessage(1048832, task.msg);
            }
        } else {
            //请求失败：没有车型信息，只关掉加载层
            sendUiMessage(1048833, null);
        }

        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share_black);
        // Inflated with the list's RecyclerView as parent so its layout params resolve, but not
        // attached; it is added to listManager.lineLayout by hand below.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_carstyle_details, listManager.getRv(), false);

        layout_enroolPrice = (LinearLayout) view.findViewById(R.id.layout_enrollPrice);
        serialNameTv = (TextView) view.findViewById(R.id.serialName);
        photoIv = (ImageView) view.findViewById(R.id.photo);
        enrollPriceTv = (TextView) view.findViewById(R.id.enrollPrice);
        favorablePriceTv = (TextView) view.findViewById(R.id.favorablePrice);
        photoCountTv = (TextView) view.findViewById(R.id.photoCount);
        priceTv = (TextView) view.findViewById(R.id.price);
        remarksTv = (TextView) view.findViewById(R.id.remarks);
        lifeTv = (TextView) view.findViewById(R.id.life);
        listManager.lineLayout.addView(view);
        Glide.with(BaseApplication.getContext())
                .load(R.drawable.web_load)
                .asGif()
                .into(gif);
        //默认状态
        submitOrder.setText("低价咨询");
        layout_enroolPrice.setVisibility(View.GONE);
        // Sharing stays disabled until the style info arrives and ivRight is made clickable again.
        ivRight.setClickable(false);


    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // 1048832 hides the loading overlay and toasts the text. 1048833 hides the overlay and
        // fills the header when info is present. 1048834 stores the order and shows the payment
        // dialog.
        switch (msg.what) {
            case 1048832:
                layoutLoad.setVisibility(View.GONE);
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                layoutLoad.setVisibility(View.GONE);
                CarStyleDetailsEntity.CarStyleInfoBeanBean carStyleInfoBean = (CarStyleDetailsEntity.CarStyleInfoBeanBean) msg.obj;
                // Null comes from a failed request. The overlay is still hidden, but isClickOrder
                // and ivRight stay off.
                if (carStyleInfoBean != null) {
                    isActivityStyle= carStyleInfoBean.getIsActivityStyle();
                    if (isActivityStyle == 1) {
                        //有活动
                        layout_enroolPrice.setVisibility(View.VISIBLE);
                        submitOrder.setText("立即支付");
                    } else {
                        //没有活动
                        layout_enroolPrice.setVisibility(View.GONE);
                        submitOrder.setText("低价咨询");
                    }
                    shareUrl=carStyleInfoBean.getShareUrl();
                    shareDesc =carStyleInfoBean.getShareDesc();
                    shareImage = carStyleInfoBean.getShareImage();
                    shareTitle = carStyleInfoBean.getShareTitle();
                    serialName = carStyleInfoBean.getCarStyleDesc();
                    photo = carStyleInfoBean.getPhoto();
                    // "元" is appended here and "¥" is prefixed at display, so a value of 99 shows
                    // as "¥99元".
                    enrollPrice = String.valueOf(carStyleInfoBean.getEnrollPrice() + "元");
                    favorablePrice = String.valueOf(carStyleInfoBean.getFavorablePrice());
                    photoCount = String.valueOf(carStyleInfoBean.getPhotoCount());
                    price = String.valueOf(carStyleInfoBean.getPrice());
                    remarks = String.valueOf(carStyleInfoBean.getRemarks());
                    fueltype = String.valueOf(carStyleInfoBean.getFueltype());
                    life = String.valueOf(carStyleInfoBean.getLife());


                    Glide.with(BaseApplication.getContext())
                            .load(photo)
                            .error(R.mipmap.head_banner)
                            .into(photoIv);
                    serialNameTv.setText(serialName);
                    enrollPriceTv.setText("¥" + enrollPrice);
                    favorablePriceTv.setText("¥" + favorablePrice);
                    photoCountTv.setText("全部图片" + photoCount + "张");
                    priceTv.setText("¥" + price);
                    // ORing keeps the existing paint flags and adds strikethrough, so the original
                    // price appears crossed out.
                    priceTv.getPaint().setFlags(priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    remarksTv.setText(remarks);
                    lifeTv.setText(fueltype + "/" + life);
                    // The order button is enabled only once the header holds real data.
                    isClickOrder = true;
                    tvTitle.setText(serialName);

                    // An absent extra turns into the string "-1", which blocks the photo screen
                    // below.
                    id = String.valueOf(getIntent().getIntExtra("carStyleId", -1));
                    photoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With no style id, tapping the photo does nothing.
                            if (!id.equals("-1")) {

                                CarPhotoTabActivity.setIntent(activity, id, serialName);
                            }

                        }
                    });
                    ivRight.setClickable(true);


                }
                break;
            case 1048834:
                //返回订单实体

                entity= (SubmitOrerEntity) msg.obj;
                if (dialog==null){
                   dialog=new ChoosePayDialog(activity,R.style.ActionSheetDialogStyle);
                }
                // The dialog is shown only if it is not already visible, so a second result does
                // not call show again.
                if (!dialog.isShowing()){
                    dialog.show();
                }

                break;


            default:
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048834:
                int carStyleId = getIntent().getIntExtra("carStyleId", -1);
                SubmitOrderTask submitOrderTask = new SubmitOrderTask(activity, carStyleId);
                submitOrderTask.isFinish = false;
                if (submitOrderTask.request()) {
                    if (submitOrderTask.success) {
                        sendUiMessage(1048834, submitOrderTask.entity);
                    } else {
                        sendUiMessage(1048832, submitOrderTask.msg);
                    }

                }

                break;


                default:
                break;
        }
    }




    @OnClick({R.id.call_phone, R.id.iv_right,R.id.submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Asks for confirmation before dialing; the cancel handler is empty.
                new AlertDialog(activity).builder().setTitle("拨打电话")
                        .setMsg("确定拨打客服电话010-55501234？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call("01055501234");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.iv_right:

                // Uses the bitmap fetched during loading when it exists, and the launcher icon
                // otherwise.
                UMImage images;
                if (bitmap != null) {
                    images = new UMImage(activity, bitmap);
                } else {
                    images = new UMImage(activity, R.mipmap.ic_launcher);
                }
                // Share data has not loaded yet, so the tap is ignored.
                if (shareUrl == null) {
                    return;
                }
                String mshareLink = shareUrl;
                if (mshareLink == null || mshareLink.isEmpty()) {

                    UMWeb web = new UMWeb("http://www.autoshop.example/");
                    Log.w("分享前参数:", "标题" + shareTitle);
                    Log.w("分享前参数:", "缩略图" + shareImage);
                    Log.w("分享前参数:", "描述" + shareDesc);
                    Log.w("分享前参数:", "连接" + mshareLink);
                    web.setTitle(shareTitle);//标题
                    web.setThumb(images);  //缩略图

                    web.setDescription(shareDesc);//描述
                    images.setThumb(images);

                    new ShareAction(activity).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA
                            )
                            .setCallback(shareListener)
                            .open();

                } else {

                    if (!mshareLink.startsWith("http")) {
                        mshareLink = "http://" + mshareLink;

                    }
                    UMWeb web = new UMWeb(mshareLink);
                    Log.w("分享前参数:", "标题" + shareTitle);
                    Log.w("分享前参数:", "缩略图" + shareImage);
                    Log.w("分享前参数:", "描述" + shareDesc);
                    Log.w("分享前参数:", "连接" + mshareLink);
                    web.setTitle(shareTitle);//标题
                    web.setThumb(images);  //缩略图

                    web.setDescription(shareDesc);//描述
                    images.setThumb(images);

                    new ShareAction(activity).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA
                            )
                            .setCallback(shareListener)
                            .open();
                }

                break;
            case R.id.submit_order:
                // Ignored until a style has loaded. isActivityStyle then picks between the
                // background order submission and the inquiry screen.
                if (isClickOrder) {

                    if (isActivityStyle == 1) {
                        //有活动
                       sendBackgroundMessage(1048834);
                    } else {
                        //没有活动
                      LowPriceActivity.setIntent(activity, serialName);
                    }

                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:"  + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reports the share outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results on to the share SDK so it can finish flows that went through other apps'
        // activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Static launcher. The id goes in as an int under "carStyleId", matching the getIntExtra reads
     * in this activity.
     */
    public static void setIntent(Context context, int carStyleId) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        intent.putExtra("carStyleId", carStyleId);
        context.startActivity(intent);
    }

    /**
     * Created on the first payment choice and kept for later ones.
     */
    private IWXAPI api;


    @Override
    public void wxCall(int pos) {
        switch (pos) {

            case 0: //微信支付
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
                    api.registerApp("WX_APP_ID_PLACEHOLDER");
                    Log.w("测试",entity.getNotifyUrl());
                }
                WXPayUtils.pay(entity.getWxPayId(),entity.getMachid(),entity.getNonceStr(),entity.getTimeStamp(),entity.getSign(), entity.getNotifyUrl());
                break;

            case 2: //取消支付
                ToastUtils.show("取消支付");
                break;

            default:
                break;
        }
    }
}
