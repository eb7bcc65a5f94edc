/*
 * Runs the news home under Robolectric against a StubServer: FirstFragment builds its type tabs
 * from the server or from types stored in PreferenceConstants, and NewsFragment pages one type's
 * list, with a header of ads, entries and notices for the recommend type. Each fragment is added
 * to a fresh FragmentActivity. Pages load on a HandlerThread owned by the list's ListImpl, so
 * tests poll with waitFor, or post to that thread through reflection to wait until it has finished
 * its queued work. Rows are read from the NewsListAdapter wrapped inside the LRecyclerViewAdapter,
 * and started activities are taken one at a time from the latest host's shadow.
 */
package cn.velrovik.www.newenergy.my.fragment;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.shows;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.texts;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.manager.ListImpl;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.activity.ChargingGuideActivity;
import cn.velrovik.www.newenergy.my.activity.IntegralActivity;
import cn.velrovik.www.newenergy.my.activity.MessageActivity;
import cn.velrovik.www.newenergy.my.activity.NavigationListActivity;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.NewsSearchActivity;
import cn.velrovik.www.newenergy.my.adapter.NewsListAdapter;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The news home: type tabs (FirstFragment) and one type's list (NewsFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Each test gets its server from startForTests in startServer; edits through server.list
     * change what later requests receive.
     */
    private StubServer server;
    /**
     * Reassigned by every show(), so next() always reads intents from the most recently created
     * host.
     */
    private FragmentActivity host;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
    }

    /**
     * commitNow makes the fragment's view available on return; calling show twice in one test
     * leaves host pointing at the second activity.
     */
    private <F extends Fragment> F show(F fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * type selects the list kind (TUIJIAN with its header, OTHERS without one) and typeId is the
     * news id the list requests; in these tests 33 and 35 return rows and 99 returns none.
     */
    private static NewsFragment newsOf(int type, int typeId) {
        NewsFragment news = new NewsFragment();
        news.setType(type);
        news.setNewId(typeId);
        return news;
    }

    /**
     * Unwraps the LRecyclerViewAdapter to reach the NewsListAdapter and copies the titles into a
     * new list, so a result kept by a test stays fixed while the adapter changes.
     */
    private static List<String> titles(NewsFragment news) {
        LRecyclerView rv = (LRecyclerView) news.getView().findViewById(R.id.list);
        NewsListAdapter adapter = (NewsListAdapter) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter();
        List<String> titles = new ArrayList<>();
        for (NewsListEntity.ListBean row : adapter.getDataList()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    private static void scrollToEnd(NewsFragment news) {
        LRecyclerView rv = (LRecyclerView) news.getView().findViewById(R.id.list);
        // Uses the outer adapter's count, which includes the wrapper's extra items, so the footer
        // comes into view and triggers a load-more request.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    }

    /** The user's pull to refresh, once the last one has closed its header (the list then empties). */
    private static void pullDown(final NewsFragment news) throws Exception {
        // Each poll calls refresh again; waitFor returns on the first call that empties the rows,
        // which shows that the refresh really started.
        final LRecyclerView rv = (LRecyclerView) news.getView().findViewById(R.id.list);
        waitFor(() -> {
            rv.refresh();
            return titles(news).isEmpty();
        });
    }

    /** The thread that loads the list's pages (its ListImpl's worker). */
    private static HandlerThread worker(NewsFragment news) throws Exception {
        Field manager = BaseListFragment.class.getDeclaredField("listManager");
        manager.setAccessible(true);
        Field thread = ListImpl.class.getDeclaredField("mHandlerThread");
        thread.setAccessible(true);
        return (HandlerThread) thread.get(manager.get(news));
    }

    /**
     * Consumes and returns the next intent started from host, or null when none is left.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void typeTabsComeFromTheServerAndAreCachedForTheNextStart() throws Exception {
        final FirstFragment first = show(new FirstFragment());
        final View tabs = first.getView().findViewById(R.id.tablayout);
        waitFor(() -> shows(tabs, "用车"));
        assertEquals(Arrays.asList("推荐", "新车", "评测", "行业", "用车"), texts(tabs));
        // The fetched types are stored as a JSON string that includes the quoted type names.
        assertTrue(PreferenceConstants.getNewsType().contains("\"评测\""));

        // The next start reads the stored types, not the server's current ones.
        server.list("news", "types").remove(4);
        final FirstFragment again = show(new FirstFragment());
        final View tabs2 = again.getView().findViewById(R.id.tablayout);
        waitFor(() -> shows(tabs2, "用车"));
        assertEquals(5, texts(tabs2).size());

        again.getView().findViewById(R.id.search).performClick();
        // Lets butterknife's click guard re-arm, as it would on the device.
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = next();
        assertEquals(NewsSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the news id as the string "33".
        assertEquals("33", search.getStringExtra("newId"));
    }

    @Test
    public void storedTypesWithoutEntriesShowNoTabs() throws Exception {
        // A stored response whose data array is empty must still set a pager adapter, with zero
        // pages.
        PreferenceConstants.setNewsType("{\"success\":true,\"msg\":\"\",\"data\":[]}");
        final FirstFragment first = show(new FirstFragment());
        final ViewPager vp = (ViewPager) first.getView().findViewById(R.id.vp);
        waitFor(() -> vp.getAdapter() != null);
        assertEquals(0, vp.getAdapter().getCount());
    }

    @Test
    public void recommendListShowsItsFirstPageThenLoadsTheNext() throws Exception {
        final NewsFragment news = show(newsOf(NewsFragment.TUIJIAN, 33));
        // The first page holds 15 rows; the next page adds 3, giving the 18 awaited after the
        // scroll.
        waitFor(() -> titles(news).size() == 15);
        // Newest first over every type (推荐 lists them all).
        assertEquals("新款纯电轿车正式上市 续航提升至600公里", titles(news).get(0));
        waitFor(() -> shows(news.getView(), "新款纯电轿车正式上市 续航提升至600公里"));
        // The first load, with no pull-down, also fills the header: the ads, the entries and the notices.
        waitFor(() -> shows(news.lineLayout, "公告"));
        List<String> header = texts(news.lineLayout);
        assertTrue(header.toString(), header.containsAll(Arrays.asList("新款纯电轿车正式上市", "新车",
                "热门车型", "品牌专区", "充电指南", "我的积分", "上月新能源汽车销量同比增长三成", "(1/2)")));

        scrollToEnd(news);
        waitFor(() -> titles(news).size() == 18);
        assertEquals("十万元级纯电小车对比评测", titles(news).get(17));

        // Pulled down with three ads, then with two: a page change lights one of the two dots.
        // (The rotation is stopped first: under Robolectric its thread's SystemClock.sleep does not wait.)
        news.listViewAdHeaderView.stopADRotate();
        JsonArray ads = server.list("news", "ads");
        // deepCopy gives each added ad its own object, so later edits or removals do not touch the
        // original.
        ads.add(ads.get(0).deepCopy());
        ads.add(ads.get(0).deepCopy());
        final ViewGroup dots = (ViewGroup) news.lineLayout.findViewById(R.id.ll_index_container);
        pullDown(news);
        // The dot count follows the number of ads, and 15 rows show that the refresh reloaded only
        // the first page.
        waitFor(() -> dots.getChildCount() == 3 && titles(news).size() == 15);
        ads.remove(3);
        pullDown(news);
        waitFor(() -> dots.getChildCount() == 2 && titles(news).size() == 15);
        ViewPager pager = (ViewPager) news.lineLayout.findViewById(R.id.vp_ad);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // The pager's position can exceed the number of ads, so the dot index is the position
        // modulo 2; for example, position 5 lights dot 1 and turns dot 0 off.
        int lit = pager.getCurrentItem() % 2;
        assertTrue(dots.getChildAt(lit).isEnabled());
        assertFalse(dots.getChildAt(1 - lit).isEnabled());
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsOnlyTheFirstPage() throws Exception {
        final NewsFragment news = show(newsOf(NewsFragment.TUIJIAN, 33));
        waitFor(() -> titles(news).size() == 15);
        List<String> firstPage = titles(news);
        // Lets the refresh header close, so that a pull starts a refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LRecyclerView rv = (LRecyclerView) news.getView().findViewById(R.id.list);
        // The end comes into view and asks for the next page; the user pulls before it arrives.
        rv.scrollBy(0, 100000);
        rv.refresh();
        // refresh clears the rows at once, before any answer arrives.
        assertTrue(titles(news).isEmpty());
        // Both requests are answered once the worker reaches this.
        CountDownLatch done = new CountDownLatch(1);
        // The posted countDown runs only after the messages already queued on the worker, so both
        // the page request and the refresh have been handled once the latch opens.
        new Handler(worker(news).getLooper()).post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper delivers the worker's results; the rows must equal the first
        // page, with the late next page discarded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstPage, titles(news));
    }

    @Test
    public void closingTheListEndsItsWorker() throws Exception {
        final NewsFragment news = show(newsOf(NewsFragment.OTHERS, 35));
        waitFor(() -> titles(news).size() == 5);
        HandlerThread worker = worker(news);
        // Removing the fragment must quit its worker; join waits up to 10 seconds before the
        // liveness check.
        host.getSupportFragmentManager().beginTransaction().remove(news).commitNow();
        worker.join(10000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void otherTypesListOnlyTheirNewsWithoutHeader() throws Exception {
        final NewsFragment news = show(newsOf(NewsFragment.OTHERS, 35));
        waitFor(() -> titles(news).size() == 5);
        assertEquals(Arrays.asList("紧凑型纯电SUV冬季续航实测", "三款热门纯电轿车横向对比评测", "视频：纯电SUV高速续航测试",
                "纯电跑车赛道试驾体验", "十万元级纯电小车对比评测"), titles(news));
        // An OTHERS list may have no header at all, so a null lineLayout counts as zero children.
        assertEquals(0, news.lineLayout == null ? 0 : news.lineLayout.getChildCount());

        // Five rows are all there is: a scroll to the end asks for no second page.
        scrollToEnd(news);
        // The footer shows its end-of-list text once the list has loaded all five rows.
        waitFor(() -> shows(news.getView(), "已经全部为你呈现了"));
        assertEquals(5, titles(news).size());
    }

    @Test
    public void aTypeWithoutNewsShowsTheEmptyView() throws Exception {
        // Id 99 has no news on the server, so the empty view must replace the list.
        final NewsFragment news = show(newsOf(NewsFragment.OTHERS, 99));
        final View empty = news.getView().findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.getView().findViewById(R.id.list).getVisibility());
        assertTrue(shows(empty, "暂无数据"));
    }

    @Test
    public void rowsAndHeaderEntriesOpenTheirScreens() throws Exception {
        final NewsFragment news = show(newsOf(NewsFragment.TUIJIAN, 33));
        waitFor(() -> shows(news.lineLayout, "我的积分") && titles(news).size() == 15);

        // A row opens its details with its title and id.
        View row = findRow(news.getView(), "新款纯电轿车正式上市 续航提升至600公里");
        row.performClick();
        Intent details = next();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the row's id and title as string extras.
        assertEquals("1", details.getStringExtra("id"));
        assertEquals("新款纯电轿车正式上市 续航提升至600公里", details.getStringExtra("title"));

        // Each click is followed by one next(), so every entry must start exactly one activity.
        news.lineLayout.findViewById(R.id.layout_message).performClick();
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        news.lineLayout.findViewById(R.id.iv1).performClick();
        assertEquals(NavigationListActivity.class.getName(), next().getComponent().getClassName());
        news.lineLayout.findViewById(R.id.iv3).performClick();
        assertEquals(ChargingGuideActivity.class.getName(), next().getComponent().getClassName());
        news.lineLayout.findViewById(R.id.iv4).performClick();
        assertEquals(IntegralActivity.class.getName(), next().getComponent().getClassName());
        // No intent is left over, so none of the clicks started a second activity.
        assertNull(next());
    }

    /** The clickable row (id layout) that shows the text. */
    private static View findRow(View root, String text) {
        // Depth-first search for a shown TextView whose text equals text exactly, then climbs its
        // parents to the first view with id layout; the climb assumes such an ancestor exists.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            while (v.getId() != R.id.layout) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched in order and the first match wins, so an earlier shown copy of the
        // same text takes precedence.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findRow(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
