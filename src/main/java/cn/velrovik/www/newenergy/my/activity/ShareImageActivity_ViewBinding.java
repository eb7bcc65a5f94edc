/*
 * Binds ShareImageActivity's view fields to their views by id and clears them again;
 * ButterKnife.bind(this) in that activity reaches this class. The one-argument constructor
 * searches the window's decor view, while the two-argument form searches a given root. Each lookup
 * goes through findRequiredViewAsType, which fails with the quoted field description if the view
 * is missing or is of another type. unbind nulls the same nine fields and cannot run twice.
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

public class ShareImageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ShareImageActivity target;

    @UiThread
    public ShareImageActivity_ViewBinding(ShareImageActivity target) {
        // Uses the decor view as the search root, so every view in the activity window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
        this.target = target;

        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        target.visitCardHeadUrl = Utils.findRequiredViewAsType(source, R.id.visitCardHeadUrl, "field 'visitCardHeadUrl'", ImageView.class);
        target.telephoneShow = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephoneShow'", TextView.class);
        target.nameShow = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameShow'", TextView.class);
        target.positionNameShow = Utils.findRequiredViewAsType(source, R.id.positionName, "field 'positionNameShow'", TextView.class);
        target.companyNameShow = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyNameShow'", TextView.class);
        target.mailboxNumberShow = Utils.findRequiredViewAsType(source, R.id.mailboxNumber, "field 'mailboxNumberShow'", TextView.class);
        target.detailedAddressShow = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddressShow'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareImageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so any later unbind call sees null
        // and throws.
        this.target = null;

        target.shareLayout = null;
        target.visitCardHeadUrl = null;
        target.telephoneShow = null;
        target.nameShow = null;
        target.positionNameShow = null;
        target.companyNameShow = null;
        target.mailboxNumberShow = null;
        target.detailedAddressShow = null;
        target.iv = null;
    }
}
