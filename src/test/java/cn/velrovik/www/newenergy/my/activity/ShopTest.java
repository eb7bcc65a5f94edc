/*
 * Robolectric tests that drive the car shop screens against a stub server and read back both the
 * screens and the records the server keeps. Screens are built by launch(), and fragments are
 * hosted or taken from their activity. Tests wait on asynchronous loads with waitFor, and tap
 * through click(), which runs the main looper after each tap. Orders, floor-price enquiries and
 * refund states are checked in the server's lists, which order() lets a test both read and edit.
 * Payment requests are read from the static list on WXAPIFactory, which is cleared before each
 * test. The class-wide qualifier gives a tall screen, so the rows the tests reach through
 * findViewHolderForAdapterPosition are laid out.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.texts;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.banner.HeaderShopBannerViewView;
import cn.velrovik.www.newenergy.my.db.ShopSearchInfo;
import cn.velrovik.www.newenergy.my.entity.CarBrandStyleEntity;
import cn.velrovik.www.newenergy.my.entity.CarSerialDetailEntity;
import cn.velrovik.www.newenergy.my.entity.ShopOrderEntity;
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.fragment.CarShopFragment;
import cn.velrovik.www.newenergy.my.fragment.OrderFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The car shop: shop page, brand series, series models, model order and pay, photos, search, enquiry, orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShopTest {
    private StubServer server;
    /**
     * The application context, used for preferences and to address intents in launch().
     */
    private Context app;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        // SENT is static and keeps its entries between tests. Clearing it lets each test read its
        // own payments from index 0.
        WXAPIFactory.SENT.clear();
    }

    private void logIn() {
        // Any non-empty token reads as logged in to the screens. The order this test creates
        // carries userId 1.
        PreferenceUtils.setString(app, "token", "token-user-1");
    }

    private static List<?> rows(View root) {
        LRecyclerView rv = (LRecyclerView) root.findViewById(R.id.list);
        // Reads the inner list adapter's data, not the wrapped adapter, so the count excludes the
        // refresh and banner headers.
        return ((BaseListAdapter<?>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter()).getDataList();
    }

    /** The view of row i of the page's list (after the refresh header and the added headers). */
    private static View rowView(View root, int i) {
        // Pending layout and bindings run first, so the holder for the row exists.
        shadowOf(Looper.getMainLooper()).idle();
        LRecyclerView rv = (LRecyclerView) root.findViewById(R.id.list);
        // The +1 is the refresh header. Example: with one added header, row 0 is adapter position
        // 2. findViewHolderForAdapterPosition gives null for a row not laid out, which would end
        // in a NullPointerException here.
        int headers = ((LRecyclerViewAdapter) rv.getAdapter()).getHeaderViewsCount() + 1;
        return rv.findViewHolderForAdapterPosition(headers + i).itemView;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes taps again only after that). */
    private static void click(View v) {
        // performClick returns true only when a listener handled the tap, so a tap on a view with
        // none fails here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's pull to refresh, again until the page shows what the refresh brings. */
    private static void pullDown(View root, Callable<Boolean> done) throws Exception {
        final LRecyclerView rv = (LRecyclerView) root.findViewById(R.id.list);
        waitFor(() -> {
            // refresh() is called on every poll, so refreshes keep being started until the page
            // shows the expected change.
            rv.refresh();
            return done.call();
        });
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass overrides whatever component the intent had, so tests pass a bare Intent
        // carrying only extras. These controllers are not kept and are not destroyed.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    private JsonObject order(String orderNo) {
        // Tests edit the object this returns to change what the server reports, and then expect
        // the app to see the change on its next load.
        return StubServer.find(server.list("shop", "orders"), "orderNo", orderNo);
    }

    private static int color(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getCurrentTextColor();
    }

    @Test
    public void shopPageShowsTheServersBannerAndStyles() throws Exception {
        // A plain FragmentActivity hosts the shop fragment. commitNow attaches it at once, so
        // getView() is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CarShopFragment shop = new CarShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        final View view = shop.getView();
        // The rows and the banner arrive separately, so both are waited for, and then the text of
        // a recommended model.
        waitFor(() -> rows(view).size() == 4 && view.findViewById(R.id.vp_ad) != null);
        waitFor(() -> texts(view).contains("秦PLUS EV 500km 豪华型"));

        // The banner is the server's one page, marked as an ad.
        ViewPager banner = (ViewPager) view.findViewById(R.id.vp_ad);
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.gg).getVisibility());
        // Recommended models first, then one group per brand with its models.
        List<String> shown = texts(view);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("热门推荐", "比亚迪", "¥13.98万", "Model 3 后轮驱动版")));

        // Refreshed with three banners, then with two: a page change lights one of the two dots.
        // (The rotation is stopped first: under Robolectric its thread's SystemClock.sleep does not wait.)
        Field header = CarShopFragment.class.getDeclaredField("header");
        // The header field is private, so reflection reaches it to stop the banner's rotation.
        header.setAccessible(true);
        ((HeaderShopBannerViewView) header.get(shop)).stopADRotate();
        JsonArray banners = server.list("shop", "banners");
        // Two copies of the first banner make three. The pull-down then must show three dots, and
        // removing one must bring it back to two.
        banners.add(banners.get(0).deepCopy());
        banners.add(banners.get(0).deepCopy());
        final ViewGroup dots = (ViewGroup) view.findViewById(R.id.ll_index_container);
        pullDown(view, () -> dots.getChildCount() == 3);
        banners.remove(2);
        pullDown(view, () -> dots.getChildCount() == 2);
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        // The dot index is the page index modulo the two banners. Example: page 5 lights dot 1 and
        // leaves dot 0 unlit.
        int lit = banner.getCurrentItem() % 2;
        assertTrue(dots.getChildAt(lit).isEnabled());
        assertFalse(dots.getChildAt(1 - lit).isEnabled());

        // The search box opens the search screen; the intent is read from the host activity, which
        // started it for the fragment.
        click(view.findViewById(R.id.search));
        assertEquals(ShopSearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBrandListsItsSeriesAndASeriesItsModels() throws Exception {
        final CarShopDetailsActivity brand = launch(CarShopDetailsActivity.class,
                new Intent().putExtra("id", 1).putExtra("title", "比亚迪"));
        // The series list fills asynchronously; any row means the reply has been applied.
        waitFor(() -> !rows(root(brand)).isEmpty());
        List<String> series = new ArrayList<>();
        for (Object o : rows(root(brand))) {
            series.add(((CarBrandStyleEntity) o).getName());
        }
        // 唐DM-i has no models on sale, so it is left out.
        assertEquals(Arrays.asList("秦PLUS EV", "汉EV"), series);
        assertEquals("比亚迪", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());

        final CarSystemActivity serial = launch(CarSystemActivity.class, new Intent().putExtra("serialId", "11"));
        // Series 11 has two models on sale. Row 1 is the 610km one, whose id 102 the row tap below
        // passes on.
        waitFor(() -> rows(root(serial)).size() == 2);
        List<String> shown = texts(root(serial));
        assertTrue(shown.contains("秦PLUS EV"));
        assertTrue(shown.contains("纯电动 / 500km"));
        assertTrue(shown.contains("价格：¥13.98-17.98万"));
        assertEquals("秦PLUS EV 610km 旗舰型", ((CarSerialDetailEntity.ListBean) rows(root(serial)).get(1)).getCarStyleDesc());

        // A model row opens its details; the order button asks for the low price of the series.
        click(rowView(root(serial), 1).findViewById(R.id.layout));
        // A model row starts its details with the model's id as an int extra, not a string.
        assertEquals(102, shadowOf(serial).getNextStartedActivity().getIntExtra("carStyleId", -1));
        // The series page's order button goes to the low-price enquiry, named after the series.
        click(serial.findViewById(R.id.submit_order));
        Intent lowPrice = shadowOf(serial).getNextStartedActivity();
        assertEquals(LowPriceActivity.class.getName(), lowPrice.getComponent().getClassName());
        assertEquals("秦PLUS EV", lowPrice.getStringExtra("name"));
    }

    @Test
    public void aModelPageSubmitsAnOrderThatStaysUnpaidWhenPaid() throws Exception {
        // Logged in, so submitting an order is accepted and recorded.
        logIn();
        final CarDetailsActivity model = launch(CarDetailsActivity.class, new Intent().putExtra("carStyleId", 101));
        final TextView submit = (TextView) model.findViewById(R.id.submit_order);
        // The button reads 立即支付 only once the model's offer has loaded, and the rows show its
        // details.
        waitFor(() -> "立即支付".equals(submit.getText().toString()) && !rows(root(model)).isEmpty());
        assertTrue(texts(root(model)).toString(), texts(root(model)).containsAll(Arrays.asList("秦PLUS EV 500km 豪华型", "¥500.0元", "全部图片4张", "电池容量", "57kWh")));

        // The new order is appended after the existing ones, so its index is the old size.
        int before = server.list("shop", "orders").size();
        click(submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The order is recorded unpaid (status 0) for user 1 and model 101 as soon as the pay
        // dialog shows.
        JsonObject made = server.list("shop", "orders").get(before).getAsJsonObject();
        assertEquals("1", StubServer.str(made, "userId"));
        assertEquals("101", StubServer.str(made, "carStyleId"));
        assertEquals(0, made.get("status").getAsInt());

        // Paying hands the prepay order to WeChat, which never pays: the order stays unpaid.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        final String orderNo = StubServer.str(made, "orderNo");
        assertEquals("wx-prepay-" + orderNo, WXAPIFactory.SENT.get(0).prepayId);
        // The request carries the nonce, time and sign the server issued; the app holds no merchant key.
        assertEquals(StubServer.str(order(orderNo), "sign"), WXAPIFactory.SENT.get(0).sign);
        assertEquals(StubServer.str(order(orderNo), "nonceStr"), WXAPIFactory.SENT.get(0).nonceStr);
        // Handing off the payment changes nothing on the server: the order is still 0.
        assertEquals(0, order(orderNo).get("status").getAsInt());

        // My orders list it unpaid; paying again asks the server for the order and leaves it unpaid.
        OrderActivity orders = launch(OrderActivity.class, new Intent());
        // Fragment 0 of the orders screen lists all orders. The newest order is its first row.
        final OrderFragment all = (OrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !rows(all.getView()).isEmpty());
        ShopOrderEntity.ListBean first = (ShopOrderEntity.ListBean) rows(all.getView()).get(0);
        assertEquals(orderNo, first.getOrderNo());
        TextView pay = (TextView) rowView(all.getView(), 0).findViewById(R.id.pay);
        assertEquals("继续支付", pay.getText().toString());
        // Ten days from the order to pay it; the row counts them down.
        assertTrue(((TextView) rowView(all.getView(), 0).findViewById(R.id.status)).getText().toString().startsWith("待付款 剩余9天23:59:"));
        // Paying from the list fetches the same prepay data again, so a second request is sent
        // with the same id and sign.
        click(pay);
        waitFor(() -> WXAPIFactory.SENT.size() == 2);
        assertEquals("wx-prepay-" + orderNo, WXAPIFactory.SENT.get(1).prepayId);
        assertEquals(StubServer.str(order(orderNo), "timeStamp"), WXAPIFactory.SENT.get(1).timeStamp);
        assertEquals(StubServer.str(order(orderNo), "sign"), WXAPIFactory.SENT.get(1).sign);
        assertEquals(0, order(orderNo).get("status").getAsInt());
        // The order and its payment reach the server encrypted.
        assertTrue(server.servedOverTls("/caruser/appev/shop/v1/submitOrders"));
        assertTrue(server.servedOverTls("/caruser/appev/shop/v1/paymentOrders"));

        // Marked paid and the list pulled down: the row's old countdown no longer writes over it.
        order(orderNo).addProperty("status", 1);
        pullDown(all.getView(), () -> !rows(all.getView()).isEmpty()
                && ((ShopOrderEntity.ListBean) rows(all.getView()).get(0)).getStatus() == 1);
        TextView status = (TextView) rowView(all.getView(), 0).findViewById(R.id.status);
        // Two seconds of main-looper time lets any countdown still attached to the reused row
        // tick. The text must stay 已付款 after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("已付款", status.getText().toString());
    }

    @Test
    public void aModelPageWithoutOfferOrLoginOrdersNothing() throws Exception {
        // No offer on the model: the button asks for the low price instead of ordering.
        final CarDetailsActivity plain = launch(CarDetailsActivity.class, new Intent().putExtra("carStyleId", 211));
        final TextView ask = (TextView) plain.findViewById(R.id.submit_order);
        // The loading layout goes once the reply is handled, so the button's text is final by
        // then.
        waitFor(() -> plain.findViewById(R.id.layout_load).getVisibility() == View.GONE);
        assertEquals("低价咨询", ask.getText().toString());
        click(ask);
        assertEquals("Model 3 后轮驱动版", shadowOf(plain).getNextStartedActivity().getStringExtra("name"));

        // On offer but nobody logged in: the server refuses, login opens and the model page stays.
        int before = server.list("shop", "orders").size();
        final CarDetailsActivity model = launch(CarDetailsActivity.class, new Intent().putExtra("carStyleId", 101));
        final TextView submit = (TextView) model.findViewById(R.id.submit_order);
        waitFor(() -> "立即支付".equals(submit.getText().toString()));
        // No token is set in this test, so the server refuses the order and the page starts the
        // login screen.
        click(submit);
        waitFor(() -> {
            // peek leaves the intent queued, so repeated polls keep seeing it until it is there.
            Intent next = shadowOf(model).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The model page stays open under the login screen.
        assertFalse(model.isFinishing());
        assertEquals(before, server.list("shop", "orders").size());
    }

    @Test
    public void anUnknownModelSaysSoAndStopsLoading() throws Exception {
        // Id 999 is unknown to the stub. The page shows the server's message, drops its loading
        // layout and falls back to the enquiry button.
        final CarDetailsActivity model = launch(CarDetailsActivity.class, new Intent().putExtra("carStyleId", 999));
        waitFor(() -> model.findViewById(R.id.layout_load).getVisibility() == View.GONE);
        assertEquals("车型不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("低价咨询", ((TextView) model.findViewById(R.id.submit_order)).getText().toString());
    }

    @Test
    public void photosPageThroughTheirGroups() throws Exception {
        final CarPhotoTabActivity photos = launch(CarPhotoTabActivity.class,
                new Intent().putExtra("carStyleId", "101").putExtra("serialName", "秦PLUS EV 500km 豪华型"));
        // Three photo groups for model 101. fragment2 holds the interior group, which has one
        // photo.
        waitFor(() -> photos.photoList.size() == 3 && photos.fragment2.getView() != null);
        RecyclerView inside = (RecyclerView) photos.fragment2.getView().findViewById(R.id.rv);
        waitFor(() -> inside.getChildCount() == 1);
        // Tapping a photo opens the full view with its group type and its position within that
        // group.
        click(inside.getChildAt(0).findViewById(R.id.iv));
        Intent big = shadowOf(photos).getNextStartedActivity();
        assertEquals(2, big.getIntExtra("type", 0));
        assertEquals(0, big.getIntExtra("position", -1));

        // Interior photo 1 is page 3 of 4 (two outside photos come first); its tab is the red one.
        PhotoBannerActivity banner = launch(PhotoBannerActivity.class, big);
        TextView title = (TextView) banner.findViewById(R.id.tv_title);
        ViewPager vp = (ViewPager) banner.findViewById(R.id.vp);
        int red = banner.getResources().getColor(R.color.red);
        int white = banner.getResources().getColor(R.color.white);
        // Page 3 of 4 is index 2, and the interior tab is red while the others stay white.
        assertEquals("3/4", title.getText().toString());
        assertEquals(2, vp.getCurrentItem());
        assertEquals(red, color(banner, R.id.ns));
        assertEquals(white, color(banner, R.id.wg));

        // Moving to the last page relabels the title and moves the red tab to the last group.
        vp.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/4", title.getText().toString());
        assertEquals(red, color(banner, R.id.gt));
        assertEquals(white, color(banner, R.id.ns));

        // A tab tap jumps to the first photo of its group, here index 0 of the first group.
        click(banner.findViewById(R.id.wg));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, vp.getCurrentItem());
        assertEquals("1/4", title.getText().toString());
        assertEquals(red, color(banner, R.id.wg));
        assertEquals(white, color(banner, R.id.gt));

        // A model without official images has two groups; both show.
        final CarPhotoTabActivity two = launch(CarPhotoTabActivity.class,
                new Intent().putExtra("carStyleId", "211").putExtra("serialName", "Model 3 后轮驱动版"));
        // Model 211 has only two groups, and the interior one still shows its photo.
        waitFor(() -> two.photoList.size() == 2 && two.fragment2.getView() != null);
        RecyclerView interior = (RecyclerView) two.fragment2.getView().findViewById(R.id.rv);
        waitFor(() -> interior.getChildCount() == 1);
    }

    @Test
    public void aSearchShowsMatchesAndRecordsHistory() throws Exception {
        final ShopSearchActivity search = launch(ShopSearchActivity.class, new Intent());
        final RecyclerView brands = (RecyclerView) search.findViewById(R.id.brand_rv);
        // Three hot brands load first. No history exists yet, so the recent-searches block is
        // hidden.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.lastest_searches).getVisibility());

        EditText box = (EditText) search.findViewById(R.id.etSearch);
        // 秦 is searched twice, so the history must hold one row for it, not two.
        for (String key : new String[]{"秦", "Model", "秦"}) {
            box.setText(key);
            // The IME done action starts the search, as the keyboard's done key would.
            box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            final String k = key;
            // Each search is waited for until the first result matches its own key, so a stale
            // list from the previous key is not mistaken for it.
            waitFor(() -> !rows(root(search)).isEmpty()
                    && ((ShopSearchEntity.CarStyleInfoBeanListBean) rows(root(search)).get(0)).getCarStyleDesc().contains(k));
        }
        // The last search: the two 秦 models, the matching series, the history shown in place of the hot lists.
        assertEquals(2, rows(root(search)).size());
        // A result row opens the model's details with that model's id.
        click(rowView(root(search), 0).findViewById(R.id.layout));
        assertEquals(((ShopSearchEntity.CarStyleInfoBeanListBean) rows(root(search)).get(0)).getId(),
                shadowOf(search).getNextStartedActivity().getIntExtra("carStyleId", -1));
        assertTrue(texts(root(search)).contains("秦PLUS EV"));
        // With results shown, the idle layout of hot lists is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.layout_search).getVisibility());
        // One row a keyword, the repeated one now the newest.
        List<ShopSearchInfo> history = search.getDbManager().findAll(ShopSearchInfo.class);
        assertEquals(2, history.size());
        assertEquals("Model", history.get(0).getName());
        assertEquals("秦", history.get(1).getName());

        // Opened again, a tap on a recent search lists its results beside, not under, the idle page.
        final ShopSearchActivity again = launch(ShopSearchActivity.class, new Intent());
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv)).getChildCount() == 2);
        click(((RecyclerView) again.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.name));
        waitFor(() -> rows(root(again)).size() == 2);
        Rect row = new Rect(), idle = new Rect();
        assertTrue(rowView(root(again), 0).getGlobalVisibleRect(row));
        again.findViewById(R.id.layout_search).getGlobalVisibleRect(idle);
        // The results and the idle page are measured in screen coordinates and must not overlap.
        assertFalse(Rect.intersects(row, idle));

        // Clearing the history, once confirmed, empties it.
        box.setText("");
        click(search.findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's positive button does the deletion. findAll may give null or an
        // empty list for no rows, so both pass.
        click(confirm.findViewById(R.id.btn_pos));
        assertTrue(search.getDbManager().findAll(ShopSearchInfo.class) == null
                || search.getDbManager().findAll(ShopSearchInfo.class).isEmpty());
        // With no history, the recent-searches block hides again and the idle page returns.
        assertEquals(View.GONE, search.findViewById(R.id.lastest_searches).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search).getVisibility());
    }

    private LowPriceActivity enquiry() {
        // The enquiry page as a series or model would open it, named for the series.
        return launch(LowPriceActivity.class, new Intent().putExtra("name", "秦PLUS EV"));
    }

    /** Picks the city of one row as SelectorCityActivity would: it posts the chosen place. */
    private static void pick(LowPriceActivity page, int rowId, String city) {
        // The row tap must start the picker. The chosen place is then posted straight on the bus,
        // and the looper runs so the page's handler fills that row.
        click(page.findViewById(rowId));
        assertEquals(SelectorCityActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(location(city));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChooseLocationEntity location(String city) {
        ChooseLocationEntity e = new ChooseLocationEntity();
        // Only the name is set, since the enquiry sends city names.
        e.setName(city);
        return e;
    }

    @Test
    public void aLowPriceEnquiryReachesTheServerWithTheChosenCities() throws Exception {
        final LowPriceActivity page = enquiry();
        pick(page, R.id.cardCityLayout, "上海");
        pick(page, R.id.buyCarCityLayout, "北京");
        // After the second pick, the card row still holds its own city, so each pick filled only
        // the row that was tapped.
        assertEquals("上海", ((TextView) page.findViewById(R.id.cardCity)).getText().toString());
        ((EditText) page.findViewById(R.id.userName)).setText("张伟");
        ((EditText) page.findViewById(R.id.mobileNumber)).setText("13800000001");
        click(page.findViewById(R.id.submit));
        // The page finishes only after the server has accepted the enquiry.
        waitFor(page::isFinishing);

        // The first recorded enquiry holds the names and number typed and picked above.
        JsonObject sent = server.list("shop", "floorPrices").get(0).getAsJsonObject();
        assertEquals("秦PLUS EV", StubServer.str(sent, "carStyleName"));
        assertEquals("上海", StubServer.str(sent, "cardCity"));
        assertEquals("北京", StubServer.str(sent, "buyCarCity"));
        assertEquals("13800000001", StubServer.str(sent, "mobileNumber"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEnquiryMissingAPartIsRefusedBeforeItIsSent() throws Exception {
        LowPriceActivity page = enquiry();
        View submit = page.findViewById(R.id.submit);
        // The checks run in order, each naming the first missing part.
        click(submit);
        assertEquals("请选择上牌城市", ShadowToast.getTextOfLatestToast());
        pick(page, R.id.cardCityLayout, "上海");
        click(submit);
        assertEquals("请选择购车城市", ShadowToast.getTextOfLatestToast());
        pick(page, R.id.buyCarCityLayout, "北京");
        ((EditText) page.findViewById(R.id.userName)).setText("   ");
        click(submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.userName)).setText("张伟");
        click(submit);
        assertEquals("请输入电话号", ShadowToast.getTextOfLatestToast());
        // Every refused submit left the page open, and the server recorded no enquiry.
        assertFalse(page.isFinishing());
        assertEquals(0, server.list("shop", "floorPrices").size());
    }

    @Test
    public void aRefundRequestIsRecorded() throws Exception {
        logIn();
        // WeChat pay never pays here: the test marks the order paid.
        order("NO202405010001").addProperty("status", 1);
        OrderActivity orders = launch(OrderActivity.class, new Intent());
        // Fragment 2 is the paid tab; this order is its only row.
        final OrderFragment paid = (OrderFragment) orders.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> paid.getView() != null && !rows(paid.getView()).isEmpty());
        assertEquals(1, rows(paid.getView()).size());
        final TextView pay = (TextView) rowView(paid.getView(), 0).findViewById(R.id.pay);
        assertEquals("申请退款", pay.getText().toString());

        // Without a reason nothing is sent.
        click(pay);
        // Confirming with the reason box empty is refused by the page, and the order stays at
        // status 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order("NO202405010001").get("status").getAsInt());

        click(pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_title)).setText("计划有变");
        click(dialog.findViewById(R.id.btn_pos));
        // The server moves the order to 3, and the row's button changes to 已申请退款 without a manual
        // refresh.
        waitFor(() -> order("NO202405010001").get("status").getAsInt() == 3
                && "已申请退款".equals(((TextView) rowView(paid.getView(), 0).findViewById(R.id.pay)).getText().toString()));
        // The server keeps the reason that was sent.
        assertEquals("计划有变", StubServer.str(order("NO202405010001"), "refundReason"));
    }
}
