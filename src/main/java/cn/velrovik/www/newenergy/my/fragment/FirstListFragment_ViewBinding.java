/*
 * Wires three views from a FirstListFragment layout into that fragment's fields when constructed
 * with the fragment's root view, and clears them again in unbind.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrovik.www.newenergy.R;

public class FirstListFragment_ViewBinding implements Unbinder {
  private FirstListFragment target;

  @UiThread
  public FirstListFragment_ViewBinding(FirstListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout must contain all three.
    target.vNavigation = Utils.findRequiredViewAsType(source, R.id.vNavigation, "field 'vNavigation'", RelativeLayout.class);
    target.logoWhite = Utils.findRequiredViewAsType(source, R.id.logo_white, "field 'logoWhite'", ImageView.class);
    target.searchWhite = Utils.findRequiredViewAsType(source, R.id.search_white, "field 'searchWhite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstListFragment target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNavigation = null;
    target.logoWhite = null;
    target.searchWhite = null;
  }
}
