package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseTabFragment;

public class JobTabFragment extends BaseTabFragment {

    /**
     * Both child fragments are created along with this tab, so setKey can reach them before any
     * view exists.
     */
    SearchJobFragment fragment1 = new SearchJobFragment();
    SearchCompanyFragment fragment2 = new SearchCompanyFragment();

    public void setKey(String key) {
        fragment1.setKey(key);
        fragment2.setKey(key);
    }

    /**
     * The city picked on the search page limits the related positions.
     */
    public void setCityId(int cityId) {
        fragment1.setCityId(cityId);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_job_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so titles and fragments are added only once. They are
        // added in matching order, title then fragment.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            titlelist.add("相关职位");
            list.add(fragment1);
            titlelist.add("相关公司");
            list.add(fragment2);
            setInit(false);
        }
        return rootView;
    }
}
