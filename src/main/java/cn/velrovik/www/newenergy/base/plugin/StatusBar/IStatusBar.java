/*
 * Package-private contract for coloring a window's status bar and picking light or dark icons.
 */
package cn.velrovik.www.newenergy.base.plugin.StatusBar;

import android.view.Window;

interface IStatusBar {
    void setStatusBarColor(Window window, int color, boolean lightStatusBar);
}
