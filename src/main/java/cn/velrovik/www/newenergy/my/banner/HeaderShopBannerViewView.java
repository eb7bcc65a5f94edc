/*
 * Shows a banner carousel as a header, either inside a ViewGroup or as a header of an
 * LRecyclerViewAdapter, and builds its views once to reuse them on later fills. Each refresh
 * copies the entries into list, turns them into page image views, rebuilds the dot indicators,
 * resets the page listener and starts automatic rotation. A background thread wakes every five
 * seconds and posts a message to mHandler, which moves the pager one page forward. The page
 * listener then maps the position back to an entry, lights its dot and toggles the gg label. list,
 * ivList and the dots must stay aligned by index, because click handlers and the listener look
 * entries up by page index.
 */
package cn.velrovik.www.newenergy.my.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.DensityUtil;
import cn.velrovik.www.newenergy.my.activity.CarShopDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.WebActivity;
import cn.velrovik.www.newenergy.my.entity.ShopBannerEntity;
import cn.velrovik.www.newenergy.my.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

//轮播图
public class HeaderShopBannerViewView extends HeaderViewInterface<List<ShopBannerEntity>> {

    /**
     * Rotation thread, set once by startADRotate, which does not start another while this is
     * non-null.
     */
    private Thread mThread;
    ViewPager vpAd;
    HeaderAdAdapter photoAdapter;
    LinearLayout llIndexContainer;
    private List<ImageView> ivList = new ArrayList<>();
    private static final int TYPE_CHANGE_AD = 0;
    View view;
    Context context;
    /**
     * Label shown over the banner only while the current entry's getIsAddAdvertisementWord() is 1.
     */
    ImageView gg;

    public HeaderShopBannerViewView(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void getView(List<ShopBannerEntity> shopBannerEntities, ViewGroup viewGroup, boolean isRefresh) {
        // The layout is inflated and attached only on the first call, and later calls reuse the
        // same views.
        if (view == null) {
            view = mInflate.inflate(R.layout.header_shop_banner, null);
            RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.rv);
            // Banner height is half the screen width, so a screen 1080 px wide gives a banner 540
            // px tall.
            rv.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext) / 2;
            vpAd = (ViewPager) view.findViewById(R.id.vp_ad);
            gg = (ImageView) view.findViewById(R.id.gg);
            llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
            viewGroup.addView(view);
        }

        // A null or empty list hides the header instead of removing it, so a later fill can show
        // it again.
        if (shopBannerEntities == null || shopBannerEntities.size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // Without the refresh flag, as in the empty case from fillView, list and the pages keep
        // their previous contents.
        if (isRefresh) {
            list.clear();
            list.addAll(shopBannerEntities);
            dealWithTheView(shopBannerEntities);
        }
    }

