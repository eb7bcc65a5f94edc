package cn.velrovik.www.newenergy.base.manager.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.activity.ComputerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The system's answer to a permission request, as the scan-to-log-in page asks for the camera,
 * reaches the page's granted or denied method of that request code; an answer without results is
 * a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGenTest {

    @Test
    public void systemAnswerReachesGrantedOrDeniedMethodOfItsCode() {
        ComputerActivity page = Robolectric.buildActivity(ComputerActivity.class).setup().get();
        page.findViewById(R.id.tab_scanning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(100, asked.requestCode); // the page's PERMISSION_REQUEST
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(page).getNextStartedActivityForResult(); // the system's permission screen

        page.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ComputerActivity.SCANNING, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }
}
