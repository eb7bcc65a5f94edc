/*
 * Wires UpResumeFragment to its layout. Eight required views are found by id, cast to TextView or
 * LinearLayout and stored in the fragment's fields. Clicks on four of them (tab_computer,
 * tab_updata, online_show, re_up) go to target.onViewClicked. unbind undoes all of this and may
 * run only once.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velrovik.www.newenergy.R;

public class UpResumeFragment_ViewBinding implements Unbinder {
  private UpResumeFragment target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131231206;

  private View view2131231220;

  private View view2131231064;

  private View view2131231103;

  @UiThread
  public UpResumeFragment_ViewBinding(final UpResumeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with an error built from this description of the field
    // and method.
    view = Utils.findRequiredView(source, R.id.tab_computer, "field 'tabComputer' and method 'onViewClicked'");
    target.tabComputer = Utils.castView(view, R.id.tab_computer, "field 'tabComputer'", TextView.class);
    view2131231206 = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_updata, "field 'tabUpdata' and method 'onViewClicked'");
    target.tabUpdata = Utils.castView(view, R.id.tab_updata, "field 'tabUpdata'", TextView.class);
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // up and show are bound without click handling, as are the two resume text views.
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", LinearLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    target.resumeName = Utils.findRequiredViewAsType(source, R.id.resume_name, "field 'resumeName'", TextView.class);
    target.resumeTime = Utils.findRequiredViewAsType(source, R.id.resume_time, "field 'resumeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_show, "field 'onlineShow' and method 'onViewClicked'");
    target.onlineShow = Utils.castView(view, R.id.online_show, "field 'onlineShow'", TextView.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_up, "field 'reUp' and method 'onViewClicked'");
    target.reUp = Utils.castView(view, R.id.re_up, "field 'reUp'", TextView.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpResumeFragment target = this.target;
    // A second unbind fails here, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabComputer = null;
    target.tabUpdata = null;
    target.up = null;
    target.show = null;
    target.resumeName = null;
    target.resumeTime = null;
    target.onlineShow = null;
    target.reUp = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks.
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
