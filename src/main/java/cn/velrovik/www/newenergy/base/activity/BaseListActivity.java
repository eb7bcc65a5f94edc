package cn.velrovik.www.newenergy.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.manager.ListImpl;
import cn.velrovik.www.newenergy.my.entity.bus.RefreshEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List page whose list, adapter and paging come from a ListImpl over the page's own layout (list,
 * empty_view and layout123 inside it), like BaseListFragment. number, isLine and isLoad are read
 * while onCreate builds the list, so subclasses set them before super.onCreate.
 */
public abstract class BaseListActivity<T> extends BaseNavigationActivity {
    FrameLayout layout123;
    View errorLayout;
    ImageView reload;

    protected ListImpl listManager;
    protected int number;
    protected boolean isLoad = true;//是否分页加载
    protected boolean isLine = true;//是否有分割线

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEntity entity) {
        // Tapping the error overlay hides it and reloads through listManager.
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorLayout.setVisibility(View.GONE);
                    listManager.onRefresh();
                }
            });
            errorLayout.setVisibility(entity.isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listManager = new ListImpl<T>(this, true, number, isLine) {

            @Override
            public BaseListAdapter createAdapter() {
                return BaseListActivity.this.createAdapter();
            }

            @Override
            public List loadDatas() {
                return BaseListActivity.this.loadDatas();
            }

            @Override
            public boolean getIsLoad() {
                return BaseListActivity.this.isLoad;
            }

            @Override
            public void setEmptyView(View emptyView) {
                // Tapping the empty view triggers a refresh; the view is then handed to the
                // subclass.
                if (emptyView != null) {
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listManager.onRefresh();
                        }
                    });
                }
                BaseListActivity.this.setEmptyView(emptyView);
            }
        };
        layout123 = (FrameLayout) findViewById(R.id.layout123);
        // The error overlay sits inside layout123 above the list and starts hidden.
        errorLayout = View.inflate(this, R.layout.layout_error, null);
        layout123.addView(errorLayout);
        reload = (ImageView) errorLayout.findViewById(R.id.reload);
        errorLayout.setVisibility(View.GONE);
        listManager.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listManager.onDestroy();
    }

    protected abstract BaseListAdapter<T> createAdapter();

    protected abstract List<T> loadDatas();

    protected abstract void setEmptyView(View emptyView);
}
