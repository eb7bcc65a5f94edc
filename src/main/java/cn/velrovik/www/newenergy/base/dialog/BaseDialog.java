/*
 * Base for the app's dialogs. It applies a no-title dialog theme that closes on an outside touch
 * or on back, and sizes the window in tenths of the screen width. It implements ICommon with
 * helpers for the shared database, toasts, EventBus posts, view inflation and emptiness checks.
 * Subclasses set their content view and then call setWindowStyle.
 */
package cn.velrovik.www.newenergy.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.inter.ICommon;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;

/**
 * 所有弹窗的基类
 */

public class BaseDialog extends Dialog implements View.OnClickListener, ICommon {

    /**
     * Divisor for setWindowStyle, so a wid of 10 gives the full screen width.
     */
    public static final int MATCH_PARENT = 10;
    protected Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, R.style.Theme_AppCompat_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.activity = activity;
        setOwnerActivity(activity);
        // requestWindowFeature fails once content has been added, so this call must come before
        // the setContentView that subclasses make later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置窗口样式
     * @param wid 宽度
     */
    public void setWindowStyle(int wid) {
        setWindowStyle(wid, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * 设置窗口样式
     * @param wid 宽度
     * @param heightParams 高度
     * @param gravity 显示位置
     */
    public void setWindowStyle(int wid, int heightParams, int gravity) {
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int parentWidth = dm.widthPixels;
        // Integer math in tenths. On a 1080 px wide screen, a wid of 9 gives 1080 * 9 / 10 = 972
        // px, and any value above 10 gives a window wider than the screen.
        lp.width = parentWidth * wid / MATCH_PARENT;
        lp.height = heightParams;
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public DbManager getDbManager() {
        // Requires the activity's application to be a BaseApplication.
        return ((BaseApplication) activity.getApplication()).getDbManager();
    }

    @Override
    public void showHttpError() {
        ToastUtils.showHttpError();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void busPost(Object obj) {
        EventBus.getDefault().post(obj);
    }

    @Override
    public View inflate(int id) {
        return View.inflate(activity, id, null);
    }

    @Override
    public boolean isEmpty(String text) {
        // Text made only of whitespace counts as empty.
        return text == null || TextUtils.isEmpty(text.trim());
    }

    @Override
    public boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public boolean isEmpty(TextView textView) {
        // The view must not be null.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }
}
