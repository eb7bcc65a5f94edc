/*
 * Gives fragments a common base that registers with the default EventBus in onCreate and
 * unregisters in onDestroy, reports page start and end to MobclickAgent in onResume and onPause,
 * and hands runtime permission results to PermissionGen. A HandlerManager built in onCreate
 * carries messages between threads: every send and obtain method delegates to it, and its
 * callbacks return to this fragment's overridable handleUiMessage and handleBackgroundMessage.
 * Because handlerManager is null until onCreate, send and obtain calls need onCreate to have run
 * first. Subclasses set rootView themselves, and findViewById and removeRootParent act on it.
 */
package cn.velrovik.www.newenergy.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.velrovik.www.newenergy.base.inter.ICommon;
import cn.velrovik.www.newenergy.base.inter.IHandler;
import cn.velrovik.www.newenergy.base.manager.HandlerManager;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGen;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;

public class BaseFragment extends Fragment implements ICommon, IHandler {
    /**
     * Assigned by subclasses; findViewById throws a NullPointerException until it is set.
     */
    protected View rootView;//ROOTVIEW
    /**
     * Captured in onAttach; inflate and both startActivity helpers pass it as their Context.
     */
    protected android.app.Activity activity;
    private HandlerManager handlerManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same instance registers twice, so this is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initHandle();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void initHandle() {
        // The anonymous manager sends both callbacks back to this fragment, so subclasses override
        // handleUiMessage and handleBackgroundMessage and never subclass HandlerManager.
        handlerManager = new HandlerManager() {
            @Override
            public void handleBackgroundMessage(Message msg) {
                BaseFragment.this.handleBackgroundMessage(msg);
            }

            @Override
            public void handleUiMessage(Message msg) {
                BaseFragment.this.handleUiMessage(msg);
            }
        };
        // Called straight after construction; onDestroy calls its counterpart,
        // handlerManager.onDestroy.
        handlerManager.oncreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handlerManager.onDestroy();
    }

    /**
     * Detaches a reused rootView from the parent it had before so it can be returned again, by
     * removing every child of that parent, siblings included.
     */
    protected void removeRootParent() {
        if (rootView != null)
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeAllViews();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard with; the context argument only supplies the service.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already showing, so this shows it only when
        // it is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * 绑定事件总线
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String entity) {

    }

    @Override
    public void busPost(Object obj) {
        // Posts to the default bus, so a String argument also reaches this fragment's own
        // onEvent(String).
        EventBus.getDefault().post(obj);
    }

    @Override
    public void showHttpError() {
        ToastUtils.showHttpError();
    }

    @Override
    public DbManager getDbManager() {
        // Returns null here, so callers get no DbManager unless a subclass overrides this.
        return null;
    }

    /**
     * 往ui线程发送消息
     */
    @Override
    public void sendUiMessage(Message message) {
        // Each sendUiMessage overload only forwards its arguments to handlerManager, which must
        // already exist.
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


    /**
     * 往后台线程发送消息
     */
    @Override
    public void sendBackgroundMessage(int what, Object o, long delayTime) {
        // The background overloads likewise forward to handlerManager, and their results arrive in
        // handleBackgroundMessage.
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

    protected View findViewById(int id) {
        // Searches only inside rootView, not the activity window.
        return rootView.findViewById(id);
    }

    /**
     * 加载View
     */
    @Override
    public View inflate(int id) {
        // Inflates with a null parent, so the layout's root LayoutParams are not applied until a
        // parent adds the view.
        return android.view.View.inflate(activity, id, null);
    }

    /**
     * activity跳转带参
     * startActivity
     */
    protected void startActivity(Class<?> toGoActivity, Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(activity, toGoActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * activity跳转不带参
     * startActivity
     */
    protected void startActivity(Class<?> toGoActivity) {
        android.content.Intent intent = new android.content.Intent(activity, toGoActivity);
        startActivity(intent);
    }

    /**
     * 判断字符串是否为空
     *
     * @param text
     * @return
     */
    @Override
    public boolean isEmpty(String text) {
        // Trims before testing, so for example "  " counts as empty while " a " does not.
        return (text == null || TextUtils.isEmpty(text.trim()));
    }

    @Override
    public boolean isEmpty(List list) {
        // A null list and a list of size zero are both treated as empty.
        return list == null || list.size() == 0;
    }

    /**
     * 判断TextView内容是否为空
     *
     * @param textView
     * @return
     */
    @Override
    public boolean isEmpty(TextView textView) {
        // Whitespace-only text counts as empty; textView itself must be non-null.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /**
     * 权限统一处理
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which reports it back to this fragment.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
