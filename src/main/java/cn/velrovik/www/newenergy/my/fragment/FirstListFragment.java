/*
 * Shows a list of placeholder rows below a header, with a separate navigation bar that appears
 * once the list has scrolled past a set distance. loadDatas always returns seven empty strings. On
 * first creation only, onCreateView pads the navigation bar and the header title by the status bar
 * height, adds the header to the list manager's lineLayout and installs a scroll listener. The
 * listener hides the navigation bar while the top of the list is within the y33 distance and shows
 * it otherwise.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.adapter.FirstListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirstListFragment extends BaseListFragment<String> {

    Unbinder unbinder;
    @BindView(R.id.vNavigation)
    RelativeLayout vNavigation;
    @BindView(R.id.logo_white)
    ImageView logoWhite;
    @BindView(R.id.search_white)
    ImageView searchWhite;
    RelativeLayout rv, rv_title;
    /**
     * Status bar height in pixels, set only on API 19 and later. Otherwise it stays 0, and the
     * header title gets no top padding.
     */
    float titleHeight;
    @Override
    protected int findLayoutId() {
        return R.layout.fragment_first_list;
    }

    @Override
    protected BaseListAdapter<String> createAdapter() {
        return new FirstListAdapter(activity);
    }

    @Override
    protected List<String> loadDatas() {
        // Seven entries with no content, so only the count carries information.
        List<String> values = new ArrayList<>();
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        return values;
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Set before calling the base onCreateView so the value is in place while that call
            // runs.
            isLine = false;
            super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

            if(Build.VERSION.SDK_INT>=19){
                titleHeight = getStatusBarHeight();
                vNavigation.setPadding(0,(int)titleHeight,0,0);
            }

            LinearLayout lineLayout = listManager.lineLayout;
            //增加头部
            View header = LayoutInflater.from(activity).inflate(R.layout.layout_title_first, listManager.getRv(), false);
            rv = header.findViewById(R.id.rv);
            rv_title = header.findViewById(R.id.rv_title);
            // Gives the header title the same top padding as the navigation bar.
            rv_title.setPadding(0,(int)titleHeight,0,0);
            lineLayout.addView(header);

            listManager.getRv().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //判断RecyclerView的状态
                    LinearLayoutManager layoutManager = (LinearLayoutManager) listManager.getRv().getLayoutManager();
                    // Beyond position 1 the bar is always shown, without measuring.
                    if (layoutManager.findFirstVisibleItemPosition() < 2) {
                        float y = listManager.getRv().getChildAt(0).getTop();
                        Log.w("坐标", String.valueOf(y));
                        // -y is how far the first child has scrolled above the list top, e.g. a
                        // top of -40 gives 40. The bar stays hidden while that value is at most
                        // the y33 dimension.
                        if (-y <= getResources().getDimension(R.dimen.y33)) {
                            vNavigation.setVisibility(View.GONE);
                        } else {
                            vNavigation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        vNavigation.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //按第一个可见item的高度估算已滚动的距离
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listManager.getRv().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Treats every row as having the first visible row's height, e.g. position 3 with
        // 120-pixel rows and a top of -30 gives 3 * 120 + 30 = 390.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public int getStatusBarHeight() {
        int result = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Stays -1 when the platform status_bar_height resource id lookup returns 0.
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder = null;
    }


}
