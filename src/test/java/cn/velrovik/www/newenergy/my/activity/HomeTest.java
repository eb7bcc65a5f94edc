/*
 * Robolectric tests launch HomeActivity through the package's launch intent, against a StubServer
 * started before each test. newVersion rewrites the server's version record to choose whether an
 * update dialog appears, whether it is forced and what it says. drainBackground waits for the
 * activity's background handler to run everything queued, then idles the UI, so a later check sees
 * the results of startup requests. One test points the app's HTTP proxy port at a local HttpServer
 * that answers every path with the same failure body, then restores the port.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.shows;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.texts;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.velrovik.www.newenergy.my.NewsTestSupport;
import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.MobileNetworkTipDialog;
import cn.velrovik.www.newenergy.base.dialog.ios.ProgersssDialog;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.my.dialog.UpdataDialog;
import cn.velrovik.www.newenergy.my.fragment.CarShopFragment;
import cn.velrovik.www.newenergy.my.fragment.FindFragment;
import cn.velrovik.www.newenergy.my.fragment.FirstFragment;
import cn.velrovik.www.newenergy.my.fragment.MineFragment;
import cn.velrovik.www.newenergy.my.fragment.RecruitFragment;
import cn.velrovik.www.newenergy.my.fragment.SquareCardFragment;

import com.google.gson.JsonObject;
import cn.jpush.android.api.JPushInterface;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home screen (launcher): root tabs, the "-2" rule and the version check with its download. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The download's URL; the test finds the downloaded file through AppUtils.getMd5CachePath of
     * this value.
     */
    private static final String APK = "http://static.evapp.example/app/newenergy.apk";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForTests();
        NewsTestSupport.forgetFileProviderRoots();
    }

    /** Opens the activity the launcher would open, as the launcher starts it. */
    private HomeActivity launch() throws Exception {
        // Going through the package manager also checks that the manifest makes HomeActivity the
        // launch activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Waits until the page's background thread has run what was queued so far, then idles the UI. */
    private static void drainBackground(HomeActivity home) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // A handler runs its messages in order, so when this marker runs, everything queued before
        // it has run.
        home.obtainBackgroundMessage().getTarget().post(() -> done.set(true));
        waitFor(done::get);
        // Then runs what the background work posted back to the main thread, such as dialogs or
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root page now shown (the others are hidden). */
    private static Fragment shown(HomeActivity home) {
        // Returns the first visible fragment in the manager's list, or null if none is visible.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * force is sent as a number and prompt as a string, matching the fields of the server's
     * version record.
     */
    private void newVersion(String name, int force, String prompt) {
        JsonObject version = server.data("account").getAsJsonObject("version");
        version.addProperty("versionname", name);
        version.addProperty("isForceUpdate", force);
        version.addProperty("isPromptUpdate", prompt);
    }

    @Test
    public void launcherOpensOnTheNewsTabWithTheServersTypesAndNoUpdateForTheSameVersion() throws Exception {
        newVersion("1.0", 0, "1");
        HomeActivity home = launch();
        assertTrue(shown(home) instanceof FirstFragment);
        assertTrue(home.findViewById(R.id.tab_home_first).isSelected());
        waitFor(() -> shows(home.findViewById(R.id.tablayout), "用车"));
        assertEquals("推荐", texts(home.findViewById(R.id.tablayout)).get(0));

        drainBackground(home);
        assertNull(ShadowDialog.getLatestDialog());
        // The first start reports the install once, with the push registration id.
        assertEquals(1, server.list("account", "installs").size());
        assertEquals(JPushInterface.getRegistrationID(home),
                StubServer.str(server.list("account", "installs").get(0).getAsJsonObject(), "jpushId"));
    }

    @Test
    public void eachBottomEntryShowsItsTab() throws Exception {
        HomeActivity home = launch();
        // The home entry comes last because FirstFragment is already shown at launch; clicking it
        // first would not show a change of tab.
        int[] ids = {R.id.tab_home_find, R.id.tab_home_shop, R.id.tab_home_recruit, R.id.tab_home_card,
                R.id.tab_home_mine, R.id.tab_home_first};
        Class<?>[] pages = {FindFragment.class, CarShopFragment.class, RecruitFragment.class,
                SquareCardFragment.class, MineFragment.class, FirstFragment.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shown(home).getClass());
            for (int id : ids) {
                // Exactly one entry is selected: the one just clicked.
                assertEquals(id == ids[i], home.findViewById(id).isSelected());
            }
        }
    }

    @Test
    public void dataErrorKeepsHomeOpenWithTheToast() throws Exception {
        // Port 0 lets the system pick a free port, bound to the loopback address only.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            // success is false and data is "-2", which makes up the "-2" rule's case; every path
            // gets this same body.
            byte[] body = "{\"success\":false,\"msg\":\"服务器繁忙\",\"data\":\"-2\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        broken.start();
        // The app's requests reach the server through http.proxyPort, so changing it sends them to
        // the broken server.
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        BaseApplication.getOkHttpClient().connectionPool().evictAll(); // pooled connections still lead to the stand-in
        try {
            HomeActivity home = launch();
            drainBackground(home);
            assertTrue(ShadowToast.showedToast("数据异常"));
            assertFalse(home.isFinishing());
        } finally {
            broken.stop(0);
            // Restored in finally so that later tests reach the StubServer again even if an
            // assertion fails.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            BaseApplication.getOkHttpClient().connectionPool().evictAll();
        }
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsItIntoTheCache() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        newVersion("1.0.1", 0, "1");
        HomeActivity home = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.content)).getText().toString());
        update.findViewById(R.id.ok).performClick();

        File apk = new File(AppUtils.getMd5CachePath(APK));
        waitFor(() -> apk.exists());
        // The file must hold exactly the bytes the server serves for the package.
        assertArrayEquals("新能源 安装包（占位文件）".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(home).getNextStartedActivity();
        // Once the download ends, the page starts the system installer with the package's MIME
        // type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MobileNetworkTipDialog);
    }

    @Test
    public void forcedUpdateOnAMobileNetworkWaitsAndAsksBeforeUsingData() throws Exception {
        // Forced (1) without a prompt flag ("0"); the dialog's cancel button then reads 退出.
        newVersion("2.0", 1, "0");
        HomeActivity home = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("退出", ((TextView) update.findViewById(R.id.cancel)).getText().toString());
        update.findViewById(R.id.ok).performClick();

        // No Wi-Fi network is set here, so the download waits for the mobile-network tip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MobileNetworkTipDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString().contains("移动网络"));
        // The tip is the latest dialog, so the progress dialog is looked for among all shown
        // dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgersssDialog));
    }
}
