/*
 * Builds a tabbed screen. A subclass fills the fragment and title lists in initList. onCreate then
 * binds those fragments to the ViewPager through TabVpAdapter, links the XTabLayout to the pager
 * and tags each tab with its title.
 */
package cn.velrovik.www.newenergy.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.TabVpAdapter;
import cn.velrovik.www.newenergy.base.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity extends BaseNavigationActivity {

    protected ViewPager vp;
    protected XTabLayout tabLayout;
    /**
     * Titles by position. initList must add one title for each fragment in list, or the tag loop
     * below fails on titlelist.get(i).
     */
    protected List<String> titlelist = new ArrayList<>();
    protected List<Fragment> list = new ArrayList<Fragment>();

    @Override
    protected abstract int findLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after super.onCreate, so the content view must already be set by
        // then and must contain the ids vp and tablayout.
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);
        initList();// 初始化数据
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        //设置缓存的页面数量
        vp.setOffscreenPageLimit(list.size());
        TabVpAdapter adapter = new TabVpAdapter(getSupportFragmentManager(), list, titlelist);
        vp.setAdapter(adapter);
        tabLayout.setxTabDisplayNum(list.size());
        tabLayout.setupWithViewPager(vp);
        // Tags each tab with its title, assuming the tab layout holds one tab for each fragment.
        for (int i = 0; i < list.size(); i++) {
            tabLayout.getTabAt(i).setTag(titlelist.get(i));
        }
    }

    protected abstract void initList();
}
