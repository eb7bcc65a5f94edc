/*
 * Shows a recycler list of car types with a banner header on top, fed by two requests. Each list
 * load fetches the types through CarStyleTask. The same load posts background message 1048832,
 * which runs ShopBannerTask and returns its result as UI message 1048833; that message fills the
 * header inside the list manager's lineLayout. The tab texts scroll the list to rows 3, 4 or 5
 * just below the title strip, and the search icon opens ShopSearchActivity. onCreateView sets the
 * view up only once but rebinds views on every call, and onDestroyView releases that binding.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.activity.ShopSearchActivity;
import cn.velrovik.www.newenergy.my.adapter.CarShopRvAdapter;
import cn.velrovik.www.newenergy.my.banner.HeaderShopBannerViewView;
import cn.velrovik.www.newenergy.my.entity.CarTypeEntity;
import cn.velrovik.www.newenergy.my.entity.ShopBannerEntity;
import cn.velrovik.www.newenergy.my.http.CarStyleTask;
import cn.velrovik.www.newenergy.my.http.ShopBannerTask;

import java.util.ArrayList;
import java.util.List;

public class CarShopFragment extends BaseListFragment<CarTypeEntity> implements View.OnClickListener {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    /**
     * lineLayout is taken from listManager in onCreateView and is the container the banner header
     * is filled into.
     */
    LinearLayout lineLayout, layout_title_s;
    TextView tv0, tv1, tv2, tv0s, tv1s, tv2s;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.vNavigation)
    LinearLayout vNavigation;
    /**
     * The header is created on the first banner result and reused for every later one.
     */
    HeaderShopBannerViewView header;
    Unbinder unbinder;
    boolean isClick = false;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_car_shop;
    }

    @Override
    protected BaseListAdapter<CarTypeEntity> createAdapter() {
        return new CarShopRvAdapter(activity);
    }

    @Override
    protected void setEmptyView(View viewRoot) {

    }

    @Override
    protected List<CarTypeEntity> loadDatas() {
        // The banner request is queued on every list load, so a refresh fetches the banner again
        // alongside the car types.
        sendBackgroundMessage(1048832);
        CarStyleTask task = new CarStyleTask(activity);
        // A failed request or an unsuccessful reply both give an empty list, so the list shows no
        // items rather than receiving null.
        return task.request() && task.success ? task.list : new ArrayList<CarTypeEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class keeps rootView across view recreation, so the inflation and one-time
        // setup run only on the first call and the same view is returned afterwards.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            layoutTitle.setVisibility(View.GONE);
            // On API 19 and later the navigation row is padded down by the status bar height so it
            // sits below the status bar.
            if (Build.VERSION.SDK_INT >= 19) {
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            lineLayout = listManager.lineLayout;
            // With FOCUS_AFTER_DESCENDANTS the recycler view takes focus only when none of its
            // children wants it.
            listManager.getRv().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        // Binding again on every call keeps unbinder pointing at the current binding, which
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //设置颜色
    private void setColors(int position) {
        // Positions 3, 4 and 5 each turn one tab pair (tv0/tv0s, tv1/tv1s, tv2/tv2s) blue and the
        // other two black; any other position leaves the colors unchanged.
        if (position == 3) {
            tv0.setTextColor(getResources().getColor(R.color.blue));
            tv0s.setTextColor(getResources().getColor(R.color.blue));
            tv1.setTextColor(getResources().getColor(R.color.black));
            tv1s.setTextColor(getResources().getColor(R.color.black));
            tv2.setTextColor(getResources().getColor(R.color.black));
            tv2s.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 4) {
            tv0.setTextColor(getResources().getColor(R.color.black));
            tv0s.setTextColor(getResources().getColor(R.color.black));
            tv1.setTextColor(getResources().getColor(R.color.blue));
            tv1s.setTextColor(getResources().getColor(R.color.blue));
            tv2.setTextColor(getResources().getColor(R.color.black));
            tv2s.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 5) {
            tv0.setTextColor(getResources().getColor(R.color.black));
            tv0s.setTextColor(getResources().getColor(R.color.black));
            tv1.setTextColor(getResources().getColor(R.color.black));
            tv1s.setTextColor(getResources().getColor(R.color.black));
            tv2.setTextColor(getResources().getColor(R.color.blue));
            tv2s.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the system dimension is absent, in which case the method
        // returns -1 instead of a pixel size.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //滑动到指定位置
    public static void MoveToPosition(LinearLayoutManager manager, int position) {
        // Puts the row at position at the very top with zero offset.
        manager.scrollToPositionWithOffset(position, 0);
        // Turning off stack-from-end makes rows fill from the top, so the target row stays at the
        // top edge with zero offset.
        manager.setStackFromEnd(false);
    }

    @Override
    public void onClick(View v) {
        // Each tab and its twin view scroll to the same row, offset by the height of
        // layout_title_s so the row lands just below that strip. For example, with a 120 px strip,
        // row 4's top edge ends at 120 px. Row 3 hides layoutTitle, and rows 4 and 5 show it.
        if (v == tv0 || v == tv0s) {
            isClick = true;
            layoutTitle.setVisibility(View.GONE);
            ((LinearLayoutManager) listManager.getRv().getLayoutManager())
                    .scrollToPositionWithOffset(3, layout_title_s.getHeight());
        } else if (v == tv1 || v == tv1s) {
            isClick = true;
            layoutTitle.setVisibility(View.VISIBLE);
            ((LinearLayoutManager) listManager.getRv().getLayoutManager())
                    .scrollToPositionWithOffset(4, layout_title_s.getHeight());
        } else if (v == tv2 || v == tv2s) {
            isClick = true;
            layoutTitle.setVisibility(View.VISIBLE);
            ((LinearLayoutManager) listManager.getRv().getLayoutManager())
                    .scrollToPositionWithOffset(5, layout_title_s.getHeight());
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            // A banner reply is forwarded to the UI only when the request succeeds; on failure no
            // message is sent and the existing header stays as it was.
            case 1048832:
                ShopBannerTask shopBannerTask = new ShopBannerTask(activity);
                if (shopBannerTask.request() && shopBannerTask.success) {
                    sendUiMessage(1048833, shopBannerTask.list);
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048833:
                final List<ShopBannerEntity> list = (List<ShopBannerEntity>) msg.obj;
                if (header == null) {
                    header = new HeaderShopBannerViewView(activity);
                }
                // fillView gets the new list and the lineLayout container each time, so a later
                // banner result refills the same header.
                header.fillView(list, lineLayout);
                break;
        }
    }

    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(ShopSearchActivity.class);
                break;
        }
    }

}
