/*
 * Connects PositionDetailsActivity's view fields to views in a layout and later clears them. Both
 * constructors look up every field by id under a source view, the first using the activity's
 * window decor view. A lookup fails if a view is missing or of the wrong type. unbind sets every
 * field back to null and may be called only once.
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

public class PositionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private PositionDetailsActivity target;

  @UiThread
  public PositionDetailsActivity_ViewBinding(PositionDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailsActivity_ViewBinding(PositionDetailsActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted text names the field in the error
    // raised when the id is missing.
    target.positionName = Utils.findRequiredViewAsType(source, R.id.positionName, "field 'positionName'", TextView.class);
    target.positionSalary = Utils.findRequiredViewAsType(source, R.id.positionSalary, "field 'positionSalary'", TextView.class);
    target.companyLogoUrl = Utils.findRequiredViewAsType(source, R.id.companyLogoUrl, "field 'companyLogoUrl'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.positionIntroduce = Utils.findRequiredViewAsType(source, R.id.positionIntroduce, "field 'positionIntroduce'", TextView.class);
    target.positionRequirement = Utils.findRequiredViewAsType(source, R.id.positionRequirement, "field 'positionRequirement'", TextView.class);
    target.positionAddress = Utils.findRequiredViewAsType(source, R.id.positionAddress, "field 'positionAddress'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", LinearLayout.class);
    target.sendResume = Utils.findRequiredViewAsType(source, R.id.send_resume, "field 'sendResume'", LinearLayout.class);
    target.layoutConpany = Utils.findRequiredViewAsType(source, R.id.layout_conpany, "field 'layoutConpany'", LinearLayout.class);
    target.goMap = Utils.findRequiredViewAsType(source, R.id.go_map, "field 'goMap'", LinearLayout.class);
    // white is a plain View, so it is found without a type cast.
    target.white = Utils.findRequiredView(source, R.id.white, "field 'white'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionDetailsActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.positionName = null;
    target.positionSalary = null;
    target.companyLogoUrl = null;
    target.companyName = null;
    target.cityName = null;
    target.education = null;
    target.experience = null;
    target.positionIntroduce = null;
    target.positionRequirement = null;
    target.positionAddress = null;
    target.callPhone = null;
    target.sendResume = null;
    target.layoutConpany = null;
    target.goMap = null;
    target.white = null;
  }
}
