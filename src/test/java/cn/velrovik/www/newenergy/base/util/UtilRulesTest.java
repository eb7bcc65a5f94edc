package cn.velrovik.www.newenergy.base.util;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.inter.TimeCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesRoundTripAndLogoutKeepsCityAndNewsTypes() {
        assertNull(PreferenceUtils.getString(app, "token"));
        assertEquals(7, PreferenceUtils.getInt(app, "none", 7));
        PreferenceUtils.setInt(app, "my_loction_city_id", 12);
        PreferenceUtils.setBoolean(app, "isShowHttpErrorDialog", true);
        assertEquals(12, PreferenceUtils.getInt(app, "my_loction_city_id", 0));
        assertTrue(PreferenceUtils.getBoolean(app, "isShowHttpErrorDialog", false));

        PreferenceConstants.sendToken("9", "小明", "王明", "13800138000", "1546300800000", "tk", "head.png", "1");
        PreferenceConstants.setNewsType("[{\"id\":1}]");
        PreferenceUtils.setString(app, PreferenceConstants.CITY, "深圳");
        assertEquals("tk", PreferenceUtils.getString(app, "token"));
        assertEquals("小明", PreferenceUtils.getString(app, "nicekName"));

        PreferenceConstants.clearToken();
        assertNull(PreferenceUtils.getString(app, "token"));
        assertNull(PreferenceUtils.getString(app, "uid"));
        assertEquals("[{\"id\":1}]", PreferenceConstants.getNewsType());
        assertEquals("深圳", PreferenceUtils.getString(app, PreferenceConstants.CITY));
        PreferenceConstants.clearNewsType();
        assertNull(PreferenceConstants.getNewsType());
    }

    @Test
    public void cachePathsAndCacheSize() throws Exception {
        String root = FileUtils.getFileCachePath();
        assertTrue(root.endsWith("/cn.velrovik.www.newenergy"));
        assertTrue(new File(root).isDirectory());
        String a = AppUtils.getMd5CachePath("http://static.app.example/a.apk");
        assertTrue(a.startsWith(root + "/download/"));
        assertEquals(a, AppUtils.getMd5CachePath("http://static.app.example/a.apk"));
        assertFalse(a.equals(AppUtils.getMd5CachePath("http://static.app.example/b.apk")));

        FileUtils.cleanCacheFile(app);
        assertEquals("0.00B", FileUtils.getCacheFileSize(app));
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "x"));
        out.write(new byte[1536]);
        out.close();
        assertEquals("1.50KB", FileUtils.getCacheFileSize(app));
        FileUtils.cleanCacheFile(app);
        assertEquals("0.00B", FileUtils.getCacheFileSize(app));
        assertEquals("1.50MB", AppUtils.byteToMB(1536 * 1024));
    }

    @Test
    public void dateFormatsCallersUse() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // release dates arrive as millisecond strings, a missing one as "0"
            assertEquals("1970/01/01", DateUtils.format("0", "yyyy/MM/dd"));
            assertEquals("2019/01/01", DateUtils.format("1546300800000", "yyyy/MM/dd"));
            long now = System.currentTimeMillis();
            assertEquals("刚刚", DateUtils.parseTime(now - 30 * 1000L));
            assertEquals("5分钟前", DateUtils.parseTime(now - 5 * 60 * 1000L - 1000));
            assertEquals("3小时前", DateUtils.parseTime(now - 3 * 3600 * 1000L - 1000));
            assertEquals("2天前", DateUtils.parseTime(now - 2 * 86400 * 1000L - 1000));
            assertEquals("2019-01-01", DateUtils.parseTime(1546300800000L));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void mobileNumberAndDeviceIdChecks() {
        assertTrue(RegexUtils.checkMobile("13800138000"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        assertFalse(RegexUtils.checkMobile("12345678901"));
        assertFalse(RegexUtils.checkMobile("1380013800"));
        assertFalse(RegexUtils.checkMobile("138001380001"));
        assertFalse(RegexUtils.checkMobile("1380013800a"));
        assertFalse(RegexUtils.checkMobile(" 13800138000"));

        // without the phone-state permission the device id falls back to ANDROID_ID
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("a1b2c3d4", PhoneUtils.getDeviceId(app));
        shadowOf(tm).setReadPhoneStatePermission(true);
        assertEquals("860000000000001", PhoneUtils.getDeviceId(app));
    }

    @Test
    public void countdownsTickTheirTextViews() {
        TextView getcode = new TextView(app);
        new CountDownTimerUtils(getcode, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3秒后重新获取", getcode.getText().toString());
        assertFalse(getcode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2秒后重新获取", getcode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("重新获取验证码", getcode.getText().toString());
        assertTrue(getcode.isClickable());

        // an unpaid order counts down to its deadline, then shows cancelled and reports status 2
        TextView status = new TextView(app);
        final int[] reported = {-1};
        new TextViewTimeCountUtil(3661000L, 1000, status, new TimeCallBack() {
            @Override
            public void setStatus(int s) {
                reported[0] = s;
            }
        }).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("待付款 剩余0天01:01:01", status.getText().toString());
        assertEquals(-1, reported[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3662000L));
        assertEquals("已取消", status.getText().toString());
        assertEquals(2, reported[0]);
    }
}
