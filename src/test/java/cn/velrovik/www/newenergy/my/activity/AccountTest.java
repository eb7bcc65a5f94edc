/*
 * Drives the account pages end to end under Robolectric, against a StubServer started fresh before
 * each test. Each test launches real activities, types into their views and taps them. It then
 * idles the main looper until the server's JSON lists, the shared preferences, the latest toast or
 * a finishing page show the outcome. Helpers wrap the repeated steps: logInUser1 writes the
 * preferences a login would leave, requestCode reads back the code the server issued, and hostMine
 * puts the mine fragment in a bare activity. Assertions check what reached the server as well as
 * what the UI shows.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.texts;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.entity.IntegralEntity;
import cn.velrovik.www.newenergy.my.fragment.MineFragment;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account: login, password, third-party bind, profile, mine page, feedback, points, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private Context app;

    @Before
    public void startServer() {
        server = StubServer.startForTests();
        app = RuntimeEnvironment.getApplication();
    }

    /** User 1 (小张) as a finished login leaves the preferences. */
    private void logInUser1() {
        // Writes the preferences directly and makes no request. The token matches the one the
        // server holds for user 1, so pages opened afterwards are accepted as logged in.
        PreferenceConstants.sendToken("1", "小张", "张伟", "13800000001", "2024-05-01 09:30:00", "token-user-1", "upload/head/1.png", "1");
    }

    /**
     * Looks a user up in the server's account users list by one field. Tests read the record after
     * an action to see what the server stored.
     */
    private JsonObject user(String field, String value) {
        return StubServer.find(server.list("account", "users"), field, value);
    }

    /**
     * Only the latest toast is compared, so a toast with the same text left by an earlier step
     * satisfies the wait at once.
     */
    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap; the looper then runs, as Butter Knife's click listeners take no tap until it has. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible before returning it,
        // so its views exist and can be typed into right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** The mine page as the home screen hosts it: a fragment in some activity. */
    private FragmentActivity hostMine() {
        // A plain FragmentActivity is enough as the host, because the test only needs the
        // fragment's views under android.R.id.content.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. The idle that follows runs what the
        // fragment posted while being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static List<?> rows(Activity a) {
        // Goes through the LRecyclerViewAdapter wrapper to the inner BaseListAdapter. The result
        // counts the loaded items, not the rows on screen.
        LRecyclerView list = (LRecyclerView) a.findViewById(R.id.list);
        return ((BaseListAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getDataList();
    }

    /** Asks the server for a code from the page's getcode button and returns the code it issued. */
    private String requestCode(Activity a, String mobile) throws Exception {
        // The code is never typed by hand. The test waits until the server has recorded a code for
        // this mobile and returns that code, so later steps send exactly what the server expects.
        tap(a, R.id.getcode);
        waitFor(() -> server.issuedCode(mobile) != null);
        return server.issuedCode(mobile);
    }

    @Test
    public void loginWithTheIssuedCodeStoresTheTokenAndClosesThePage() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("手机快捷登录", text(login.getWindow().getDecorView(), R.id.title));
        type(login, R.id.moblieNumber_code, "13800000001");
        String code = requestCode(login, "13800000001");
        // After a successful request the button's label turns into the resend countdown.
        assertTrue(text(login.getWindow().getDecorView(), R.id.getcode).endsWith("秒后重新获取"));

        type(login, R.id.code, code);
        tap(login, R.id.login);
        // Finishing the page is the signal that the login answer has been handled and the
        // preferences written.
        waitFor(login::isFinishing);

        String token = PreferenceUtils.getString(app, PreferenceConstants.TOKEN);
        assertNotNull(token);
        // The stored token must be the server's token for user 1, not just any non-null value.
        assertEquals(StubServer.str(user("id", "1"), "token"), token);
        assertEquals("1", PreferenceUtils.getString(app, PreferenceConstants.ID));
        assertEquals("小张", PreferenceUtils.getString(app, PreferenceConstants.NICK_NAME));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The code and the login reach the server encrypted.
        assertTrue(server.servedOverTls("/caruser/app/login/v1/appSendCode"));
        assertTrue(server.servedOverTls("/caruser/app/login/v1/moblielogin"));
    }

    @Test
    public void aWrongCodeAMalformedPhoneAndUnequalPasswordsAreRefused() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Ten digits fail the phone check on the client. The following assert confirms that no
        // code was requested from the server.
        type(login, R.id.moblieNumber_code, "1380000000");
        tap(login, R.id.getcode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.issuedCode("1380000000"));

        type(login, R.id.moblieNumber_code, "13800000001");
        String code = requestCode(login, "13800000001");
        // Always types a code that differs from the issued one: 111111 if the server issued
        // 000000, otherwise 000000.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertNull(PreferenceUtils.getString(app, PreferenceConstants.TOKEN));
        // The refused login leaves user 1's server token unchanged.
        assertEquals("token-user-1", StubServer.str(user("id", "1"), "token"));

        // Password mode: the same phone check, and a wrong password gets the server's refusal.
        tap(login, R.id.login_change);
        // Switching to password mode hides the code layout and retitles the page.
        assertEquals(View.GONE, login.findViewById(R.id.login_code).getVisibility());
        assertEquals("帐号密码登录", text(login.getWindow().getDecorView(), R.id.title));
        // Eleven digits but starting with 2, so the number is refused on the client before any
        // request is made.
        type(login, R.id.moblieNumber_pw, "23800000001");
        type(login, R.id.pw, "123456");
        tap(login, R.id.login);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.moblieNumber_pw, "13800000001");
        type(login, R.id.pw, "654321");
        tap(login, R.id.login);
        waitForToast("手机号或密码错误");
        assertNull(PreferenceUtils.getString(app, PreferenceConstants.TOKEN));

        // Retrieving: the two passwords must match before anything is sent.
        Retrieve2Activity retrieve = launch(Retrieve2Activity.class, new Intent(app, Retrieve2Activity.class).putExtra("mobile", "13800000002"));
        type(retrieve, R.id.code, requestCode(retrieve, "13800000002"));
        type(retrieve, R.id.pw1, "newpw1");
        type(retrieve, R.id.pw2, "newpw2");
        // The mismatch message appears as the second password is typed, without any tap.
        assertEquals("两次输入密码不一样", text(retrieve.getWindow().getDecorView(), R.id.show));
        tap(retrieve, R.id.submit);
        // Gives any request a submit might have sent 200 ms of looper time. The issued code is
        // still on record and user 2's password is unchanged, which shows the submit sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(server.issuedCode("13800000002"));
        assertEquals("abc123", StubServer.str(user("id", "2"), "password"));
    }

    @Test
    public void retrievingThePasswordWithACodeLetsTheNewOneLogIn() throws Exception {
        // The FIND type selects the find-password flow and its title.
        Retrieve1Activity step1 = launch(Retrieve1Activity.class, new Intent(app, Retrieve1Activity.class).putExtra("type", Retrieve1Activity.FIND));
        assertEquals("找回密码", text(step1.getWindow().getDecorView(), R.id.title));
        type(step1, R.id.mobile, "13800000002");
        tap(step1, R.id.next);
        // Robolectric does not start the next page itself. The test takes the intent step 1
        // started and launches step 2 with it, so the mobile typed on step 1 reaches step 2
        // through that intent.
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(Retrieve2Activity.class.getName(), next.getComponent().getClassName());

        Retrieve2Activity step2 = launch(Retrieve2Activity.class, next);
        String code = requestCode(step2, "13800000002");
        type(step2, R.id.code, code);
        type(step2, R.id.pw1, "newpw1");
        type(step2, R.id.pw2, "newpw1");
        tap(step2, R.id.submit);
        // A successful change finishes both steps, not just the one that submitted.
        waitFor(() -> step2.isFinishing() && step1.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Like the login requests, the password change is checked to have been served over TLS.
        assertTrue(server.servedOverTls("/caruser/app/login/v1/updatePassword"));

        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.login_change);
        type(login, R.id.moblieNumber_pw, "13800000002");
        type(login, R.id.pw, "newpw1");
        tap(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals("2", PreferenceUtils.getString(app, PreferenceConstants.ID));
        assertEquals(StubServer.str(user("id", "2"), "token"), PreferenceUtils.getString(app, PreferenceConstants.TOKEN));
    }

    @Test
    public void aThirdPartySignInIsCancelledAndPerfectDataBindsThePhone() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // In this environment the third-party authorization comes back cancelled, so a toast is
        // shown and no page is started.
        tap(login, R.id.iv_wx);
        assertEquals("取消了微信授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The page's declared permissions are granted before launch, so the binding flow runs
        // without a permission request.
        shadowOf(login.getApplication()).grantPermissions(PerfectDataActivity.permissions);
        Intent intent = new Intent(app, PerfectDataActivity.class)
                .putExtra("type", 3).putExtra("nicekName", "微信用户").putExtra("openId", "wx-openid-9");
        PerfectDataActivity bind = launch(PerfectDataActivity.class, intent);
        type(bind, R.id.moblieNumber, "13900000009");
        String code = requestCode(bind, "13900000009");
        type(bind, R.id.code, code);
        tap(bind, R.id.submit);
        waitFor(bind::isFinishing);

        JsonObject user = user("moblieNumber", "13900000009");
        // The server keeps the open id under the sign-in type, here 3, inside the user's openIds
        // object.
        assertEquals("wx-openid-9", StubServer.str(user.getAsJsonObject("openIds"), "3"));
        assertEquals("微信用户", PreferenceUtils.getString(app, PreferenceConstants.NICK_NAME));
        assertEquals(StubServer.str(user, "token"), PreferenceUtils.getString(app, PreferenceConstants.TOKEN));
    }

    @Test
    public void editingTheProfileReachesTheServerAndTheMinePage() throws Exception {
        logInUser1();
        PersonalDataActivity profile = launch(PersonalDataActivity.class);
        assertEquals("小张", text(profile.getWindow().getDecorView(), R.id.nickName));

        // A picture from the gallery is uploaded at once.
        tap(profile, R.id.headpic);
        // The head-picture tap starts a gallery pick for a result, which the test answers itself.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a real 8 by 8 PNG into the cache directory, so the page has a readable image
        // behind the file Uri it receives.
        File png = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload happens as soon as the picture is returned, before any submit.
        waitFor(() -> server.upload("upload/1/head.png") != null);
        // The page takes the uploaded path from the server's answer before it can be saved.
        java.lang.reflect.Field headUrl = PersonalDataActivity.class.getDeclaredField("headUrl");
        headUrl.setAccessible(true);
        waitFor(() -> "upload/1/head.png".equals(headUrl.get(profile)));

        type(profile, R.id.nickName, "新昵称");
        tap(profile, R.id.submit);
        waitFor(profile::isFinishing);
        JsonObject user = user("id", "1");
        assertEquals("新昵称", StubServer.str(user, "nicekName"));
        assertEquals("upload/1/head.png", StubServer.str(user, "headPortraitUrl"));
        assertEquals("upload/1/head.png", PreferenceUtils.getString(app, PreferenceConstants.HEADPIC_URL));

        // A mine page built after the save shows the new nickname.
        FragmentActivity host = hostMine();
        assertEquals("新昵称", text(host.findViewById(android.R.id.content), R.id.nickName));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        tap(feedback, R.id.submit);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.conent, "希望增加充电桩地图");
        // The counter shows typed length over the limit: the content is 9 characters, giving
        // 9/250.
        assertEquals("9/250", text(feedback.getWindow().getDecorView(), R.id.number));
        tap(feedback, R.id.submit);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.mobile, "13700000000");
        tap(feedback, R.id.submit);
        waitFor(feedback::isFinishing);

        // get(0) relies on this submit being the only feedback in the list, which holds because
        // the server is fresh for each test.
        JsonObject item = server.list("account", "feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加充电桩地图", StubServer.str(item, "content"));
        assertEquals("13700000000", StubServer.str(item, "moblieNumber"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts user 1's sign-in records that the server holds for the last 24 hours.
     */
    private int todaysSignIns() {
        int n = 0;
        // A rolling window of now minus 86,400,000 ms, not a calendar day. A record made a minute
        // ago always falls inside it.
        long dayStart = System.currentTimeMillis() - 86_400_000L;
        for (JsonElement e : server.list("account", "integrals")) {
            JsonObject o = e.getAsJsonObject();
            // createDate is kept as a string of epoch milliseconds and is parsed only for records
            // that match the user and type.
            if ("1".equals(StubServer.str(o, "userId")) && "签到".equals(StubServer.str(o, "typeName"))
                    && Long.parseLong(StubServer.str(o, "createDate")) > dayStart) n++;
        }
        return n;
    }

    @Test
    public void aSignInAddsPointsOnceADayAndTheListShowsIt() throws Exception {
        logInUser1();
        IntegralActivity points = launch(IntegralActivity.class);
        // The page shows the server's starting total of 20 and its 3 list rows. Both are awaited,
        // because the total and the list load separately.
        waitFor(() -> "20".equals(text(points.getWindow().getDecorView(), R.id.tv_integral)) && rows(points).size() == 3);
        assertFalse(points.findViewById(R.id.iv_integral).isSelected());

        tap(points, R.id.iv_integral);
        // One sign-in adds 5 points, so the total goes from 20 to 25 and the list from 3 rows to
        // 4, with the new record first.
        waitFor(() -> "25".equals(text(points.getWindow().getDecorView(), R.id.tv_integral)) && rows(points).size() == 4);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        IntegralEntity.DataBean.ListBean newest = (IntegralEntity.DataBean.ListBean) rows(points).get(0);
        assertEquals("签到", newest.getTypeName());
        assertEquals(5, newest.getIntegral());
        assertTrue(points.findViewById(R.id.iv_integral).isSelected());

        // Signed already: a second tap sends nothing, on this page or a new one.
        tap(points, R.id.iv_integral);
        // A new page learns from the server that today's sign-in exists, so it starts selected and
        // its tap sends nothing either.
        IntegralActivity again = launch(IntegralActivity.class);
        waitFor(() -> "25".equals(text(again.getWindow().getDecorView(), R.id.tv_integral)));
        assertTrue(again.findViewById(R.id.iv_integral).isSelected());
        tap(again, R.id.iv_integral);
        // Leaves 200 ms for any request the taps might have sent before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Three taps across two pages leave exactly one sign-in record in the window.
        assertEquals(1, todaysSignIns());
    }

    @Test
    public void aSignInTheServerAlreadyHasTodayIsRefused() throws Exception {
        logInUser1();
        IntegralActivity points = launch(IntegralActivity.class);
        waitFor(() -> "20".equals(text(points.getWindow().getDecorView(), R.id.tv_integral)));
        // Signed in meanwhile on another device.
        JsonObject other = new JsonObject();
        other.addProperty("id", "9");
        other.addProperty("userId", "1");
        other.addProperty("typeName", "签到");
        other.addProperty("integral", 5);
        other.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
        server.list("account", "integrals").add(other);

        tap(points, R.id.iv_integral);
        waitForToast("签到失败");
        // The refused tap added no record; the one from the other device is still the only one.
        assertEquals(1, todaysSignIns());
    }

    @Test
    public void settingsSwitchPushAndLogOutSoTheMinePageAsksToLogIn() throws Exception {
        logInUser1();
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("退出当前账号", text(settings.getWindow().getDecorView(), R.id.logout));
        // The push switch follows the JPush stand-in both ways.
        assertTrue(settings.findViewById(R.id.tab_jpush_mysetting).isSelected());
        tap(settings, R.id.tab_jpush_mysetting);
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(settings.findViewById(R.id.tab_jpush_mysetting).isSelected());
        tap(settings, R.id.logout);
        // Logging out asks first; the positive button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(settings::isFinishing);
        assertNull(PreferenceUtils.getString(app, PreferenceConstants.TOKEN));
        // The server clears user 1's token as well, so logout is recorded on the server and not
        // only in the preferences.
        assertNull(StubServer.str(user("id", "1"), "token"));

        FragmentActivity host = hostMine();
        View mine = host.findViewById(android.R.id.content);
        assertEquals("未登录", text(mine, R.id.nickName));
        // Tapping the personal entry while logged out shows a toast and starts LoginActivity
        // instead of the profile.
        mine.findViewById(R.id.tab_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录，请登陆！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearTheCache() throws Exception {
        // Seeds a cache file under the directory the settings page measures.
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "x"))) {
            // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals as 1.50KB.
            out.write(new byte[1536]);
        }
        SettingActivity settings = launch(SettingActivity.class);
        View cache = settings.findViewById(R.id.cache_mysetting);
        // texts lists the shown TextViews in layout order: the label first, then the size.
        assertEquals("[清理缓存, 1.50KB]", texts(cache).toString());
        tap(settings, R.id.cache_mysetting);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // After the confirmed clear, the size reads 0.00B and the directory itself is gone.
        assertEquals("[清理缓存, 0.00B]", texts(cache).toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(dir.exists());
    }

    @Test
    public void aStaleTokenSendsTheUserToLogin() throws Exception {
        // A token the server does not know, with the other fields as a login would store them,
        // some of them null.
        PreferenceConstants.sendToken("1", "小张", null, "13800000001", null, "stale-token", null, "1");
        IntegralActivity points = launch(IntegralActivity.class);
        // Both of the page's requests, the points and their list, are refused and send to login;
        // waiting for both keeps a late one from clearing the next test's login.
        final List<Intent> started = new ArrayList<>();
        // Each poll drains one started intent and keeps it, because getNextStartedActivity returns
        // each intent only once.
        waitFor(() -> {
            Intent next = shadowOf(points).getNextStartedActivity();
            if (next != null) started.add(next);
            return started.size() == 2;
        });
        // Besides starting the login page, the refused page closes itself and the stored token and
        // id are removed.
        assertTrue(points.isFinishing());
        assertEquals(LoginActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertNull(PreferenceUtils.getString(app, PreferenceConstants.TOKEN));
        assertNull(PreferenceUtils.getString(app, PreferenceConstants.ID));
    }
}
