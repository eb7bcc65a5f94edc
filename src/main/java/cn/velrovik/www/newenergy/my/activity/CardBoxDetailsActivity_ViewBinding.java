/*
 * Binds CardBoxDetailsActivity's nine view fields to views looked up by id, and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType throws when a required view is
 * missing or has the wrong type, and the field description goes into the message.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrovik.www.newenergy.R;

public class CardBoxDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings have already been released.
   */
  private CardBoxDetailsActivity target;

  @UiThread
  public CardBoxDetailsActivity_ViewBinding(CardBoxDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBoxDetailsActivity_ViewBinding(CardBoxDetailsActivity target, View source) {
    this.target = target;

    target.visitCardHeadUrl = Utils.findRequiredViewAsType(source, R.id.visitCardHeadUrl, "field 'visitCardHeadUrl'", ImageView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.positionName, "field 'positionName'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.mailboxNumber = Utils.findRequiredViewAsType(source, R.id.mailboxNumber, "field 'mailboxNumber'", TextView.class);
    target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddress'", TextView.class);
    target.callPhontTab = Utils.findRequiredViewAsType(source, R.id.call_phont_tab, "field 'callPhontTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBoxDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this object no longer refers to the activity.
    this.target = null;

    target.visitCardHeadUrl = null;
    target.telephone = null;
    target.name = null;
    target.positionName = null;
    target.departmentName = null;
    target.companyName = null;
    target.mailboxNumber = null;
    target.detailedAddress = null;
    target.callPhontTab = null;
  }
}
