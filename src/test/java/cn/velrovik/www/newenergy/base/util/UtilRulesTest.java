/*
 * Checks two utility rules under Robolectric. Clearing the login removes the token and uid but
 * keeps the stored news types and city. The device id comes from the telephony service when the
 * phone-state permission is granted, and from the secure Android id when it is not.
 */
package cn.velrovik.www.newenergy.base.util;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.velrovik.www.newenergy.my.PreferenceConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutKeepsCityAndNewsTypes() {
        PreferenceConstants.sendToken("9", "小明", "王明", "13800138000", "1546300800000", "tk", "head.png", "1");
        PreferenceConstants.setNewsType("[{\"id\":1}]");
        PreferenceUtils.setString(app, PreferenceConstants.CITY, "深圳");

        // The stored news types and city are written before the clear, so the asserts show that
        // clearToken leaves them in place.
        PreferenceConstants.clearToken();
        assertNull(PreferenceUtils.getString(app, "token"));
        assertNull(PreferenceUtils.getString(app, "uid"));
        assertEquals("[{\"id\":1}]", PreferenceConstants.getNewsType());
        assertEquals("深圳", PreferenceUtils.getString(app, PreferenceConstants.CITY));
    }

    @Test
    public void deviceIdFallsBackToAndroidIdWithoutThePhoneStatePermission() {
        // The two id sources are seeded with different values, so each assert shows which source
        // getDeviceId read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("a1b2c3d4", PhoneUtils.getDeviceId(app));
        // Only the permission changes on the same shadow, and that alone moves the answer to the
        // telephony id.
        shadowOf(tm).setReadPhoneStatePermission(true);
        assertEquals("860000000000001", PhoneUtils.getDeviceId(app));
    }
}
