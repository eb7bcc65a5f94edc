/*
 * Popup window base that ties a host Activity to shared helpers: database access through the
 * application object, toasts, EventBus posting, layout inflation and emptiness checks for strings,
 * lists and text views.
 */
package cn.velrovik.www.newenergy.base.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.inter.ICommon;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;

public class BasePop extends PopupWindow implements View.OnClickListener, ICommon {
    protected Activity activity;

    public BasePop(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empty by default, so clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public DbManager getDbManager() {
        // The host's Application must be a BaseApplication or this cast throws.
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
    public void busPost(Object post) {
        EventBus.getDefault().post(post);
    }

    @Override
    public View inflate(int resId) {
        return View.inflate(activity, resId, null);
    }

    @Override
    public boolean isEmpty(String s) {
        // Whitespace-only strings count as empty, e.g. "  " gives true.
        return s == null || TextUtils.isEmpty(s.trim());
    }

    @Override
    public boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public boolean isEmpty(TextView tv) {
        // The view must be non-null; trimmed whitespace-only text counts as empty.
        return TextUtils.isEmpty(tv.getText().toString().trim());
    }

}
