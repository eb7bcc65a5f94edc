/*
 * Builds a two-page recruiting screen: a job list and a company list shown in a ViewPager under
 * fixed, fill-width XTabLayout tabs, with the navigation bar pushed below the status bar. Pages,
 * titles and adapter are set up only while rootView is null, so a reused view keeps its pages.
 * ButterKnife is bound again on every onCreateView and unbound in onDestroyView. Selecting the
 * company page asks it to refresh, and the search icon opens JobSearchActivity.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.TabVpAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.base.tablayout.XTabLayout;
import cn.velrovik.www.newenergy.my.activity.JobSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends BaseFragment {


    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.search)
    ImageView search;

    /**
     * Looked up by id instead of bound, because they are used inside the setup branch before
     * ButterKnife.bind runs.
     */
    ViewPager vp;
    XTabLayout tabLayout;

    /**
     * Parallel lists: index i holds the title and fragment of page i (0 jobs, 1 companies), and
     * the adapter and the tab tags rely on this order.
     */
    List<String> titlelist = new ArrayList<String>();
    List<Fragment> list = new ArrayList<Fragment>();
    CompanyListFragment companyListFragment;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this check, each view recreation would append the two titles and fragments
        // again.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_recruit, null);

            LinearLayout vNavigation = rootView.findViewById(R.id.vNavigation);
            if (Build.VERSION.SDK_INT >= 19) {
                // Top padding equals the status bar height, so the bar's content starts below it.
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }

            vp=rootView.findViewById(R.id.vp);
            tabLayout=(XTabLayout)rootView.findViewById(R.id.tablayout);

            titlelist.add("职位");
            JobFragment jobFragment = new JobFragment();
            list.add(jobFragment);

            titlelist.add("公司");
            companyListFragment = new CompanyListFragment();
            list.add(companyListFragment);

            // fixed tab mode, fill gravity
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);
            tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
            // A limit equal to the page count (2) keeps both pages alive, so neither list loses
            // its state when swiping.
            vp.setOffscreenPageLimit(list.size());

            TabVpAdapter adapter=new TabVpAdapter(getChildFragmentManager(),list,titlelist);
            vp.setAdapter(adapter);

            tabLayout.setxTabDisplayNum(list.size());
            tabLayout.setupWithViewPager(vp);

            for (int i = 0; i <titlelist.size() ; i++) {
                tabLayout.getTabAt(i).setTag(titlelist.get(i));
            }

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    // Only position 1, the company list, reacts; selecting the job page does
                    // nothing.
                    switch (position) {
                        case 1: {

                            companyListFragment.setRefresh();
                        }
                        break;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Runs on every call, also when rootView is reused, so the unbinder always matches the
        // latest binding, which onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }



    /**
     * 得到状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimen status_bar_height by name; an id of 0 means not found and
        // leaves -1, otherwise its pixel size is returned.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }



    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search: {

                startActivity(JobSearchActivity.class);
            }
            break;
        }
    }
    
}
