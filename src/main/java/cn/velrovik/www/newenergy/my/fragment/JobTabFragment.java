/*
 * Two-tab search page holding a position search and a company search; search parameters set on it
 * are forwarded to the child fragments.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseTabFragment;

public class JobTabFragment extends BaseTabFragment {

    /**
     * Created together with the tab fragment, so setKey and setCityId can forward values before
     * any view exists.
     */
    SearchJobFragment searchJobFragment = new SearchJobFragment();
    SearchCompanyFragment searchCompanyFragment = new SearchCompanyFragment();

    public void setKey(String key) {
        searchJobFragment.setKey(key);
        searchCompanyFragment.setKey(key);
    }

    /**
     * The city picked on the search page limits the related positions.
     */
    public void setCityId(int cityId) {
        searchJobFragment.setCityId(cityId);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_job_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarding on rootView keeps a recreated view from appending the two tabs a second time;
        // titles and fragments are added in step so the same index pairs them.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            titlelist.add("相关职位");
            list.add(searchJobFragment);
            titlelist.add("相关公司");
            list.add(searchCompanyFragment);
            setInit(false);
        }
        return rootView;
    }
}
