/*
 * Exercises the news screens under Robolectric with a fresh StubServer per test: details pages in
 * a WebView and the JavaScript bridge they call, search with its stored history, hot news and the
 * message list. Tests that act as a user call logIn before building any activity, and the rest run
 * as a guest. Asynchronous loads are awaited with waitFor. Outcomes are checked in the shadows
 * (loaded URL, started intents, toasts) and in the server's lists. Share checks compare
 * ShareAction.SHARED against its size taken just before the action.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.shows;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.db.SearchInfo;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;
import cn.velrovik.www.newenergy.my.entity.HotNewsEntity;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The news screens: details (collect, login gate), search with its history, hot news, messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The title extra given to every details page, and also the first hit expected for the 纯电
     * search.
     */
    private static final String FIRST = "新款纯电轿车正式上市 续航提升至600公里";
    private StubServer server;
    private Context app;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
        // The Robolectric application, used for preferences and for building intents.
        app = RuntimeEnvironment.getApplication();
    }

    private void logIn() {
        // Sets both uid and token. With them, the details address gains "&userId=1".
        PreferenceUtils.setString(app, "uid", "1");
        PreferenceUtils.setString(app, "token", "token-user-1");
    }

    /**
     * The id selects the server item whose newid matches. The title is always FIRST, whatever the
     * id.
     */
    private NewsDetailsActivity details(String id) {
        Intent intent = new Intent(app, NewsDetailsActivity.class);
        intent.putExtra("title", FIRST);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    /**
     * Finds the item by its newid field in the server's news items. Tests read its readNumber and
     * title.
     */
    private JsonObject item(String id) {
        return StubServer.find(server.list("news", "items"), "newid", id);
    }

    private static List<?> rows(Activity activity) {
        LRecyclerView rv = (LRecyclerView) activity.findViewById(R.id.list);
        // Returns the inner BaseListAdapter's data list, without headers. Its elements are the
        // bound entities, which callers cast to the screen's entity type.
        return ((BaseListAdapter<?>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter()).getDataList();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call returns the next activity
        // started, or null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheItemForTheUserAndCountARead() throws Exception {
        logIn();
        // Taken before the page opens, so the +1 asserted below comes from this single open.
        long reads = item("1").get("readNumber").getAsLong();
        NewsDetailsActivity page = details("1");
        final ShadowWebView web = shadowOf(page.webView);
        waitFor(() -> web.getLastLoadedUrl() != null);
        // The page of the item, for this user; opening it counted one read.
        assertEquals("http://www.news-app.example/h5/news/details?newsId=1&userId=1", web.getLastLoadedUrl());
        assertEquals(reads + 1, item("1").get("readNumber").getAsLong());
        assertTrue(page.ivRight.isClickable());
    }

    @Test
    public void aGuestsCollectSendsToLogin() throws Exception {
        NewsDetailsActivity page = details("1");
        final ShadowWebView web = shadowOf(page.webView);
        waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals("http://www.news-app.example/h5/news/details?newsId=1", web.getLastLoadedUrl());

        // What the page's button calls through the bridge the app registered as "client".
        ((NewsDetailsActivity.JsObject) web.getJavascriptInterface("client")).goLogin();
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        // goLogin only starts the login screen and adds nothing to the server's collections.
        assertTrue(server.list("news", "collections").isEmpty());
    }

    @Test
    public void aTappedPictureOpensTheArticlesPicturesAtThatOne() throws Exception {
        NewsDetailsActivity page = details("1");
        // The bridge is added once the item's details have come.
        waitFor(() -> shadowOf(page.webView).getJavascriptInterface("client") != null);
        // What the page's script calls: each picture's address, then the tapped one.
        NewsDetailsActivity.JsObject client = (NewsDetailsActivity.JsObject) shadowOf(page.webView).getJavascriptInterface("client");
        client.readImageUrl("http://www.news-app.example/upload/news/1_1.png");
        client.readImageUrl("http://www.news-app.example/upload/news/1_2.png");
        client.openImage("http://www.news-app.example/upload/news/1_2.png");
        // Builds the picture viewer from the intent the bridge started. The pager has 2 pages
        // because two addresses were read, and its current item is 1 because the tapped address
        // was the second.
        ShowImgActivity pictures = Robolectric.buildActivity(ShowImgActivity.class, next(page)).setup().get();
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void detailsReadNextCommentsBackAndAMissingItem() throws Exception {
        logIn();
        NewsDetailsActivity page = details("1");
        final ShadowWebView web = shadowOf(page.webView);
        waitFor(() -> web.getLastLoadedUrl() != null);

        // "Read next" loads the item the server names next.
        page.readTab.performClick();
        waitFor(() -> web.getLastLoadedUrl().contains("newsId=2"));
        assertEquals("http://www.news-app.example/h5/news/details?newsId=2&userId=1", web.getLastLoadedUrl());
        // The page's share button, after "read next": the share panel opens with the next item.
        final int shared = ShareAction.SHARED.size();
        // fromPage runs shareNews on a thread of its own, off the main looper. The test then waits
        // for SHARED to grow by one.
        fromPage(((NewsDetailsActivity.JsObject) web.getJavascriptInterface("client"))::shareNews);
        waitFor(() -> ShareAction.SHARED.size() == shared + 1);
        assertEquals(StubServer.str(item("2"), "title"), lastSharedTitle());

        // From the page's comment list, back returns to the item; from the item, back closes.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "http://www.news-app.example/h5/news/commentList?newsId=2"));
        page.ivBack.performClick();
        assertFalse(page.isFinishing());
        page.ivBack.performClick();
        assertTrue(page.isFinishing());

        // Id "999" has no item. The page shows a toast and loads no address.
        NewsDetailsActivity missing = details("999");
        waitFor(() -> "该资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(missing.webView).getLastLoadedUrl());
    }

    /** Calls the page's bridge as the WebView does, on a thread of its own; fails on what it throws. */
    private static void fromPage(Runnable call) throws Exception {
        // Carries any throwable from the bridge thread to the test thread. join waits for that
        // thread to end before the assert reads the value.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        bridge.start();
        bridge.join();
        assertNull(thrown.get());
    }

    private static String lastSharedTitle() throws Exception {
        // Reads the title from the UMWeb of the most recent share by reflection. setAccessible
        // allows the read whatever access the field declares.
        java.lang.reflect.Field title = UMWeb.class.getDeclaredField("title");
        title.setAccessible(true);
        return (String) title.get(ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).getWeb());
    }

    @Test
    public void aWebPagesShareButtonOpensTheSharePanel() throws Exception {
        final int shared = ShareAction.SHARED.size();
        Intent intent = new Intent(app, WebActivity.class);
        intent.putExtra("title", "新车上市");
        intent.putExtra("url", "static.evapp.example/ad/1.html");
        intent.putExtra("advertisementImgUrl", "");
        WebActivity ad = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        fromPage(((WebActivity.JsObject) shadowOf(ad.webView).getJavascriptInterface("client"))::shareNews);
        waitFor(() -> ShareAction.SHARED.size() == shared + 1);
        assertEquals("新车上市", lastSharedTitle());
    }

    @Test
    public void webPageLoadsItsAddressForTheUserUnderItsTitle() throws Exception {
        logIn();
        Intent intent = new Intent(app, WebActivity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("url", "static.evapp.example/login/about-us-appev.html");
        intent.putExtra("advertisementImgUrl", "");
        intent.putExtra("isTitle", true);
        intent.putExtra("headTitle", "关于我们");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals("http://static.evapp.example/login/about-us-appev.html?&userId=1", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("client") != null);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Pages of the app's own texts offer no share.
        assertEquals(android.view.View.INVISIBLE, web.findViewById(R.id.iv_right).getVisibility());
    }

    private static List<String> titles(Activity activity) {
        List<String> out = new ArrayList<>();
        for (Object row : rows(activity)) {
            // Each row is a NewsListEntity.ListBean, so a row of another type fails with a
            // ClassCastException.
            out.add(((NewsListEntity.ListBean) row).getTitle());
        }
        return out;
    }

    @Test
    public void searchShowsMatchesStoresTheKeywordOnceAndClearsHistory() throws Exception {
        Intent intent = new Intent(app, NewsSearchActivity.class);
        intent.putExtra("newId", "33");
        final NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, intent).setup().get();
        // Clears stored keywords first so that the history counts below start from zero.
        search.getDbManager().delete(SearchInfo.class);

        // Typed a character at a time, each keystroke lists its matches.
        search.etSearch.setText("纯");
        waitFor(() -> !titles(search).isEmpty());
        search.etSearch.setText("纯电");
        // 纯电 matches 8 items, each title contains it, and FIRST comes first.
        waitFor(() -> titles(search).size() == 8);
        for (String title : titles(search)) {
            assertTrue(title, title.contains("纯电"));
        }
        assertEquals(FIRST, titles(search).get(0));

        // The keyboard's search stores the keyword, and none of the texts typed on the way.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Submitting does not change the results, which are still the 8 matches.
        waitFor(() -> titles(search).size() == 8);
        List<SearchInfo> history = search.getDbManager().findAll(SearchInfo.class);
        assertEquals(1, history.size());
        assertEquals("纯电", history.get(0).getName());

        search.etSearch.setText("充电");
        waitFor(() -> titles(search).size() == 4);
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> titles(search).size() == 4);
        assertEquals(2, search.getDbManager().findAll(SearchInfo.class).size());
        // rv is the history list, and its adapter count follows the two stored records.
        assertEquals(2, search.rv.getAdapter().getItemCount());

        // Opened again, the page lists the history, oldest first; tapping the older entry searches
        // it, once.
        final NewsSearchActivity again = Robolectric.buildActivity(NewsSearchActivity.class, intent).setup().get();
        // A second page built from the same intent reads the same database. The wait is on
        // laid-out children, not just the adapter's count.
        waitFor(() -> again.rv.isShown() && again.rv.getChildCount() == 2);
        TextView older = (TextView) again.rv.getChildAt(0).findViewById(R.id.name);
        assertEquals("纯电", older.getText().toString());
        older.performClick();
        // Waits until all 8 results are present, checking the last row as well as the count.
        waitFor(() -> titles(again).size() == 8 && titles(again).get(7).contains("纯电"));
        assertEquals("纯电", again.etSearch.getText().toString());
        assertTrue(titles(again).stream().allMatch(title -> title.contains("纯电")));

        // Clearing asks first; confirmed, the history is gone.
        search.delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Lets butterknife's click guard re-arm, as it would on the device.
        shadowOf(Looper.getMainLooper()).idle();
        List<SearchInfo> left = search.getDbManager().findAll(SearchInfo.class);
        // findAll may give null as well as an empty list for an empty table, so both count as
        // cleared.
        assertTrue(left == null || left.isEmpty());
        assertEquals(0, search.rv.getAdapter().getItemCount());
    }

    @Test
    public void hotNewsListsTheMostRead() throws Exception {
        final HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        waitFor(() -> rows(hot).size() == 10);
        assertEquals("昨日热门", ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
        List<?> rows = rows(hot);
        // Starting at Long.MAX_VALUE lets the first row pass, and each later readNumber, parsed
        // from its String, must not exceed the one before it.
        long last = Long.MAX_VALUE;
        for (Object row : rows) {
            long read = Long.parseLong(((HotNewsEntity) row).getReadNumber());
            assertTrue(read <= last);
            last = read;
        }
        assertEquals("小型纯电车型推出入门版本", ((HotNewsEntity) rows.get(0)).getTitle());
        // The data is already there; this waits until the top row is laid out in the list.
        waitFor(() -> shows(hot.findViewById(R.id.list), "小型纯电车型推出入门版本"));
    }

    @Test
    public void messagesListWhatTheServerHasAndOpenByType() throws Exception {
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> rows(messages).size() == 3);
        assertEquals("系统消息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
        List<String> names = new ArrayList<>();
        for (Object row : rows(messages)) {
            names.add(((GetMessageEntity.SystemMessageListBean) row).getMessageName());
        }
        // The server's three messages, in this order: a news message, a card message, then another
        // news message.
        assertEquals("[上月新能源汽车销量同比增长三成, 有人向你递出了名片, 多地新建公共充电站投入使用]", names.toString());
        waitFor(() -> shows(messages.findViewById(R.id.list), "有人向你递出了名片"));

        // A news message opens that news; a card message opens the card square.
        LRecyclerView rv = (LRecyclerView) messages.findViewById(R.id.list);
        // Adapter positions put the header views first and one more leading item before the data,
        // so the first message sits at the header count + 1 and the card message just after it.
        int headers = ((LRecyclerViewAdapter) rv.getAdapter()).getHeaderViewsCount() + 1;
        rv.findViewHolderForAdapterPosition(headers).itemView.performClick();
        Intent news = next(messages);
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        // The news message opens NewsDetailsActivity with its id "3" as a String extra.
        assertEquals("3", news.getStringExtra("id"));
        rv.findViewHolderForAdapterPosition(headers + 1).itemView.performClick();
        assertEquals(SquareCardActivity.class.getName(), next(messages).getComponent().getClassName());
    }
}
