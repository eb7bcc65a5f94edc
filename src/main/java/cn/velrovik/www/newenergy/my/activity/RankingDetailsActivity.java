/*
 * Shows the detail page of one ranking: a header with the ranking's title, source image,
 * description, read count and month, the ranking's entries as the main list, and a footer holding
 * a nested list of schedule entries. loadDatas fetches everything with RankingListDetailsTask,
 * downloads the share bitmap and then touches no views, instead posting three UI messages that
 * handleUiMessage turns into the header, the footer list and the hiding of the white cover view.
 * The share button in the title bar stays unclickable until a header message has wired its
 * listener, and setRefresh disables it again before reloading with a new id. The fields id,
 * shareImg and sharURL are shared between the load, the header message and the share click.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.rv.SampleHeader;
import cn.velrovik.www.newenergy.base.rv.SyLinearLayoutManager;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.RankingDetailsRvAdapter;
import cn.velrovik.www.newenergy.my.adapter.RankingRvAdapter;
import cn.velrovik.www.newenergy.my.entity.RankingDetailsEntity;
import cn.velrovik.www.newenergy.my.http.RankingListDetailsTask;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单详情
 */
public class RankingDetailsActivity extends BaseListActivity<RankingDetailsEntity.RankingListBeanBean.RankingListTypeBeanListBean> {

    String id;
    String shareImg, sharURL;

