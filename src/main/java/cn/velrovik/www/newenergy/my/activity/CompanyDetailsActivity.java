/*
 * Company detail screen with three tabs (profile, hot jobs, contacts) over a ViewPager, plus
 * favourite and share buttons in the title bar. Work is split by message code: the background
 * handler runs network tasks and the UI handler applies their results. Code 1048832 loads details,
 * background 1048833 saves the favourite and background 1048834 cancels it, while UI 1048834 and
 * 1048835 switch the star's state. Each switch rebinds the star's click to the opposite request,
 * so taps alternate between saving and cancelling. The company id read in initList is shared by
 * the fragments and every task.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.tablayout.XTabLayout;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.CompanyDetailsEntity;
import cn.velrovik.www.newenergy.my.fragment.CompanyContactsFragment;
import cn.velrovik.www.newenergy.my.fragment.CompanyProfileFragment;
import cn.velrovik.www.newenergy.my.fragment.HotJobFragment;
import cn.velrovik.www.newenergy.my.http.CancelCollectionTask;
import cn.velrovik.www.newenergy.my.http.CompanyDetailsTask;
import cn.velrovik.www.newenergy.my.http.SaveCollectionTask;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CompanyDetailsActivity extends BaseTabActivity {
    CompanyProfileFragment profileFragment;
    HotJobFragment hotJobFragment;
    CompanyContactsFragment contactsFragment;
    /**
     * onActivityResult checks this request code, and a RESULT_OK reply with it shows a
     * confirmation dialog.
     */
    public static final int GO_DIALOG = 0;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    String id;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.log_bg)
    ImageView logBg;
    @BindView(R.id.white)
    View white;
    String shareLink;
    String mshareLink;
    GlideImageLoaderStrategy imageLoader;
    /**
     * The logo is downloaded on the background thread while details load and is used as the share
     * thumbnail. If it stays null, sharing falls back to the launcher icon.
     */
    Bitmap bitmap = null;

    public static void setIntent(Context context, String id, String shareLink){
        Intent intent=new Intent(context,CompanyDetailsActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("shareLink",shareLink);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initList() {
        Intent intent=getIntent();
        id=intent.getExtras().getString("id");
        // Titles and fragments are added in matching order: index 0 is the profile, 1 hot jobs and
        // 2 contacts. The position checks in onPageSelected and OnTabSelectedListener depend on
        // this order.
        titlelist.add("公司概况");
        profileFragment=new CompanyProfileFragment();
        list.add(profileFragment);
        titlelist.add("热招职位");
        hotJobFragment=new HotJobFragment();
        hotJobFragment.setId(id);
        list.add(hotJobFragment);
        titlelist.add("公司人脉");
        contactsFragment=new CompanyContactsFragment();
        contactsFragment.setCompanyId(id);
        list.add(contactsFragment);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        setTitle("公司简介");
        shareLink=getIntent().getExtras().getString("shareLink");
        // Starts the detail load off the UI thread, and the result comes back to handleUiMessage
        // under the same code.
        sendBackgroundMessage(1048832);
        tabLayout.setOnTabSelectedListener(new OnTabSelectedListener(vp));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the hot-job and contacts fragments are told they are shown, and only when
                // their page is selected; the profile page gets no such call.
                if(position==1){
                    hotJobFragment.setShow(true);
                }
                else if(position==2){
                    contactsFragment.setShow(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The token is read from preferences on every message, so a login or logout takes effect
        // on the next save or cancel.
        String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
        switch (msg.what){
            case 1048832:
                CompanyDetailsTask task=new CompanyDetailsTask(activity,id);
                // On failure nothing is sent to the UI, so the white view is never hidden and the
                // header stays unfilled.
                if(task.request()&&task.success){
                    bitmap=BitmapUtils.getBitmap(activity,"http://www.newenergy.example/"+task.entity.getCompanyLogoUrl());
                    sendUiMessage(1048832,task.entity);
                }
                break;
            case 1048833:
                SaveCollectionTask saveTask=new SaveCollectionTask(activity,token,id,"5");
                // The server message is toasted whether or not the save succeeded. Only a success
                // moves the star to the favourite state through UI 1048834, whose click then
                // cancels.
                if(saveTask.request()){
                    sendUiMessage(1048833,saveTask.msg);
                    if(saveTask.success){
                        sendUiMessage(1048834);
                    }
                }
                break;
            case 1048834:
                // Mirrors the save case: the message is toasted, and on success UI 1048835 clears
                // the star and rebinds its click to save.
                CancelCollectionTask cancelTask=new CancelCollectionTask(activity,token,id,"5");
                if(cancelTask.request()){
                    sendUiMessage(1048833,cancelTask.msg);
                    if(cancelTask.success){
                        sendUiMessage(1048835);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:{
                CompanyDetailsEntity entity=(CompanyDetailsEntity)msg.obj;
                // The white view is hidden only once details have arrived.
                white.setVisibility(View.GONE);
                Glide.with(activity).load(entity.getCompanBackGroundImg()).placeholder(R.mipmap.loading_iv).error(R.mipmap.loading_iv).into(logBg);
                companyName.setText(entity.getCompanyName());
                Log.w("到底是咋回事呢?",String.valueOf(entity.getCompanyName()));

                if(imageLoader == null) {
                    imageLoader = new GlideImageLoaderStrategy();
                }
                // The logo is drawn as a circle with a white border of width 2, and head_pic is
                // used as the fallback image.
                imageLoader.loadCircleBorderImage("http://www.newenergy.example/" + entity.getCompanyLogoUrl(), R.mipmap.head_pic, logo, 2, getResources().getColor(R.color.white));

            	// An isCollection value of 1 means the company is already a favourite, so the star
            	// is selected and a tap cancels. Any other value leaves it unselected, and a tap
            	// saves.
            	if(entity.getIsCollection()==1) {
                    ivRight1.setSelected(true);
                    ivRight1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendBackgroundMessage(1048834);
                        }
                    });
                }else{
                    ivRight1.setSelected(false);
                    ivRight1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            sendBackgroundMessage(1048833);
                        }
                    });
                }
                // A missing introduction or address is replaced by fixed placeholder texts.
                // Latitude goes to setX and longitude to setY.
                profileFragment.setIntroduce(entity.getCompanyIntroduce()==null?"暂无简介":entity.getCompanyIntroduce(),entity.getCompanyAddress()==null?"暂无地址":entity.getCompanyAddress());
                profileFragment.setX(entity.getLatitude());
                profileFragment.setY(entity.getLongitude());
                profileFragment.setCompanyName(entity.getCompanyName()==null?"":entity.getCompanyName());
                // The share click is bound only after details load, because it needs the entity's
                // name, position count and share link.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMImage images;
                        if(bitmap!=null){
                            images=new UMImage(activity,bitmap);
                        }else {
                            images=new UMImage(activity, R.mipmap.ic_launcher);
                        }
                        mshareLink=shareLink.isEmpty()?entity.getShareLink():shareLink;

                        UMWeb web;
                        if(mshareLink!=null && !mshareLink.isEmpty()){
                            if(!mshareLink.startsWith("http")){
                                mshareLink = "http://"+mshareLink;
                            }
                            web = new UMWeb(mshareLink);
                        }else{
                            web = new UMWeb(mshareLink);
                        }

                        web.setTitle("【强力推荐】"+entity.getCompanyName()+"正在红点新能源广招人才");//标题
                        web.setThumb(images);  //缩略图
                        web.setDescription("热招职位"+entity.getPositionNum()+"个");//描述
                        images.setThumb(images);
                        // Opens the share board with five targets, and shareListener reports the
                        // outcome.
                        new ShareAction(activity).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA)
                                .setCallback(shareListener).open();
                    }
                });
            }
            break;
            case 1048833:
                // Shows the message returned by either the save or the cancel request.
                showToast(String.valueOf(msg.obj));
            	break;
            case 1048834:
                ivRight1.setSelected(true);
                ivRight1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendBackgroundMessage(1048834);
                    }
                });
            	break;
            case 1048835:
                ivRight1.setSelected(false);
                ivRight1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendBackgroundMessage(1048833);
                    }
                });
            	break;
        }
    }


    /**
     * Toasts success, failure or cancellation of a share; the start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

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
        // The result is forwarded to the share SDK so that share flows returning through an
        // activity result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case GO_DIALOG:
                if(resultCode==RESULT_OK){
                    new AlertDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("信息填写成功，很快会有销售与你联系！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }
                            ).show();
                }
                break;
        }
    }

    /**
     * Keeps the default tab-to-page switching and adds a login check on the contacts tab.
     */
    public class OnTabSelectedListener extends XTabLayout.ViewPagerOnTabSelectedListener{
        public OnTabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            super.onTabSelected(tab);
            if(tab.getPosition()==2){
                String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
                // Without a stored token, picking the contacts tab opens LoginActivity and closes
                // this screen.
                if(token==null){
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        }
    }
}
