/*
 * Company search results list: setKey stores the query and refreshes the list, and loadDatas then
 * fetches matching companies with CompanyListTask. It returns an empty list when the key is empty
 * or the request fails.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.adapter.SearchCompanyAdapter;
import cn.velrovik.www.newenergy.my.http.CompanyListTask;
import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyFragment extends BaseListFragment<ContactModel> {

    String key = "";
    public void setKey(String key) {
        this.key = key;

        // The refresh runs loadDatas again, so the new key takes effect at once.
        listManager.onRefresh();
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_company;
    }

    @Override
    protected BaseListAdapter<ContactModel> createAdapter() {
        return new SearchCompanyAdapter(activity);
    }

    @Override
    protected List<ContactModel> loadDatas() {
        List<ContactModel> list = new ArrayList<>();
        if(!isEmpty(key)) {
            CompanyListTask companyListTask = new CompanyListTask(activity, key);
            // Both request() and success must hold, otherwise the empty list is returned; the
            // whole result is taken at once, with no page index or total count.
            if (companyListTask.request()) {
                if (companyListTask.success) {

                    list = companyListTask.list;
                }
            }
        }

        return list;
    }

    @Override
    protected void setEmptyView(View vEmptyView) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view only the first time; later calls return the cached
        // rootView.
        if(rootView==null){
            super.onCreateView(inflater,container,savedInstanceState);

        }
        return rootView;
    }
}