    /**
     * Starts this screen; the id selects the ranking to load, and shareImg and sharURL may be
     * empty strings, in which case the ranking's own source image and share link are used instead.
     */
    public static void setIntent(Context context, String id, String shareImg, String sharURL) {
        Intent intent = new Intent(context, RankingDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("sharURL", sharURL);
        context.startActivity(intent);
    }

    /**
     * Lets a caller switch this screen to another ranking: the new values are stored before the
     * refresh so loadDatas uses them instead of the intent extras, and the share button stays off
     * until the new header arrives.
     */
    public void setRefresh(String id, String shareImg, String sharURL) {
        this.id = id;
        this.shareImg = shareImg;
        this.sharURL = sharURL;
        ivRight.setClickable(false);
        listManager.onRefresh();
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_ranking_details;
    }

    @Override
    protected BaseListAdapter<RankingDetailsEntity.RankingListBeanBean.RankingListTypeBeanListBean> createAdapter() {
        return new RankingRvAdapter(activity);
    }

    @Override
    protected void setEmptyView(View EmptyView) {

    }

    @Override
    protected List<RankingDetailsEntity.RankingListBeanBean.RankingListTypeBeanListBean> loadDatas() {
        List<RankingDetailsEntity.RankingListBeanBean.RankingListTypeBeanListBean> mList;
        // The intent id is only a fallback, so an id given through setRefresh is never overwritten
        // here.
        if (id == null) {
            id = getIntent().getExtras().getString("id");
        }
        // The first load starts inside super.onCreate, before onCreate has set shareImg.
        if (shareImg == null) {
            shareImg = getIntent().getExtras().getString("shareImg");
        }
        RankingListDetailsTask task = new RankingListDetailsTask(activity, id);
        // On a failed request an empty list is returned and no UI message is sent, so the header,
        // footer and white cover keep their previous state and the share button stays unclickable.
        if (task.request() && task.success) {
            // 首次加载，刷新头布局以及选择排期那块的数据
            bitmap = BitmapUtils.getBitmap(activity, "http://www.host.example/" + (shareImg.isEmpty() ? task.entity.getRankingListBean().getSourceImgUrl() : shareImg));
            // The whole entry list arrives in one response, so its size is recorded as the total
            // count.
            listManager.TOTAL_COUNTER = task.entity.getRankingListBean().getRankingListTypeBeanList().size();
            // Posts the ranking summary, the schedule list and then the cover-hiding signal;
            // handleUiMessage matches them case by case in this order.
            sendUiMessage(1048832, task.entity.getRankingListBean());
            sendUiMessage(1048833, task.entity.getList());
            sendUiMessage(1048834);
            mList = task.entity.getRankingListBean().getRankingListTypeBeanList();
        } else mList = new ArrayList<>();
        return mList;
    }

    /**
     * Bound by ButterKnife in onCreate, and hidden only once a successful load posts its last
     * message.
     */
    @BindView(R.id.white)
    View white;
    TextView titleHeader, sourceHeader, descHeader, readNumHeader, monthlyHeader;
    LinearLayout lineLayoutHeader, lineLayoutFooter;//头布局、尾布局
    ImageView sourceImgUrlHeader;
    /**
     * Shared with the RankingDetailsRvAdapter built in handleUiMessage, which is why later loads
     * refill this same list and only notify that adapter.
     */
    List<RankingDetailsEntity.ListBean> footerList = new ArrayList<>();
    View headerView;
    RankingDetailsRvAdapter rvAdapter;
    GlideImageLoaderStrategy imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share_black);
        ivRight.setClickable(false);
        shareImg = getIntent().getExtras().getString("shareImg");
        sharURL = getIntent().getExtras().getString("sharURL");
        ViewGroup.LayoutParams keywordLayParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 动态添加头布局
        lineLayoutHeader = listManager.lineLayout;
        View titleView = View.inflate(activity, R.layout.title_text, null);
        lineLayoutHeader.addView(titleView);
        TextView tv = (TextView) titleView.findViewById(R.id.tv);
        tv.setText("本期内容排期");
        // 动态添加尾布局
        ViewGroup.LayoutParams linearLayoutParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayoutFooter = new LinearLayout(activity);
        lineLayoutFooter.setOrientation(LinearLayout.VERTICAL);
        lineLayoutFooter.setLayoutParams(linearLayoutParms);
        lineLayoutFooter.setGravity(Gravity.CENTER);
        // The footer is attached to the list adapter now and filled in order: a SampleHeader, the
        // "点击回顾" title, and later the schedule list and one more title.
        listManager.mLRecyclerViewAdapter.addFooterView(lineLayoutFooter);
        lineLayoutFooter.addView(new SampleHeader(this));
        View recommendView = View.inflate(activity, R.layout.title_text, null);
        lineLayoutFooter.addView(recommendView);
        TextView tvFedBack = (TextView) recommendView.findViewById(R.id.tv);
        tvFedBack.setText("点击回顾");
    }

    // 获取bitmap用来分享
    Bitmap bitmap = null;

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832://  头布局刷新
                RankingDetailsEntity.RankingListBeanBean beanBean = (RankingDetailsEntity.RankingListBeanBean) msg.obj;
                if (beanBean != null) {
                    lineLayoutHeader.setVisibility(View.VISIBLE);
                    // The header is inflated only once; later refreshes reuse the cached views and
                    // just reset their texts.
                    if (headerView == null) {
                        headerView = View.inflate(activity, R.layout.header_ranking, null);
                        lineLayoutHeader.addView(headerView, 0);
                        titleHeader = (TextView) headerView.findViewById(R.id.title);
                        sourceImgUrlHeader = (ImageView) headerView.findViewById(R.id.sourceImgUrl);
                        sourceHeader = (TextView) headerView.findViewById(R.id.source);
                        descHeader = (TextView) headerView.findViewById(R.id.desc);
                        readNumHeader = (TextView) headerView.findViewById(R.id.readNum);
                        monthlyHeader = (TextView) headerView.findViewById(R.id.monthly);
                    }
                    titleHeader.setText(beanBean.getTitle());
                    String url = beanBean.getSourceImgUrl();
                    if (imageLoader == null) {
                        imageLoader = new GlideImageLoaderStrategy();
                    }
                    // Loads the source image as a circle with a 2-unit white border, using
                    // head_banner as the placeholder.
                    imageLoader.loadCircleBorderImage("http://www.host.example/" + url, R.mipmap.head_banner, sourceImgUrlHeader, 2, getResources().getColor(R.color.white));
                    sourceHeader.setText(beanBean.getSource());
                    descHeader.setText(beanBean.getDesc());
                    // The read count is shown in thousands as a float: 1500 becomes "1.5K" and 999
                    // becomes "0.999K".
                    float read = beanBean.getReadNum() / 1000f;
                    readNumHeader.setText(read + "K");
                    // A missing month is replaced by "0" before formatting.
                    String time = beanBean.getMonthly() == null ? "0" : beanBean.getMonthly();
                    monthlyHeader.setText(DateUtils.format(time, "yyyy/MM/dd"));
                    ivRight.setClickable(true);
                    // 监听右上角点击事件
                    final String shareImg1 = shareImg.isEmpty() ? beanBean.getSourceImgUrl() : shareImg;
                    final String shareLink = sharURL.isEmpty() ? beanBean.getShareUrl() : sharURL;
                    final String shareTitle = beanBean.getTitle();
                    final String shareDescribe = beanBean.getDesc();
                    ivRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMImage images;
                            // Uses the bitmap downloaded in loadDatas, or the launcher icon when
                            // that download gave none.
                            if (bitmap != null)
                                images = new UMImage(activity, bitmap);
                            else
                                images = new UMImage(activity, R.mipmap.ic_launcher);
                            String url = shareLink.isEmpty() ? "http://api.host.example/" : shareLink;// 分享的连接
                            UMWeb web;
                            if (url == null || url.isEmpty()) {
                                web = new UMWeb(url);
                            } else {
                                if (!url.startsWith("http")) {
                                    url = "http://" + url;
                                }
                                web = new UMWeb(url);
                            }
                            // 演示网页的标题
                            web.setTitle(shareTitle);
                            //缩略图
                            web.setThumb(images);
                            // 演示网页的描述
                            web.setDescription(shareDescribe);
                            images.setThumb(images);
                            // Opens the share panel offering five targets; the outcome is reported
                            // through shareListener.
                            new ShareAction(activity)
                                    .withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                    .setCallback(shareListener).open();
                        }
                    });
                } else lineLayoutHeader.setVisibility(View.GONE);
                break;
            case 1048833://  选择排期
                // Replaces the contents of the list that the adapter holds instead of the
                // reference, so the adapter sees the new entries.
                footerList.clear();
                footerList.addAll((List<RankingDetailsEntity.ListBean>) msg.obj);
                if (footerList != null) {
                    // On the first schedule message the nested list is built with a vertical,
                    // reversed SyLinearLayoutManager and appended to the footer, followed by a
                    // title with empty text; later messages only notify the adapter.
                    if (rvAdapter == null) {
                        RecyclerView recyclerView = new RecyclerView(activity);
                        LinearLayout.LayoutParams horizontalParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        recyclerView.setLayoutParams(horizontalParms);
                        SyLinearLayoutManager manager = new SyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true);
                        recyclerView.setLayoutManager(manager);
                        rvAdapter = new RankingDetailsRvAdapter(activity, footerList);
                        recyclerView.setAdapter(rvAdapter);
                        lineLayoutFooter.addView(recyclerView);
                        View recommendView = View.inflate(activity, R.layout.title_text, null);
                        lineLayoutFooter.addView(recommendView);
                        TextView tvFedBack = (TextView) recommendView.findViewById(R.id.tv);
                        tvFedBack.setText("");
                    } else {
                        rvAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1048834:
                // Hides the white cover once the data of a successful load has been posted.
                white.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 分享页回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
        }
    };

    /**
     * Passes the result on to UMShareAPI, which needs it to finish shares that went through
     * another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
