package cn.velrovik.www.newenergy.base.manager.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import cn.velrovik.www.newenergy.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionGenTest {
    private static final int CODE = 100;

    public static class Page extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @PermissionGranted(CODE)
        public void permissionSuccess() {
            calls.add("granted");
        }

        @PermissionDenied(CODE)
        public void permissionFail() {
            calls.add("denied");
        }

        @PermissionGranted(CODE + 1)
        public void otherGranted() {
            calls.add("other");
        }
    }

    private Page page() {
        return Robolectric.buildActivity(Page.class).setup().get();
    }

    private void request(Page page) {
        PermissionGen.with(page).addRequestCode(CODE).permissions(Manifest.permission.CAMERA).request();
    }

    @Test
    public void alreadyGrantedCallsGrantedMethodAtOnce() {
        Page page = page();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request(page);
        assertNull(shadowOf(page).getLastRequestedPermission());
        assertEquals("[granted]", page.calls.toString());
    }

    @Test
    public void systemAnswerReachesGrantedOrDeniedMethodOfItsCode() {
        Page page = page();
        request(page);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(CODE, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        page.onRequestPermissionsResult(CODE, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        page.onRequestPermissionsResult(CODE, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        page.onRequestPermissionsResult(CODE, new String[0], new int[0]);
        assertEquals("[denied, granted, denied]", page.calls.toString());
    }
}
