/*
 * Builds a list screen by handing a ListImpl the subclass's adapter, data loader, layout id and
 * empty-view hook, then lays a hidden error view over the list. The root view is built once and
 * reused; number and isLine are read only when the ListImpl is constructed, so subclasses must set
 * them before onCreateView, while isLoad is read each time ListImpl calls getIsLoad. A
 * RefreshEntity event shows or hides the error view, and a click on it hides it again and calls
 * listManager.onRefresh().
 */
package cn.velrovik.www.newenergy.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.manager.ListImpl;
import cn.velrovik.www.newenergy.my.entity.bus.RefreshEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListFragment<T> extends BaseFragment {
    /**
     * Frame inside the ListImpl root view that hosts the error view.
     */
    FrameLayout layout123;
    View errorLayout;
    ImageView reload;

    protected ListImpl listManager;
    /**
     * Passed to the ListImpl constructor once, so a change after onCreateView has no effect.
     */
    protected int number;
    /**
     * Read through getIsLoad at each call, so a later change does take effect.
     */
    protected boolean isLoad = true;//是否分页加载
    protected boolean isLine = true;//是否有分割线

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEntity entity) {
        // errorLayout is null until onCreateView, so events that arrive earlier are ignored; each
        // event replaces the previous click listener.
        if (errorLayout !=null){
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorLayout.setVisibility(View.GONE);
                    listManager.onRefresh();
                }
            });
            if (entity.isShow){
                errorLayout.setVisibility(View.VISIBLE);
            }else {
                errorLayout.setVisibility(View.GONE);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later onCreateView the cached rootView and listManager are returned without being
        // built again.
        if (rootView == null) {
            listManager = new ListImpl<T>(getActivity(), false, number,isLine) {

                @Override
                public BaseListAdapter createAdapter() {
                    return BaseListFragment.this.createAdapter();
                }

                @Override
                public List loadDatas() {
                    return BaseListFragment.this.loadDatas();
                }

                @Override
                public boolean getIsLoad() {
                    return BaseListFragment.this.isLoad;
                }

                @Override
                public void setEmptyView(View emptyView) {

                    // The ListImpl's own mEmptyView, when set, refreshes the list on click; the
                    // new view is then passed to the subclass hook.
                    if (mEmptyView != null) {
                        mEmptyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listManager.onRefresh();
                            }
                        });
                    }
                    BaseListFragment.this.setEmptyView(emptyView);
                }

                @Override
                public int findLayoutId() {
                    return BaseListFragment.this.findLayoutId();
                }

            };
            // The root view must exist before the lookup, and the layout must contain
            // R.id.layout123 or addView throws a NullPointerException.
            rootView = listManager.getRootView();
            layout123 = (FrameLayout) rootView.findViewById(R.id.layout123);
            // Inflated with a null parent, added on top of the list inside the frame and kept GONE
            // until a RefreshEntity with isShow true arrives.
            errorLayout = android.view.View.inflate(activity, R.layout.layout_error, null);
            layout123.addView(errorLayout);
            reload = (ImageView) errorLayout.findViewById(R.id.reload);
            errorLayout.setVisibility(View.GONE);
            // Runs after the error view is in place, so the list is set up last.
            listManager.initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listManager stays null if onCreateView never ran.
        if (listManager != null)
            listManager.onDestroy();
    }

    /**
     * Hooks that ListImpl reaches through the anonymous subclass above.
     */
    protected abstract BaseListAdapter<T> createAdapter();

    protected abstract List<T> loadDatas();

    protected abstract int findLayoutId();

    protected abstract void setEmptyView(View emptyView);
}
