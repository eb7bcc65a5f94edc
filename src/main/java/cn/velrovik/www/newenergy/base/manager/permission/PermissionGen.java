/*
 * Requests runtime permissions through a builder and reports the outcome by reflection. request
 * checks the listed permissions and asks the system only for those not granted. The page's
 * onRequestPermissionsResult then passes the result to the static handler here. Both paths finish
 * by calling the target's no-argument method whose annotation value equals the request code, and
 * the annotation type chosen decides granted or denied.
 */
package cn.velrovik.www.newenergy.base.manager.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：with(activity).addRequestCode(code).permissions(...).request()。
 * 已全部授予时直接调用目标里 @PermissionGranted(code) 的方法；否则向系统申请，结果经
 * onRequestPermissionsResult 回到这里，全部授予调 @PermissionGranted(code)，否则调
 * @PermissionDenied(code)。6.0以下由 @PermissionBelowM(code) 的返回值决定（无此方法视为授予）。
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    /**
     * Defaults to empty. On 6.0 and above, a request with no permissions therefore counts as fully
     * granted at once.
     */
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // Below 6.0, nothing is checked or requested. The decision comes from the page's
        // @PermissionBelowM method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Object below = invoke(activity, PermissionBelowM.class, requestCode);
            // Only an explicit Boolean false means denied. A missing method (null), a true result
            // or a non-Boolean return all lead to granted.
            if (Boolean.FALSE.equals(below)) {
                invoke(activity, PermissionDenied.class, requestCode);
            } else {
                invoke(activity, PermissionGranted.class, requestCode);
            }
            return;
        }
        // Only permissions not yet granted are collected, so the system is never asked again for
        // ones already held.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, PermissionGranted.class, requestCode);
        } else {
            // The system dialog is asynchronous. The answer comes back later through the page's
            // onRequestPermissionsResult with the same requestCode.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * 由页面的 onRequestPermissionsResult 转发；结果为空（申请被打断）按拒绝处理。
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // Starts false for an empty result, so an interrupted request counts as denied. Otherwise
        // a single non-granted entry among several makes the whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(target, granted ? PermissionGranted.class : PermissionDenied.class, requestCode);
    }

    /**
     * 调用目标类（含父类）中注解值等于requestCode的无参方法，返回其结果；没有则返回null。
     */
    private static Object invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // Walks from the target's class up through its superclasses. The first matching method
        // found is called, so a subclass method takes the place of a parent's one for the same
        // code.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(type);
                if (a != null && value(a) == requestCode) {
                    try {
                        // Needed so that private annotated methods can also be called.
                        method.setAccessible(true);
                        // Called with no arguments, so an annotated method that takes parameters
                        // fails here.
                        return method.invoke(target);
                    } catch (Exception e) {
                        // Any reflection failure, or an exception thrown by the called method, is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    private static int value(Annotation a) {
        if (a instanceof PermissionGranted) return ((PermissionGranted) a).value();
        if (a instanceof PermissionDenied) return ((PermissionDenied) a).value();
        // Any annotation that is neither of the first two is treated as PermissionBelowM.
        return ((PermissionBelowM) a).value();
    }
}
