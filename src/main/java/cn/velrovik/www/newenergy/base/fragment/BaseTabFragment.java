/*
 * Inflates the subclass layout once and keeps its ViewPager (R.id.vp) and XTabLayout
 * (R.id.tablayout). A subclass fills list and titlelist, then calls setInit after onCreateView to
 * build the adapter, link the tabs to the pager, tag each tab with its title and report page
 * selections through onPageChage. titlelist needs at least as many entries as list, or the tagging
 * loop throws IndexOutOfBoundsException.
 */
package cn.velrovik.www.newenergy.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.TabVpAdapter;
import cn.velrovik.www.newenergy.base.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment extends BaseFragment {

    protected ViewPager vp;
    protected XTabLayout tabLayout;
    protected List<String> titlelist = new ArrayList<>();
    /**
     * Page fragments, matched by index with titlelist.
     */
    protected List<Fragment> list = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(findLayoutId(), null);
            vp = (ViewPager) rootView.findViewById(R.id.vp);
            tabLayout = (XTabLayout) rootView.findViewById(R.id.tablayout);
        }
        return rootView;
    }

    /**
     * With isScroller false the tabs are fixed and fill the width, one slot per page, for example
     * 3 pages give 3 equal tabs; with true the tab layout keeps its current mode.
     */
    protected void setInit(boolean isScroller) {
        if (!isScroller) {
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);//设置分割方式
            tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
            tabLayout.setxTabDisplayNum(list.size());//设置item个数
        }
        // A limit equal to the page count keeps every page alive once created; for example 4 pages
        // give a limit of 4.
        vp.setOffscreenPageLimit(list.size());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        final TabVpAdapter adapter = new TabVpAdapter(getChildFragmentManager(), list, titlelist);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) exists for each i
        // below list.size().
        for (int i = 0; i < list.size(); i++) {
            tabLayout.getTabAt(i).setTag(titlelist.get(i));
        }
        // Each setInit call adds another listener, so calling it twice makes onPageChage fire
        // twice per selection.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to react to the selected page index.
     */
    protected void onPageChage(int position) {

    }

    protected abstract int findLayoutId();
}
