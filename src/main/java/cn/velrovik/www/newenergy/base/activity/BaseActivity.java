/*
 * Gives every page a shared base that ties it into the app-wide activity stack, EventBus and a
 * HandlerManager. onCreate pushes the page onto AppManager, registers it for the FinishBusEntity,
 * RunToBackBusEntity and ToastBusEntity events, and builds the handler. onDestroy undoes all
 * three. Each send/obtain message method forwards to handlerManager, which calls back into the
 * handleUiMessage and handleBackgroundMessage hooks that subclasses override. Small helpers cover
 * toasts, bus posting, the application's DbManager, inflation, emptiness checks and page starts,
 * and permission results are passed on to PermissionGen with this page as the target.
 */
package cn.velrovik.www.newenergy.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.entity.FinishBusEntity;
import cn.velrovik.www.newenergy.base.entity.RunToBackBusEntity;
import cn.velrovik.www.newenergy.base.entity.ToastBusEntity;
import cn.velrovik.www.newenergy.base.inter.ICommon;
import cn.velrovik.www.newenergy.base.inter.IHandler;
import cn.velrovik.www.newenergy.base.manager.AppManager;
import cn.velrovik.www.newenergy.base.manager.HandlerManager;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGen;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;

/**
 * Common activity base: joins the AppManager stack, registers with EventBus (FinishBusEntity
 * closes every page, RunToBackBusEntity sends the app to the background, ToastBusEntity is shown
 * by the current page) and routes UI and background messages through a HandlerManager, like
 * BaseFragment.
 */
public class BaseActivity extends AppCompatActivity implements ICommon, IHandler {
    /**
     * Set to this in onCreate, so anonymous inner classes in subclasses can refer to the page
     * without writing the outer class name.
     */
    protected BaseActivity activity;
    /**
     * Created in onCreate. Every sendUiMessage/sendBackgroundMessage/obtain call dereferences it,
     * so those calls only work from onCreate until onDestroy.
     */
    private HandlerManager handlerManager;
    /**
     * When false, onBackPressed does nothing, so the system back key cannot close the page.
     */
    private boolean backpressAble = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Pushed before EventBus registration, so currentActivity already returns this page by the
        // time it can receive a ToastBusEntity.
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        // Must run in onCreate before any subclass code sends messages, because every message
        // method goes through handlerManager.
        initHandle();
    }

    private void initHandle() {
        handlerManager = new HandlerManager() {
            @Override
            public void handleBackgroundMessage(Message msg) {
                BaseActivity.this.handleBackgroundMessage(msg);
            }

            @Override
            public void handleUiMessage(Message msg) {
                BaseActivity.this.handleUiMessage(msg);
            }
        };
        // The anonymous subclass sends both handler callbacks back to this page's overridable
        // hooks.
        handlerManager.oncreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before leaving the stack, so a destroyed page gets no more finish,
        // run-to-back or toast events.
        EventBus.getDefault().unregister(this);
        handlerManager.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishBusEntity entity) {
        finish();
    }

    /**
     * 退到后台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RunToBackBusEntity entity) {
        moveTaskToBack(true);
    }

    /**
     * 吐司，只由当前页面显示一次
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToastBusEntity entity) {
        // Every registered page receives the same ToastBusEntity. Only the top of the AppManager
        // stack shows it, so with three open pages the toast appears once, not three times.
        if (AppManager.getInstance().currentActivity() == this) {
            ToastUtils.show(entity.msg, entity.duration);
        }
    }

    /**
     * LoadPop显示时禁止返回键
     */
    public void setBackpressAble(boolean backpressAble) {
        this.backpressAble = backpressAble;
    }

    @Override
    public void onBackPressed() {
        // A subclass sets this to false through setBackpressAble while a loading pop-up is
        // showing, and back presses are then swallowed.
        if (backpressAble) {
            super.onBackPressed();
        }
    }

    /**
     * 关闭本页的弹出提示；基类页面自己不弹出任何框，所以这里没有要关的
     */
    protected void dismiss() {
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
    public void showHttpError() {
        ToastUtils.showHttpError();
    }

    @Override
    public DbManager getDbManager() {
        // Casts the application object, so the app's Application class must be a BaseApplication
        // for this to work.
        return ((BaseApplication) getApplication()).getDbManager();
    }

    @Override
    public View inflate(int id) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until the view is added somewhere.
        return View.inflate(this, id, null);
    }

    /**
     * 输入框内容（去掉首尾空格）
     */
    protected String getValue(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * activity跳转带参
     */
    protected void startActivity(Class<?> toGoActivity, Bundle bundle) {
        Intent intent = new Intent(this, toGoActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * activity跳转不带参
     */
    protected void startActivity(Class<?> toGoActivity) {
        startActivity(new Intent(this, toGoActivity));
    }

    @Override
    public boolean isEmpty(String text) {
        // Trims first, so a null or whitespace-only string such as "   " counts as empty.
        return text == null || TextUtils.isEmpty(text.trim());
    }

    @Override
    public boolean isEmpty(List list) {
        // Null and a zero-size list both count as empty.
        return list == null || list.size() == 0;
    }

    @Override
    public boolean isEmpty(TextView textView) {
        // Unlike the String overload, there is no null check here, so the TextView itself must not
        // be null.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PermissionGen with this page as the target. PermissionGen then looks
        // up this page's @PermissionGranted or @PermissionDenied method whose value matches
        // requestCode.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void sendUiMessage(Message message) {
        handlerManager.sendUiMessage(message);
    }

    @Override
    public void sendUiMessage(int what, Object o) {
        handlerManager.sendUiMessage(what, o);
    }

    @Override
    public void sendUiMessage(int what) {
        handlerManager.sendUiMessage(what);
    }

    @Override
    public void sendUiMessage(int what, long delayTime) {
        handlerManager.sendUiMessage(what, delayTime);
    }

    @Override
    public void sendUiMessage(int what, Object o, long delayTime) {
        handlerManager.sendUiMessage(what, o, delayTime);
    }

    @Override
    public void sendUiMessage(Message message, long delayTime) {
        handlerManager.sendUiMessage(message, delayTime);
    }

    @Override
    public void sendBackgroundMessage(int what, Object o, long delayTime) {
        handlerManager.sendBackgroundMessage(what, o, delayTime);
    }

    @Override
    public void sendBackgroundMessage(Message message, long delayTime) {
        handlerManager.sendBackgroundMessage(message, delayTime);
    }

    @Override
    public Message obtainUiMessage() {
        return handlerManager.obtainUiMessage();
    }

    @Override
    public void sendBackgroundMessage(Message message) {
        handlerManager.sendBackgroundMessage(message);
    }

    @Override
    public void sendBackgroundMessage(int what, Object o) {
        handlerManager.sendBackgroundMessage(what, o);
    }

    @Override
    public void sendBackgroundMessage(int what) {
        handlerManager.sendBackgroundMessage(what);
    }

    @Override
    public void sendBackgroundMessage(int what, long delayTime) {
        handlerManager.sendBackgroundMessage(what, delayTime);
    }

    @Override
    public Message obtainBackgroundMessage() {
        return handlerManager.obtainBackgroundMessage();
    }

    /**
     * 处理子线程
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
    }

    /**
     * 处理主线程
     */
    @Override
    public void handleUiMessage(Message msg) {
    }
}
