/*
 * Shows one source's weekly profile and enables sharing once its data arrive. onCreate shows the
 * rank from the intent and posts a background request. handleBackgroundMessage runs
 * WeekDetailsTask and passes either the entity or the server message to handleUiMessage, which
 * fills the views and only then makes the share icon visible and clickable. A request that does
 * not complete sends nothing to the UI, so the page keeps only the rank.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.my.entity.WeekDetailsEntity;
import cn.velrovik.www.newenergy.my.http.WeekDetailsTask;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 媒体主页：一个来源（source）上周的热度——头像、简介、阅读数和上周排名，右上角分享。
 * WeekHotAdapter 带来源与排名打开它；没有来源时服务端的提示以吐司显示。
 */
public class MediaHomeActivity extends BaseNavigationActivity {

    /**
     * number is the rank as text; both extras are read back from the activity's intent in onCreate
     * and in the background request.
     */
    public static void setIntent(Context context, String source, String number) {
        Intent intent = new Intent(context, MediaHomeActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    ImageView logo;
    TextView label, readNum, number;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_media_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // The share icon stays invisible until the details load, so it cannot be tapped before an
        // entity exists.
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share_black);
        setTitle("媒体主页");
        logo = (ImageView) findViewById(R.id.logo);
        label = (TextView) findViewById(R.id.label);
        readNum = (TextView) findViewById(R.id.readNum);
        number = (TextView) findViewById(R.id.number);
        String rank = getIntent().getStringExtra("number");
        // A missing rank extra leaves the rank text empty instead of showing "null".
        number.setText(rank == null ? "" : "上周第" + rank + "名");
        sendBackgroundMessage(1048832);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The same code is used here for the request and on the UI side for the error toast; they
        // go through different handlers, so they do not clash.
        if (msg.what == 1048832) {
            WeekDetailsTask task = new WeekDetailsTask(activity, getIntent().getStringExtra("source"));
            if (task.request()) {
                if (task.success) {
                    // 1048833 carries the entity to the UI, and 1048832 carries the server message
                    // to be toasted.
                    sendUiMessage(1048833, task.entity);
                } else {
                    sendUiMessage(1048832, task.msg);
                }
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                showToast((String) msg.obj);
                break;
            case 1048833:
                final WeekDetailsEntity entity = (WeekDetailsEntity) msg.obj;
                label.setText(entity.getLabel());
                readNum.setText("阅读数 " + entity.getReadNum());
                // Loading with the application context ties the request to the app rather than to
                // this activity; a failed load shows head_banner.
                Glide.with(getApplicationContext())
                        .load("http://www.app-host.example/" + entity.getSourceImageUrl())
                        .error(R.mipmap.head_banner)
                        .into(logo);
                ivRight.setVisibility(View.VISIBLE);
                // The listener captures the final entity, so a tap shares the data that were
                // loaded.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getShareUrl();
                        if (url != null && !url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        UMWeb web = new UMWeb(url);
                        // The title is the page title set in onCreate, and the description is the
                        // source label.
                        web.setTitle(getTitle().toString());
                        web.setDescription(entity.getLabel());
                        // The share panel offers only the three listed platforms.
                        new ShareAction(activity).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                                .open();
                    }
                });
                break;
        }
    }
}
