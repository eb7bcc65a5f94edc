package cn.velrovik.www.newenergy.my.fragment;

/**
 * 公司: the recruitment page's company tab. It is the letter-indexed company list of
 * CompanyList2Fragment, reloaded each time its tab is selected.
 */
public class CompanyListFragment extends CompanyList2Fragment {

    public void setRefresh() {
        if (listManager != null) {
            listManager.onRefresh();
        }
    }
}
