package cn.velrovik.www.newenergy.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab page: setInit makes one tab a page, titled and tagged by its title, and keeps tab and
 * page in step both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTabFragmentTest {

    public static class TwoTabsFragment extends BaseTabFragment {
        final List<Integer> pagesChanged = new ArrayList<>();

        @Override
        protected int findLayoutId() {
            return R.layout.fragment_job_tab;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            titlelist.add("职位");
            list.add(new Fragment());
            titlelist.add("公司");
            list.add(new Fragment());
            setInit(false);
            return rootView;
        }

        @Override
        protected void onPageChage(int position) {
            pagesChanged.add(position);
        }
    }

    private static TextView tabView(TwoTabsFragment page, int index) {
        ViewGroup strip = (ViewGroup) page.tabLayout.getChildAt(0);
        return (TextView) strip.getChildAt(index);
    }

    @Test
    public void tabsFollowThePagerBothWays() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TwoTabsFragment page = new TwoTabsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("职位", tabView(page, 0).getText().toString());
        assertEquals("公司", tabView(page, 1).getText().toString());
        assertEquals("公司", page.tabLayout.getTabAt(1).getTag());
        assertTrue(tabView(page, 0).isSelected());
        // Fixed mode with two shown tabs: each takes half the width.
        assertEquals(page.tabLayout.getWidth() / 2, tabView(page, 1).getWidth());

        tabView(page, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.vp.getCurrentItem());
        assertTrue(tabView(page, 1).isSelected());
        assertFalse(tabView(page, 0).isSelected());

        page.vp.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabView(page, 0).isSelected());
        assertEquals("[1, 0]", page.pagesChanged.toString());
    }
}
