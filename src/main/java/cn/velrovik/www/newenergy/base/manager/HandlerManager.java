/*
 * Gives a subclass two message queues: one handled on the thread that calls oncreate, one on its
 * own worker HandlerThread. The send and obtain methods route messages to the matching handler,
 * which passes each one to handleUiMessage or handleBackgroundMessage on its weakly held owner.
 * oncreate must run before any send or obtain call, because the handlers are created there;
 * onDestroy stops the worker's looper.
 */
package cn.velrovik.www.newenergy.base.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Description：Activity中Handler管理器
 */
public abstract class HandlerManager {

    /**
     * Both handlers stay null until oncreate, so a send or obtain call made earlier throws a
     * NullPointerException.
     */
    private Handler mUiHandler;
    private BackgroundHandler mBackgroundHandler;
    private HandlerThread mHandlerThread;

    public void sendUiMessage(Message message) {
        mUiHandler.sendMessage(message);
    }

    /**
     * The message comes from the handler's obtainMessage, so it is drawn from the shared pool and
     * already targets that handler.
     */
    public void sendUiMessage(int what, Object data) {
        Message message = obtainUiMessage();
        message.what = what;
        message.obj = data;
        sendUiMessage(message);
    }

    public void sendUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    public void sendUiMessage(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void sendUiMessage(int what, Object data, long delay) {
        Message message = obtainUiMessage();
        message.what = what;
        message.obj = data;
        sendUiMessage(message, delay);
    }

    public void sendUiMessage(Message message, long delay) {
        mUiHandler.sendMessageDelayed(message, delay);
    }

    public void sendBackgroundMessage(Message message, long delay) {
        mBackgroundHandler.sendMessageDelayed(message, delay);
    }

    public void sendBackgroundMessage(int what, Object data, long delay) {
        Message message = obtainBackgroundMessage();
        message.what = what;
        message.obj = data;
        sendBackgroundMessage(message, delay);
    }

    public Message obtainUiMessage() {
        return mUiHandler.obtainMessage();
    }

    public void sendBackgroundMessage(Message message) {
        mBackgroundHandler.sendMessage(message);
    }

    public void sendBackgroundMessage(int what, Object data) {
        Message message = obtainBackgroundMessage();
        message.what = what;
        message.obj = data;
        sendBackgroundMessage(message);
    }

    public void sendBackgroundMessage(int what) {
        mBackgroundHandler.sendEmptyMessage(what);
    }

    public void sendBackgroundMessage(int what, long delay) {
        mBackgroundHandler.sendEmptyMessageDelayed(what, delay);
    }

    public Message obtainBackgroundMessage() {
        return mBackgroundHandler.obtainMessage();
    }

    public void oncreate() {
        // The worker thread is named after the concrete subclass; for a subclass SettingsPage the
        // name is "activity worker:SettingsPage".
        mHandlerThread = new HandlerThread("activity worker:" + this.getClass().getSimpleName());
        mHandlerThread.start();
        mBackgroundHandler = new BackgroundHandler(this, mHandlerThread.getLooper());
        // The no-argument Handler constructor binds to the calling thread's looper, so "UI"
        // messages run on whichever thread called oncreate, and that thread must have a looper.
        mUiHandler = new UiHandler(HandlerManager.this);
    }

    public void onDestroy() {
        // The null check covers onDestroy being called without oncreate. After quit, pending and
        // later background messages are not handled, while the UI handler keeps working.
        if ((mBackgroundHandler != null) && (mBackgroundHandler.getLooper() != null)) {
            mBackgroundHandler.getLooper().quit();

        }
    }

    /**
     * Holds its owner weakly, so queued messages don't keep the manager reachable; once the owner
     * is collected, its messages are ignored.
     */
    private static class UiHandler extends Handler {
        private WeakReference<HandlerManager> mOwnerReference;

        public UiHandler(HandlerManager owner) {
            mOwnerReference = new WeakReference<HandlerManager>(owner);
        }

        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            if (mOwnerReference.get() != null) {
                mOwnerReference.get().handleUiMessage(message);
            }
        }
    }

    private static class BackgroundHandler extends Handler {
        private WeakReference<HandlerManager> mOwnerReference;

        BackgroundHandler(HandlerManager owner, Looper looper) {
            super(looper);
            mOwnerReference = new WeakReference<HandlerManager>(owner);
        }

        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            if (mOwnerReference.get() != null) {
                mOwnerReference.get().handleBackgroundMessage(message);
            }
        }
    }

    public abstract void handleUiMessage(Message message);

    public abstract void handleBackgroundMessage(Message message);
}
