/*
 * Runs FindFragment under Robolectric against a StubServer, hosted in a bare FragmentActivity.
 * Each test edits the server's find lists through server.list before calling show(), so the
 * fragment's first requests see the change. Loads are asynchronous, so tests poll with waitFor on
 * the fragment's newAdapter, newList and mRecyclerView fields before asserting on the advert
 * banner, the rolling latest-news rows and the activities its entries start.
 */
package cn.velrovik.www.newenergy.my.fragment;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.shows;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.activity.HotActivity;
import cn.velrovik.www.newenergy.my.activity.RankingListActivity;
import cn.velrovik.www.newenergy.my.activity.SquareCardActivity;
import cn.velrovik.www.newenergy.my.activity.WeekHotActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The find page (a home-screen tab, hosted here in a plain activity) against the stand-in server:
 * its adverts, the rolling latest news and the entries it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPageTest {
    /**
     * Each test gets its server from startForTests in startServer, and lists edited through
     * server.list change what the fragment's next request receives.
     */
    private StubServer server;
    private FragmentActivity host;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return; host is kept
     * for opens() and for the detach and attach below.
     */
    private FindFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment fragment = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Clicks an entry, idles the main looper so any posted click handling runs, then takes the
     * next started intent. Because getNextStartedActivity consumes one intent per call, each call
     * checks exactly the activity that its own click started.
     */
    private void opens(FindFragment page, int tab, Class<?> screen) {
        page.getView().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersAdsAndLatestNewsAndOpensItsEntries() throws Exception {
        FindFragment page = show();
        View banner = page.getView().findViewById(R.id.banner_layout);
        // Both the news adapter and the banner's child views must be present before the banner is
        // inspected, since the two loads finish independently.
        waitFor(() -> page.newAdapter != null && ((ViewGroup) banner).getChildCount() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(shows(banner, "纯电SUV冬季续航实测"));
        // Latest first.
        waitFor(() -> shows(page.mRecyclerView, "新能源车企风云榜四月榜单发布"));
        // Index 0 of newList is the item the server marks newest.
        assertEquals("新能源车企风云榜四月榜单发布", page.newList.get(0).getDesc());

        opens(page, R.id.tab_hot, HotActivity.class);
        opens(page, R.id.tab_ranking, RankingListActivity.class);
        opens(page, R.id.week_hot, WeekHotActivity.class);
        opens(page, R.id.tab_card, SquareCardActivity.class);
    }

    @Test
    public void dirtyNewsIsDroppedAndTheRestRepeatedToFiveRows() throws Exception {
        // A news item with no "type" field is appended to the server's list; the fragment is
        // expected to drop it.
        JsonObject untyped = new JsonObject();
        untyped.addProperty("id", 9);
        untyped.addProperty("desc", "没有类型的消息");
        untyped.addProperty("createDate", "1714700000000");
        server.list("find", "latestNews").add(untyped);
        FindFragment page = show();
        waitFor(() -> page.newAdapter != null);
        // Three clean items: 3, then 6 rows.
        assertEquals(6, page.newList.size());
        assertEquals(page.newList.get(0), page.newList.get(3));
        for (int i = 0; i < page.newList.size(); i++) {
            assertTrue(page.newList.get(i).getType() != null);
        }

        // The view made again (as a back stack does) asks again; all dirty now: no rows left to roll.
        for (JsonElement e : server.list("find", "latestNews")) {
            e.getAsJsonObject().remove("type");
        }
        // Detaching and re-attaching destroys and recreates the fragment's view, which makes it
        // request the latest news again.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitFor(() -> page.newList.isEmpty());
        // With no rows, scrolling must not crash, and the recycler view must be left without an
        // adapter.
        page.mRecyclerView.scrollBy(0, 2000);
        assertNull(page.mRecyclerView.getAdapter());
    }

    @Test
    public void noAdvertsHidesTheBanner() throws Exception {
        // With this advert removed, the banner must end up GONE and empty.
        server.list("find", "adverts").remove(0);
        FindFragment page = show();
        View banner = page.getView().findViewById(R.id.banner_layout);
        // The news adapter is awaited as well, so both of the fragment's requests have been
        // answered before the banner is checked.
        waitFor(() -> banner.getVisibility() == View.GONE && page.newAdapter != null);
        assertEquals(0, ((ViewGroup) banner).getChildCount());
    }
}
