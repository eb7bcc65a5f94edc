package cn.velrovik.www.newenergy.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the tab pages: one fragment a page, titled by the title at the same index.
 */
public class TabVpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;
    private final List<String> titlelist;

    public TabVpAdapter(FragmentManager fm, List<Fragment> list, List<String> titlelist) {
        super(fm);
        this.list = list;
        this.titlelist = titlelist;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlelist.get(position);
    }
}
