/*
 * Paints a window's status bar a given color and switches its icons between dark and light using
 * API 23 window and view calls.
 */
package cn.velrovik.www.newenergy.base.plugin.StatusBar;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.velrovik.www.newenergy.R;

class StatusBarMImpl implements IStatusBar {
    @Override
    @TargetApi(23)
    public void setStatusBarColor(Window window, int color, boolean lightStatusBar) {
        //5.0及以上  需要加上FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS这条  才能起效果
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        //6.0以及以上
        View decor = window.getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes and every other
        // system UI flag is kept.
        int ui = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);

            // Clears any foreground drawable on the content view; a window without a content view
            // is skipped.
            View v = window.findViewById(android.R.id.content);
            if (v != null) {
                v.setForeground(null);
            }
    }

}
