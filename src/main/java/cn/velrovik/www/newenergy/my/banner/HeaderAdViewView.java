/*
 * Builds an auto-rotating advert banner used as a list header, added either to a plain view group
 * or to a recycler adapter's headers. The first call inflates the layout at half the screen width
 * in height. A refresh copies the adverts into list, makes one image page per advert, rebuilds the
 * indicator dots and the page listener, and starts a background thread. That thread posts a
 * message every 5 seconds, and the handler then moves the pager on by one page. A page change
 * updates the dots, the titles, the advert-word mark and the video state from list, and tapping a
 * page opens news details or a web page by advert type.
 */
package cn.velrovik.www.newenergy.my.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.DensityUtil;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.WebActivity;
import cn.velrovik.www.newenergy.my.entity.AdvertListEntity;
import cn.velrovik.www.newenergy.my.utils.GlideUtile;
import cn.velrovik.www.newenergy.my.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdViewView extends HeaderViewInterface<List<AdvertListEntity>> {
    ViewPager vpAd;
    HeaderAdAdapter photoAdapter;
    LinearLayout llIndexContainer;//指示灯容器
    TextView tvTitle1, tvTitle2;
    ImageView gg;
    LinearLayout isVideoLayout;
    View view;

    Context context;
    /**
     * Image pages built from list; after a refresh, index i here and index i in list refer to the
     * same advert.
     */
    private List<ImageView> ivList = new ArrayList<ImageView>();
    private Thread mThread;
    /**
     * Set only by stopADRotate and read by the rotation thread's loop; nothing resets it, and
     * mThread stays set, so a later refresh does not start rotation again.
     */
    private boolean isStopThread = false;
    private static final int TYPE_CHANGE_AD = 0;
    /**
     * Created with the looper of the thread that constructs this view, so pager moves requested
     * from the rotation thread run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_CHANGE_AD) {
                // Always moves forward by one; onPageSelected maps the new position onto an advert
                // index with a modulo.
                vpAd.setCurrentItem(vpAd.getCurrentItem() + 1);
            }
        }
    };

    public HeaderAdViewView(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Adverts behind the current pages; the click handlers and the page listener read titles and
     * types from here by index.
     */
    List<AdvertListEntity> list = new ArrayList<>();

    @Override
    protected void getView(List<AdvertListEntity> list, ViewGroup viewGroup, boolean isRefresh) {
        // The layout is inflated and attached once, and later calls reuse it.
        if (view == null) {
            view = this.mInflate.inflate(R.layout.header_ad_layout_first, null);
            RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.rv);
            int width = ScreenUtils.getScreenWidth(context);
            // Keeps the banner at a 2:1 ratio, e.g. a 1080 px wide screen gives a 540 px tall
            // banner.
            int height = width / 2;
            rv.getLayoutParams().height = height;
            vpAd = (ViewPager) view.findViewById(R.id.vp_ad);
            gg = (ImageView) view.findViewById(R.id.gg);
            isVideoLayout = (LinearLayout) view.findViewById(R.id.isvideo);

            llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
            tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
            tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
            viewGroup.addView(view);
        }
        // Only a refresh rebuilds the pages; other calls just update visibility.
        if (isRefresh) {
            this.list.clear();
            this.list.addAll(list);
            dealWithTheView(list);
        }
        // Visibility follows the size of the argument, so an empty advert list hides the whole
        // header.
        if(list.size()==0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getView(List<AdvertListEntity> entities, LRecyclerViewAdapter adapter, boolean
            isRefresh) {
        // Same steps as the view group version, except that the inflated header is registered
        // through adapter.addHeaderView.
        if (view == null) {
            view = this.mInflate.inflate(R.layout.header_ad_layout_first, null);
            RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.rv);
            int width = ScreenUtils.getScreenWidth(context);
            int height = width / 2;
            rv.getLayoutParams().height = height;
            vpAd = (ViewPager) view.findViewById(R.id.vp_ad);
            gg = (ImageView) view.findViewById(R.id.gg);
            isVideoLayout = (LinearLayout) view.findViewById(R.id.isvideo);

            llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
            tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
            tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
            adapter.addHeaderView(view);
        }
        if (isRefresh) {
            this.list.clear();
            this.list.addAll(entities);
            dealWithTheView(entities);
        }
        if(entities.size()==0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }


    private void dealWithTheView(List<AdvertListEntity> advertListEntities) {
        // Pages are rebuilt from scratch on each refresh.
        ivList.clear();
        int count = advertListEntities.size();
        for (int i = 0; i < count; i++) {
            // An ad that throws is logged, skipped and dropped from list, so the others still get
            // pages and list, pages and indicators stay in step.
            try {
                Log.w("测试", "结果"+ count);
                Log.w("测试", "结果"+ (advertListEntities.get(i) == null));
                Log.w("测试", "结果"+ advertListEntities.get(i).getImgUrl());
                Log.w("测试", "结果"+ i);
                // The index given is the count of pages made so far, so it matches the advert's
                // index in list after failed entries are removed; e.g. if advert 1 of 3 throws,
                // advert 2 gets index 1.
                ivList.add(createImageView(advertListEntities.get(i).getImgUrl(), ivList.size()));

            } catch (Exception e) {
                list.remove(ivList.size());
                Log.w("测试", "结果"+ e.toString());
            }
        }
        // The adapter is created once, and later refreshes notify it that ivList has been
        // refilled.
        if (photoAdapter == null) {
            photoAdapter = new HeaderAdAdapter(mContext, ivList);
            vpAd.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        // 添加指示灯到容器
        addIndicatorImageViews(ivList.size());
        //设置ViewPager改变监听
        setViewPagerChangeListener(ivList.size());
        // 开启轮询
        startADRotate();
    }


    /***
     * 创建ImageView
     */
    private ImageView createImageView(String url, final int i) {
        // 代码创建Iamgeview并且设置参数
        ImageView imageView = new ImageView(mContext);
        AbsListView.LayoutParams adParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(adParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image path is appended to a fixed host prefix.
        GlideUtile.setImage(mContext,"http://www.app-host.example/"+url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advert types 1 and 2 open news details and type 3 opens the web page; any other
                // type does nothing, and an exception is shown as a toast rather than ending the
                // app.
                try {
                    //首先处理跳转类型
                    if (list.get(i).getAdType() == 1 || list.get(i).getAdType() == 2) {
                        /** 跳转到新闻详情界面 **/
                        NewsDetailsActivity.setIntent(mContext, list.get(i).getNewTitle(), String.valueOf(list.get(i).getNewsId()));

                    } else if (list.get(i).getAdType() == 3) {
                        WebActivity.setIntent(context, list.get(i).getNewTitle(), list.get(i).getNewsDetailUrl(), list.get(i).getImgUrl(), list.get(i).getShareDescribe(), list.get(i).getShareLink(), false,list.get(i).getNewTitle());
                    }
                } catch (Exception e) {
                    ToastUtils.show(e.toString());
                }
            }
        });

        return imageView;
    }

    /**
     * 添加指示灯
     *
     * @param count
     */
    private void addIndicatorImageViews(int count) {
        // Old dots are removed so the dot count matches the new page count.
        llIndexContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(mContext);
            // Each dot is 18 by 12 dp; later dots get a left margin of 0 dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 18),
                    DensityUtil.dip2px(mContext, 12));
            if (i != 0) {
                lp.leftMargin = DensityUtil.dip2px(mContext, 0);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.xml_round_orange_grey_sel);
            iv.setEnabled(false);
            // Only the first dot starts enabled, and the titles and advert-word mark show the
            // first advert.
            if (i == 0) {
                iv.setEnabled(true);
                tvTitle1.setText(list.get(0).getNewTitle());
                tvTitle2.setText(list.get(0).getAdvertisementMapSmallName());
                iv.setEnabled(true);
                if (list.get(0).getIsAddAdvertisementWord() == 1) {
                    gg.setVisibility(View.VISIBLE);
                } else {
                    gg.setVisibility(View.GONE);
                }
            }
            llIndexContainer.addView(iv);
        }
    }

    /**
     * 设置ViewPager改变监听
     *
     * @param count
     */
    private void setViewPagerChangeListener(final int count) {
        // The listener of an earlier refresh is dropped, so only this count is used.
        vpAd.clearOnPageChangeListeners();
        vpAd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Guards against an empty page list; with count 0 the modulo below would divide by
                // zero.
                if (ivList == null || ivList.size() <= 0) {
                    return;
                }
                // e.g. with 3 adverts, position 7 gives index 1. Every dot is disabled and only
                // the matching one is enabled again, along with that advert's titles and mark.
                int newPosition = position % count;
                for (int i = 0; i < count; i++) {
                    llIndexContainer.getChildAt(i).setEnabled(false);
                    if (i == newPosition) {
                        llIndexContainer.getChildAt(i).setEnabled(true);
                        tvTitle1.setText(list.get(i).getNewTitle());
                        tvTitle2.setText(list.get(i).getAdvertisementMapSmallName());
                        if (list.get(i).getIsAddAdvertisementWord() == 1) {
                            gg.setVisibility(View.VISIBLE);
                        } else {
                            gg.setVisibility(View.GONE);
                        }
                    }
                }

                // The video layout is selected when the advert's isvideo value is "0"; a null
                // value would throw here.
                if (list.get(newPosition).getIsvideo().equals("0")) {
                    isVideoLayout.setSelected(true);
                } else {
                    isVideoLayout.setSelected(false);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 轮询广告
     */
    private void startADRotate() {
        // One page or none needs no rotation, so no thread starts.
        if (ivList == null || ivList.size() <= 1) {
            return;//如果是一个广告，不轮询
        }
        // Only one rotation thread is ever created; later refreshes keep using it.
        if (mThread == null) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!isStopThread) {
                        // Sleeps before each message, so the first page change comes 5 seconds
                        // after the thread starts.
                        SystemClock.sleep(5 * 1000);//每隔5s变换
                        //发送消息切换广告
                        mHandler.sendEmptyMessage(TYPE_CHANGE_AD);
                    }
                }
            });
            mThread.start();
        }
    }

    /**
     * 停止轮询
     */
    public void stopADRotate() {
        // The loop ends after its current sleep; at most one last message can still be posted,
        // while any pending message is removed here.
        isStopThread = true;
        if (mHandler != null && mHandler.hasMessages(TYPE_CHANGE_AD)) {
            mHandler.removeMessages(TYPE_CHANGE_AD);
        }
    }


}
