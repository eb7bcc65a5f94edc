/*
 * Exercises the business card pages against the StubServer, with user 1 logged in by token before
 * each test. logIn only swaps the stored token, so a test can act as user 1 and then user 2 in
 * turn. Seed data goes straight into the server's card, relation and follow lists. Results are
 * read back from those lists, from the adapters' loaded rows and from the laid-out rows. Sharing
 * is observed through ShareAction.SHARED, which is emptied in setup, and QR images are decoded
 * with ZXing to compare the link they hold.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.forgetBusSubscribers;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.SquareCardEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity1;
import cn.velrovik.www.newenergy.my.fragment.SquareCardFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Business cards: the square, my card, the card box, card details, sharing, follows. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private StubServer server;
    private Context app;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        // SHARED is static, so without this clear, shares from earlier tests would still be in the
        // list.
        ShareAction.SHARED.clear();
        // Every test starts as user 1. Tests that need user 2 switch with logInUser2.
        logIn("token-user-1");
    }

    private void logIn(String token) {
        // Only the stored token changes; the other login preferences are left as they were.
        PreferenceUtils.setString(app, "token", token);
    }

    /** User 2 (小李) signs in; with a card of their own when named. */
    private void logInUser2(String cardName) {
        // Puts token-user-2 on user 2's server record, so the token stored next is one the server
        // accepts.
        StubServer.find(server.list("account", "users"), "id", "2").addProperty("token", "token-user-2");
        if (cardName != null) {
            // User 2's card gets id 7, which the relation lookups later use as the target card id.
            server.list("card", "cards").add(card("7", "2", cardName));
        }
        logIn("token-user-2");
    }

    private static JsonObject card(String id, String userId, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("userId", userId);
        c.addProperty("name", name);
        // The phone is built from the id: card 7 gets 13800007.
        c.addProperty("telephone", "1380000" + id);
        c.addProperty("companyName", "示例公司");
        // Set to 1 so the card joins the square and can be listed and searched.
        c.addProperty("isJoinCardSquare", "1");
        return c;
    }

    /**
     * Returns the first relation from one card id to another, or null when the server holds none.
     */
    private JsonObject relation(String from, String to) {
        for (JsonElement e : server.list("card", "relations")) {
            JsonObject r = e.getAsJsonObject();
            if (from.equals(StubServer.str(r, "fromCardId")) && to.equals(StubServer.str(r, "toCardId"))) return r;
        }
        return null;
    }

    private static LRecyclerView list(View root) {
        return (LRecyclerView) root.findViewById(R.id.list);
    }

    private static List<?> rows(View root) {
        // Goes through the LRecyclerViewAdapter wrapper to the inner BaseListAdapter's data list,
        // which holds every loaded item, including pages scrolled past.
        return ((BaseListAdapter<?>) ((LRecyclerViewAdapter) list(root).getAdapter()).getInnerAdapter()).getDataList();
    }

    /** The names of the square's loaded cards. */
    private static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        for (Object o : rows(root)) {
            names.add(((SquareCardEntity.ListBean) o).getName());
        }
        return names;
    }

    /** The shown row whose title reads name, or null. */
    private static View row(View root, String name) {
        // Searches only the child views the RecyclerView has laid out, so a loaded item that is
        // off screen gives null here.
        LRecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = (TextView) rv.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.equals(title.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap; the looper then runs, as Butter Knife's click listeners take no tap until it has. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Clicks the positive button of the latest dialog without idling the looper. Callers then
        // wait for the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The square as the home screen hosts it: a fragment in some activity. */
    private FragmentActivity hostSquare() {
        // The looper is not idled here. Callers wait on the list instead, since the data arrives
        // from worker threads.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareCardFragment()).commitNow();
        return host;
    }

    /** The card box tab of the given index (0 名片录, 1 已递出, 2 已收到). */
    private static View boxTab(MyCardBoxActivity box, int index) {
        // Takes the tab's fragment from the pager adapter and returns its view. The lists are then
        // read through that view.
        ViewPager vp = (ViewPager) box.findViewById(R.id.vp);
        Fragment tab = ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        return tab.getView();
    }

    @Test
    public void theSquareListsTheServersCardsAndPages() throws Exception {
        // Adds 14 square cards, ids 100 to 113, owned by user 200, so the square has more than one
        // page.
        for (int i = 0; i < 14; i++) {
            server.list("card", "cards").add(card(String.valueOf(100 + i), "200", "会员" + i));
        }
        FragmentActivity host = hostSquare();
        final View view = host.findViewById(android.R.id.content);
        // The first page stops at 15 rows. Waiting for a named row as well makes sure the rows are
        // laid out, not just loaded.
        waitFor(() -> rows(view).size() == 15 && row(view, "王芳") != null);

        // Exchanged already: the call icon, no exchange button; the others may ask.
        View exchanged = row(view, "王芳");
        assertEquals(View.VISIBLE, exchanged.findViewById(R.id.ivstatus).getVisibility());
        assertEquals(View.GONE, exchanged.findViewById(R.id.tvstatus).getVisibility());
        assertEquals("申请交换", text(row(view, "刘洋"), R.id.tvstatus));

        // Scrolling to the last item loads the next page. That brings the list to 18, which leaves
        // 4 seeded cards listed besides the 14 added here.
        list(view).scrollToPosition(list(view).getAdapter().getItemCount() - 1);
        waitFor(() -> rows(view).size() == 18);
        // Neither the user's own card nor one kept out of the square is listed.
        assertFalse(names(view).contains("张伟"));
        assertFalse(names(view).contains("孙丽"));

        tap(view.findViewById(R.id.iv_right));
        assertEquals(SearchSquareCardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingMyCardStoresItAndTheSquareShowsIt() throws Exception {
        logInUser2(null);
        final MyCardActivity mine = launch(MyCardActivity.class);
        // No card yet: the form is shown straight away.
        waitFor(() -> mine.editCard.getVisibility() == View.VISIBLE);
        mine.nameEdit.setText("李娜");
        mine.telephoneEdit.setText("13800000002");
        mine.companynameEdit.setText("南方新能源");
        mine.positionnameEdit.setText("产品经理");
        // The area comes back from the three-level choice it opens.
        tap(mine.cityEdit);
        // The area field opens the city choice page. The test then plays that page's part by
        // posting the chosen area on the default EventBus.
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        ChooseCityEntity1 area = new ChooseCityEntity1();
        area.id1 = "110000";
        area.name1 = "北京";
        area.id2 = "110100";
        area.name2 = "北京市";
        area.id3 = "110105";
        area.name3 = "朝阳区";
        EventBus.getDefault().post(area);
        // The field shows the three level names joined with no separator.
        assertEquals("北京北京市朝阳区", mine.cityEdit.getText().toString());
        tap(mine.submit);
        // Saving switches the page from the form to the card display.
        waitFor(() -> mine.showCard.getVisibility() == View.VISIBLE);

        assertEquals("李娜", mine.nameShow.getText().toString());
        JsonObject saved = StubServer.find(server.list("card", "cards"), "userId", "2");
        assertEquals("13800000002", StubServer.str(saved, "telephone"));
        assertEquals("1", StubServer.str(saved, "isJoinCardSquare"));
        // Of the three levels, the server keeps the county's id under countyId.
        assertEquals("110105", StubServer.str(saved, "countyId"));
        assertEquals("北京北京市朝阳区", mine.detailedaddresShow.getText().toString());
        // Saving also marks in the preferences that the user has made a card.
        assertEquals("1", PreferenceUtils.getString(app, "isMakeCard"));

        // Checked as user 1, because the square never lists the viewer's own card.
        logIn("token-user-1");
        final SquareCardActivity square = launch(SquareCardActivity.class);
        waitFor(() -> names(root(square)).contains("李娜"));
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        logInUser2(null);
        final MyCardActivity mine = launch(MyCardActivity.class);
        waitFor(() -> mine.editCard.getVisibility() == View.VISIBLE);
        mine.telephoneEdit.setText("13800000002");
        // With the name empty, the name check fires first.
        tap(mine.submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        mine.nameEdit.setText("李娜");
        // A single space counts as empty, so a blank phone is refused too.
        mine.telephoneEdit.setText(" ");
        tap(mine.submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Leaves 200 ms for any stray request, then confirms that no card was saved for user 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(StubServer.find(server.list("card", "cards"), "userId", "2"));
    }

    @Test
    public void aHandedCardShowsAsSentAndReceivedAndTheBadgeCountsUnread() throws Exception {
        logInUser2("李娜");
        // User 2's card now exists on the server, and the test acts as user 1 from here.
        logIn("token-user-1");
        // User 1 finds user 2's card by key and hands their own card over.
        final SearchSquareCardActivity search = launch(SearchSquareCardActivity.class);
        // Before any key is entered, the search lists 5 cards.
        waitFor(() -> rows(root(search)).size() == 5);
        EditText key = (EditText) search.findViewById(R.id.etSearch);
        key.setText("李娜");
        // Sending the editor's done action runs the search as the keyboard's done key would.
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> rows(root(search)).size() == 1 && row(root(search), "李娜") != null);
        row(root(search), "李娜").findViewById(R.id.tvstatus).performClick();
        confirm();
        waitFor(() -> "申请中".equals(text(row(root(search), "李娜"), R.id.tvstatus)));
        // The hand-over request records a relation from card 1 to card 7 with status 1.
        assertEquals("1", StubServer.str(relation("1", "7"), "status"));

        // User 1: sent; one of the two cards received is still unread.
        final MyCardBoxActivity sender = launch(MyCardBoxActivity.class);
        // Both the sent row and the unread badge are awaited, because the badge count arrives
        // separately from the list.
        waitFor(() -> row(boxTab(sender, 1), "李娜") != null && sender.number.getVisibility() == View.VISIBLE);
        assertEquals("申请中", text(row(boxTab(sender, 1), "李娜"), R.id.tvstatus));
        assertEquals("1", sender.number.getText().toString());
        // Each tab loads on its own worker: wait for the received tab too.
        waitFor(() -> rows(boxTab(sender, 2)).size() == 2);

        // User 2: received, unread; agreeing exchanges the cards.
        logIn("token-user-2");
        final MyCardBoxActivity receiver = launch(MyCardBoxActivity.class);
        // User 2 sees user 1's card among the received ones, and the badge also shows 1.
        waitFor(() -> row(boxTab(receiver, 2), "张伟") != null && receiver.number.getVisibility() == View.VISIBLE);
        assertEquals("1", receiver.number.getText().toString());
        row(boxTab(receiver, 2), "张伟").findViewById(R.id.tvstatus).performClick();
        confirm();
        // An agreed card leaves the received tab.
        waitFor(() -> rows(boxTab(receiver, 2)).isEmpty());
        // Agreeing moves the relation to status 3 and marks it read.
        assertEquals("3", StubServer.str(relation("1", "7"), "status"));
        assertEquals("1", StubServer.str(relation("1", "7"), "isReadOp"));
    }

    @Test
    public void aUserWithoutACardIsSentToMakeOne() throws Exception {
        logInUser2(null);
        // The home screen, its mine and card tabs never shown; the find page's card square on top.
        forgetBusSubscribers();
        launch(HomeActivity.class);
        final SquareCardActivity square = launch(SquareCardActivity.class);
        final View view = root(square);
        waitFor(() -> row(view, "刘洋") != null);
        row(view, "刘洋").findViewById(R.id.tvstatus).performClick();
        confirm();
        waitFor(square::isFinishing);

        assertEquals("请先完善您的名片", ShadowToast.getTextOfLatestToast());
        // One card page opens, though two tabs listen for the request.
        List<String> started = new ArrayList<>();
        // Drains every intent the square started, one by one, until none is left.
        for (Intent next; (next = shadowOf(square).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(MyCardActivity.class.getName()), started);
        // The relation count is unchanged, so the refused exchange recorded nothing.
        assertEquals(3, server.list("card", "relations").size());
    }

    @Test
    public void aCardsDetailsPageShowsThatCardAndOnlyOnceExchanged() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page's static setIntent starts it from the host. The test launches the details page
        // with the intent that call started.
        CardBoxDetailsActivity.setIntent(host, "2", "王芳");
        final CardBoxDetailsActivity details = launch(CardBoxDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        // The telephone field is filled only after the details arrive from the server.
        waitFor(() -> "13700000011".equals(details.telephone.getText().toString()));
        assertEquals("王芳", text(root(details), R.id.tv_title));
        assertEquals("东风电驱科技有限公司", details.companyName.getText().toString());
        assertEquals("电池工程师", details.positionName.getText().toString());

        // Not exchanged: the server refuses and its reason is shown.
        CardBoxDetailsActivity.setIntent(host, "5", "赵磊");
        final CardBoxDetailsActivity refused = launch(CardBoxDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> "交换名片后才能查看".equals(ShadowToast.getTextOfLatestToast()));
        // For the refused card, the telephone field stays empty.
        assertEquals("", refused.telephone.getText().toString());
    }

    @Test
    public void theShareImageHoldsAQrCodeOfTheLinkAndIsShared() throws Exception {
        final MyCardActivity mine = launch(MyCardActivity.class);
        // User 1 already has a card, so the display shows without filling in the form.
        waitFor(() -> mine.showCard.getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.iv_right).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        final ShareImageActivity share = launch(ShareImageActivity.class, intent);

        assertEquals("张伟", share.nameShow.getText().toString());
        assertEquals("市场部 | 销售经理", share.positionNameShow.getText().toString());
        assertEquals("http://api.sample-vendor.example/caruser/appev_download.html", decode(share.iv));

        share.findViewById(R.id.iv_right).performClick();
        waitFor(() -> !ShareAction.SHARED.isEmpty());
        assertEquals("红点新能源", ShareAction.SHARED.get(0).getText());
        // The shared bitmap has the share layout's size, so it is drawn from that layout.
        assertEquals(share.shareLayout.getWidth(), share.bitmap.getWidth());
        assertEquals(share.shareLayout.getHeight(), share.bitmap.getHeight());
    }

    @Test
    public void recommendSharesTheDownloadLinkAsAQrCode() throws Exception {
        RecommendActivity recommend = launch(RecommendActivity.class);
        assertEquals("http://api.host.example/caruser/appev_download.html", decode(recommend.iv));
        recommend.findViewById(R.id.iv_right).performClick();
        assertEquals("蓝鲸出行", ShareAction.SHARED.get(0).getText());
    }

    private static String decode(ImageView iv) throws Exception {
        // Copies the image's pixels into an ARGB int array, the form RGBLuminanceSource takes.
        Bitmap qr = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // The hybrid binarizer turns luminance into black and white for the QR reader. decode
        // throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void aConfirmedSwipeDeleteCancelsAFollow() throws Exception {
        // Seeds two follows under user 1, keyed 1/1 and 1/2.
        for (String key : new String[]{"1/1", "1/2"}) {
            JsonObject follow = new JsonObject();
            follow.addProperty("key", key);
            server.list("job", "follows").add(follow);
        }
        final MyCooperationActivity follows = launch(MyCooperationActivity.class);
        waitFor(() -> row(root(follows), "北辰新能源汽车有限公司") != null && rows(root(follows)).size() == 2);
        // The swipe row's delete button only opens the confirmation dialog.
        row(root(follows), "北辰新能源汽车有限公司").findViewById(R.id.btnDelete).performClick();
        // Nothing happens before the confirmation.
        assertNotNull(StubServer.find(server.list("job", "follows"), "key", "1/1"));
        confirm();
        // Confirming removes only the chosen follow: the list drops to one row and only key 1/1
        // leaves the server.
        waitFor(() -> rows(root(follows)).size() == 1);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.find(server.list("job", "follows"), "key", "1/1"));
        assertNotNull(StubServer.find(server.list("job", "follows"), "key", "1/2"));
    }
}