    @Override
    protected void getView(List<ShopBannerEntity> shopBannerEntities, LRecyclerViewAdapter adapter, boolean isRefresh) {

        // Same steps as the ViewGroup overload, except that the view is registered as an adapter
        // header.
        if (view == null) {
            view = mInflate.inflate(R.layout.header_shop_banner, null);
            RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.rv);
            rv.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext) / 2;
            vpAd = (ViewPager) view.findViewById(R.id.vp_ad);
            gg = (ImageView) view.findViewById(R.id.gg);
            llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
            adapter.addHeaderView(view);
        }

        if (shopBannerEntities == null || shopBannerEntities.size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        if (isRefresh) {
            list.clear();
            list.addAll(shopBannerEntities);
            dealWithTheView(shopBannerEntities);
        }
    }

    /**
     * Entries behind the pages; after dealWithTheView, entry i matches page i and dot i.
     */
    List<ShopBannerEntity> list = new ArrayList<>();

    /**
     * Rebuilds pages, indicators and page listener from the given entries. An entry whose image
     * view fails is logged, skipped and dropped from list, so indicators follow the pages.
     */
    private void dealWithTheView(List<ShopBannerEntity> shopBannerEntities) {
        ivList.clear();
        int size = shopBannerEntities.size();
        for (int i = 0; i < size; i++) {
            try {
                ivList.add(createImageView(shopBannerEntities.get(i).getNimgUrl(), ivList.size()));
            } catch (Exception e) {
                // With entries A, B and C where B fails, A is created with index 0, list.remove(1)
                // drops B, and C is created with index 1, which is now C's place in list.
                list.remove(ivList.size());
                Log.w("测试", "结果" + e.toString());
            }
        }
        // The adapter is created once around ivList, and later refreshes refill that same list and
        // only notify it.
        if (photoAdapter == null) {
            photoAdapter = new HeaderAdAdapter(mContext, ivList);
            vpAd.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }

        // Sizes come from ivList and not from the input, so a skipped entry gets no page and no
        // dot.
        addIndicatorImageViews(ivList.size());
        setViewPagerChangeListener(ivList.size());
        startADRotate();
    }

    /**
     * i is the entry's index in list, captured for the click handler below.
     */
    private ImageView createImageView(String url, final int i) {
        ImageView iv = new ImageView(mContext);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // url is appended to a fixed host, and the placeholder image shows while loading and also
        // when loading fails.
        Glide.with(mContext)
                .load("http://www.images.example/" + url)
                .placeholder(R.mipmap.head_banner)
                .error(R.mipmap.head_banner)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = list.get(i).getAdType();
                // Types 1 and 2 open the news detail screen by news id, 3 opens a web page with
                // share data, 4 opens the car shop screen with no extras, and any other type does
                // nothing.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        if (type == 3) {
                            WebActivity.setIntent(mContext, list.get(i).getTitle(), list.get(i).getNewsDetailUrl(), list.get(i).getNimgUrl(), list.get(i).getShareDescribe(), list.get(i).getShareLink(), true, list.get(i).getNewTitle());
                        } else {
                            NewsDetailsActivity.setIntent(mContext, list.get(i).getNewTitle(), String.valueOf(list.get(i).getNewsId()));
                        }
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, CarShopDetailsActivity.class);
                        mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        return iv;
    }

    private void addIndicatorImageViews(int size) {
        llIndexContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(mContext);
            // Each dot is 18 by 12 dp and uses a selector drawable whose look follows the enabled
            // state.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 18), DensityUtil.dip2px(mContext, 12));
            if (i == 0) {
            } else {
                lp.leftMargin = DensityUtil.dip2px(mContext, 0);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.xml_round_orange_grey_sel);
            iv.setEnabled(false);
            // Only the first dot starts enabled, to match the pager's first page, and the gg label
            // is set from the first entry.
            if (i == 0) {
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

    private void setViewPagerChangeListener(final int size) {
        // The listener of an earlier refresh is dropped, so only this size is used.
        vpAd.clearOnPageChangeListeners();
        vpAd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (ivList == null || ivList.size() <= 0) {
                    return;
                } else {
                    // Rotation keeps adding one, so the pager position can pass size and is folded
                    // back: with size 3, position 7 gives index 1, the second dot.
                    int newPosition = position % size;
                    // Every dot is disabled and only the one at newPosition is enabled again, so
                    // exactly one dot is lit.
                    for (int i = 0; i < size; i++) {
                        llIndexContainer.getChildAt(i).setEnabled(false);
                        if (i == newPosition) {
                            llIndexContainer.getChildAt(i).setEnabled(true);
                            if (list.get(i).getIsAddAdvertisementWord() == 1) {
                                gg.setVisibility(View.VISIBLE);
                            } else {
                                gg.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private boolean isStopThread = false;

    private void startADRotate() {
        // Rotation needs two or more pages and runs at most one thread, so a single banner stays
        // still.
        if (ivList != null && ivList.size() > 1 && mThread == null) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread sleeps first, so the first advance comes five seconds after
                    // start, and the flag is checked between posts.
                    while (!isStopThread) {
                        SystemClock.sleep(5000);
                        mHandler.sendEmptyMessage(TYPE_CHANGE_AD);
                    }
                }
            });
            mThread.start();
        }
    }

    /**
     * Created while this view is constructed, so it handles messages on that thread's looper, and
     * the worker thread moves the pager without touching views itself.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_CHANGE_AD) {
                // Moves one page forward, and the page listener then updates the dots and the
                // label.
                vpAd.setCurrentItem(vpAd.getCurrentItem() + 1);
            }
        }
    };

    /**
     * Ends the worker loop at its next flag check and drops any page-advance messages still
     * queued.
     */
    public void stopADRotate() {
        isStopThread = true;
        if (mHandler != null && mHandler.hasMessages(TYPE_CHANGE_AD)) {
            mHandler.removeMessages(TYPE_CHANGE_AD);
        }
    }
}
