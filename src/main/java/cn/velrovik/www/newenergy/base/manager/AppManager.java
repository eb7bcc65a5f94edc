/*
 * Keeps an ordered stack of live activities in a lazily created singleton. Pages add themselves
 * when created and remove themselves when destroyed, and the most recently added one counts as
 * current. Every method is synchronized, so the stack is accessed under one lock.
 */
package cn.velrovik.www.newenergy.base.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在onCreate时入栈、onDestroy时出栈，栈顶即当前页面。
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * 单例
     */
    public static synchronized AppManager getInstance() {
        // Created on first use. getInstance is synchronized, so two threads cannot create two
        // instances.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        // Appends to the end, which currentActivity treats as the top.
        activityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public synchronized void removeActivity(Activity activity) {
        // Removes the first matching entry wherever it sits, not only the top.
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（最后入栈的），栈空时为null
     */
    public synchronized Activity currentActivity() {
        // Returns the last element, or null when the stack is empty.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
