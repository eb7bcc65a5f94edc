package cn.velrovik.www.newenergy.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.my.activity.JobSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A tab page, as the job search shows its related positions and companies: setInit makes one tab
 * a page, titled and tagged by its title, and keeps tab and page in step both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTabFragmentTest {

    private static TextView tabView(BaseTabFragment page, int index) {
        ViewGroup strip = (ViewGroup) page.tabLayout.getChildAt(0);
        return (TextView) strip.getChildAt(index);
    }

    @Test
    public void tabsFollowThePagerBothWays() {
        StubServer.startForTests();
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseTabFragment page = (BaseTabFragment) search.getSupportFragmentManager().getFragments().get(0);

        assertEquals("相关职位", tabView(page, 0).getText().toString());
        assertEquals("相关公司", tabView(page, 1).getText().toString());
        assertEquals("相关公司", page.tabLayout.getTabAt(1).getTag());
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
    }
}
