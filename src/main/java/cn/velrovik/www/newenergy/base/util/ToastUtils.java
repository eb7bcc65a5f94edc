/*
 * Shows text pop-ups through a static Context that init must set before any show call. One static
 * Toast is kept, and each message cancels the one on screen before making its own. The int
 * overloads resolve a string resource and reuse the text versions.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils toastUtils;
    private static Context context;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Context con) {
        if (toastUtils == null) {
            toastUtils = new ToastUtils();
        }
        context = con;
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        if (text == null) {
            // A null message still shows, as the literal text NULL.
            text = "NULL";
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);

        }
        // 后者可以填写toast内容,前者为当前环境的Context，一般为Activity
        else {
            toast.cancel();//关闭
            toast = null;
            toast = Toast.makeText(context, text, duration);

        }

        toast.show();
    }

    public static void show(int resid) {
        show(context.getResources().getString(resid));
    }

    public static void show(int resid, int duration) {

        show(context.getResources().getString(resid), duration);
    }

    public static void showHttpError(){
    }
}
