/*
 * Binds a CompanyProfileFragment's views from a source view, routes clicks on the address row to
 * the fragment's onViewClicked, and undoes all of this in unbind. The constructor fills the
 * fragment's three view fields and keeps the address view, so its click listener can be removed
 * later.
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

public class CompanyProfileFragment_ViewBinding implements Unbinder {
  private CompanyProfileFragment target;

  private View view2131230750;

  @UiThread
  public CompanyProfileFragment_ViewBinding(final CompanyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.companyIntroduce = Utils.findRequiredViewAsType(source, R.id.companyIntroduce, "field 'companyIntroduce'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain address. The view is
    // cast to LinearLayout as a separate step so the same view can also take the click listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", LinearLayout.class);
    view2131230750 = view;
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
    CompanyProfileFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyIntroduce = null;
    target.companyAddress = null;
    target.address = null;

    view2131230750.setOnClickListener(null);
    view2131230750 = null;
  }
}
