/*
 * Listens to every global layout of the content view's first child and sets that child's height to
 * the bottom of the window's visible frame, which moves up while the soft keyboard is open.
 * assistActivity must run after setContentView, since it reads the content's first child.
 */
package cn.velrovik.www.newenergy.my.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏（沉浸式）页面弹出软键盘时 adjustResize 不生效（Android issue 5497）：
 * 按可见区域高度调整页面根布局的高度，输入框不被键盘挡住
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        // Resizing only on a change stops a loop, because requestLayout brings another global
        // layout. The first pass always resizes, since the previous height starts at 0.
        if (usableHeight != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeight;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
