/*
 * Robolectric tests drive the find area's activities against a StubServer that is started before
 * each test. The test changes the server's data to shape replies and reads its lists to see what
 * the app sent. The helpers find a shown view by its exact text, click through to its first
 * clickable ancestor, build activities to the resumed state, and pop the next started intent after
 * checking its target class. Each flow waits for server rows to render, clicks, then launches the
 * captured intent as the next screen. The scan tests share the static ScanningActivity.frame,
 * which is cleared after each test.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.rv.view.ArrowRefreshHeader;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The find area's screens against the stand-in server: rankings and a ranking's details, last
 * week's hot sources and a source's page, the navigation lists, and scan-to-log-in on a computer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FindTest {
    /**
     * Recreated for every test by startServer, so edits to its data in one test do not carry into
     * the next.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
    }

    @After
    public void noCamera() {
        // frame is static and would otherwise feed a previous test's image to a later scanner.
        ScanningActivity.frame = null;
    }

    /** The shown view whose text is exactly text, or null. */
    static TextView shown(View view, String text) {
        // A match needs the view itself to be shown, so its ancestors must be visible too.
        // contentEquals compares characters, so styled text with the same characters also matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order, so if several views carry the text, the first one in that
        // order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView hit = shown(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the row that shows text (the text's view or the first clickable parent). */
    static void click(Activity activity, String text) throws Exception {
        // Rows arrive asynchronously, so this waits for the text before looking the view up again.
        waitFor(() -> shown(root(activity), text) != null);
        View v = shown(root(activity), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted, such as fragment changes or started activities, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its first requests are already sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // This removes the intent from the shadow's queue, so a later call sees only activities
        // started afterwards.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The ranking list once it has loaded, then refreshed once more, and its refresh header is closed. */
    private RankingListActivity rankingList() throws Exception {
        RankingListActivity list = launch(RankingListActivity.class, new Intent());
        LRecyclerView rv = (LRecyclerView) list.findViewById(R.id.list);
        // Waits both for the first row and for the refresh header at adapter position 0 to
        // collapse to zero height, so the initial load has fully ended before a test starts its
        // own refresh.
        waitFor(() -> shown(root(list), "新能源车企风云榜") != null
                && ((ArrowRefreshHeader) rv.findViewHolderForAdapterPosition(0).itemView).getVisibleHeight() == 0);
        return list;
    }

    @Test
    public void rankingListOpensARankingWhoseDetailsShowTheServersRows() throws Exception {
        RankingListActivity list = rankingList();
        click(list, "新能源车企风云榜");
        waitFor(() -> shown(root(list), "2024年4月新能源车企风云榜") != null);
        // shown() ignores hidden views, so null here means the other ranking's entry is not
        // displayed.
        assertNull(shown(root(list), "2024年4月充电品牌风云榜"));

        // One ranking open at a time: opening the second closes the first.
        click(list, "充电品牌风云榜");
        waitFor(() -> shown(root(list), "2024年4月充电品牌风云榜") != null);
        assertNull(shown(root(list), "2024年4月新能源车企风云榜"));

        click(list, "2024年4月充电品牌风云榜");
        Intent intent = next(list, RankingDetailsActivity.class);
        // The id comes from the server's ranking data and is passed as a string extra.
        assertEquals("21", intent.getStringExtra("id"));

        RankingDetailsActivity details = launch(RankingDetailsActivity.class, intent);
        waitFor(() -> shown(root(details), "冬季充电体验调查") != null);
        // The view with id white is gone once the details have loaded.
        assertEquals(View.GONE, details.findViewById(R.id.white).getVisibility());
        assertTrue(shown(root(details), "2024年4月充电品牌风云榜") != null);
        assertTrue(shown(root(details), "充电圈") != null);
        assertTrue(shown(root(details), "2.1K") != null);
        assertTrue(shown(root(details), "3.1K") != null);
    }

    @Test
    public void aRefreshThatBringsNoRankingsEndsAndKeepsTheRows() throws Exception {
        RankingListActivity list = rankingList();
        LRecyclerView rv = (LRecyclerView) list.findViewById(R.id.list);
        // Empties the rankings the server returns, so the next refresh gets no rows.
        server.data("find").add("rankings", new com.google.gson.JsonArray());
        ArrowRefreshHeader header = (ArrowRefreshHeader) rv.findViewHolderForAdapterPosition(0).itemView;
        rv.refresh();
        // refresh() puts the header into the refreshing state at once, before any reply arrives.
        assertEquals(ArrowRefreshHeader.STATE_REFRESHING, header.getState());
        waitFor(() -> header.getState() == ArrowRefreshHeader.STATE_NORMAL && header.getVisibleHeight() == 0);
        assertTrue(shown(root(list), "新能源车企风云榜") != null);
    }

    @Test
    public void reviewingAnotherIssueReloadsTheDetailsInPlace() throws Exception {
        RankingDetailsActivity details = launch(RankingDetailsActivity.class,
                new Intent().putExtra("id", "12").putExtra("shareImg", "").putExtra("sharURL", ""));
        waitFor(() -> shown(root(details), "四月十大车企名单") != null);
        // Unreleased entries show their expected date instead of a read count.
        assertTrue(shown(root(details), "五月榜单预告") != null);
        assertTrue(shown(root(details), "预计发布时间：   2024/05/01") != null);

        LRecyclerView list = (LRecyclerView) details.findViewById(R.id.list);
        // Scrolls to the last row so the link to the other issue is laid out; shown() only sees
        // views that exist in the tree.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        click(details, "2024年3月新能源车企风云榜");
        waitFor(() -> shown(root(details), "三月销量冠军出炉") != null);
        assertNull(shown(root(details), "四月十大车企名单"));
        // No activity was started, so the other issue was loaded by this same activity.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void weekHotListsSourcesByReadsAndOpensASourcesPage() throws Exception {
        WeekHotActivity week = launch(WeekHotActivity.class, new Intent());
        waitFor(() -> shown(root(week), "充电圈") != null);
        assertTrue(shown(root(week), "4") != null);
        click(week, "充电圈");
        Intent intent = next(week, MediaHomeActivity.class);
        // The source id travels as a string extra.
        assertEquals("2", intent.getStringExtra("source"));

        MediaHomeActivity media = launch(MediaHomeActivity.class, intent);
        waitFor(() -> shown(root(media), "充电桩与充电服务的新鲜事") != null);
        assertTrue(shown(root(media), "上周第1名") != null);
        assertTrue(shown(root(media), "阅读数 98000") != null);
        // Cleared so that index 0 holds the share made by the click below.
        ShareAction.SHARED.clear();
        media.findViewById(R.id.iv_right).performClick();
        assertEquals("http://m.find-app.example/h5/media/2.html", ShareAction.SHARED.get(0).getWeb().toUrl());
    }

    @Test
    public void navigationListOpensItsDetails() throws Exception {
        NavigationListActivity nav = launch(NavigationListActivity.class,
                new Intent().putExtra("id", 1).putExtra("title", "热门车型"));
        assertTrue(shown(root(nav), "热门车型") != null);
        click(nav, "插电混动");
        Intent intent = next(nav, NavigationListDetailsActivity.class);
        assertEquals("phev", intent.getStringExtra("key"));

        NavigationListDetailsActivity details = launch(NavigationListDetailsActivity.class, intent);
        assertTrue(shown(root(details), "插电混动") != null);
        LRecyclerViewAdapter rows = (LRecyclerViewAdapter) ((LRecyclerView) details.findViewById(R.id.list)).getAdapter();
        // Counts the rows of the inner adapter rather than the wrapping LRecyclerViewAdapter.
        waitFor(() -> rows.getInnerAdapter().getItemCount() == 3);
    }

    private static Bitmap qrCode(String text) throws Exception {
        // ZXing encodes the text into a 200×200 matrix, where a true cell is a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Both matrix.get and setPixel take (column, row), so the image is not transposed.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Opens 电脑上传 on the résumé page of a user without a résumé, taps 扫一扫 with the camera
     * allowed and hands the scanner's answer back to the page.
     */
    private ComputerActivity scan(Bitmap frame) throws Exception {
        StubServer.find(server.list("account", "users"), "id", "2").addProperty("token", "token-user-2");
        PreferenceUtils.setString(BaseApplication.getContext(), PreferenceConstants.TOKEN, "token-user-2");
        MyResumeActivity resume = launch(MyResumeActivity.class, new Intent());
        View computer = resume.findViewById(R.id.tab_computer);
        // The résumé page shows the computer tab only after it loads, so this waits before
        // clicking.
        waitFor(computer::isShown);
        computer.performClick();
        ComputerActivity page = launch(ComputerActivity.class, next(resume, ComputerActivity.class));
        // With the camera already granted, tapping 扫一扫 starts the scanner directly instead of
        // asking for the permission.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanningActivity.frame = frame;
        page.findViewById(R.id.tab_scanning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ComputerActivity.SCANNING, asked.requestCode);
        // Only create() is run; the scanner has already finished by then and set its result from
        // the frame.
        ScanningActivity scanner = Robolectric.buildActivity(ScanningActivity.class, asked.intent).create().get();
        assertTrue(scanner.isFinishing());
        // The scanner was built on its own, so its result code and intent are handed to the page
        // by hand, with the original request.
        shadowOf(page).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return page;
    }

    @Test
    public void scanLoginLogsTheScannedUuidInOnTheServer() throws Exception {
        ComputerActivity page = scan(qrCode("pc-uuid-42"));
        // The page finishes itself once the server accepts the login.
        waitFor(page::isFinishing);
        assertEquals(1, server.list("find", "scanLogins").size());
        JsonObject login = server.list("find", "scanLogins").get(0).getAsJsonObject();
        assertEquals("pc-uuid-42", login.get("uuid").getAsString());
        assertEquals("2", login.get("userId").getAsString());
        assertEquals("电脑端登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrameWithoutQrCodeFailsTheScanAndSendsNothing() throws Exception {
        ComputerActivity page = scan(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // Advances the main looper by 200 ms so delayed work after the failed decode runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("find", "signs").size());
        // A failed scan leaves the page open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void refusedCameraShowsTheSettingsTipAndNoScanner() {
        // No permission is granted here, so the tap must ask for the camera.
        ComputerActivity page = launch(ComputerActivity.class, new Intent());
        page.findViewById(R.id.tab_scanning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as an activity started for result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(page).getNextStartedActivityForResult().intent.getAction());

        // Delivers a denial by calling the callback directly, as the user's answer would.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog.getWindow().getDecorView(), "提示") != null);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertFalse(page.isFinishing());
    }
}
