/*
 * Binds the views of MyCardActivity's layout onto the activity's fields by resource id and wires
 * up click handling, so the activity can use them as plain fields. The constructor finds each view
 * under a root view and casts it to the field's type. For five of the views, it also keeps the
 * view here and installs a debouncing click listener that forwards to target.onViewClicked. unbind
 * reverses this by clearing every target field and every listener, and it may run only once for
 * each binding.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velrovik.www.newenergy.R;

public class MyCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MyCardActivity target;

    /**
     * Views that got click listeners are kept here so unbind can remove those listeners; the other
     * bound views are reachable only through the target's fields.
     */
    private View headpicEditView;
    private View cityEditView;
    private View isjoincardsquareView;
    private View submitView;
    private View eidtView;

    @UiThread
    public MyCardActivity_ViewBinding(MyCardActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is not found under source or the view is
        // not of the given class. The quoted description is used in that error message.
        target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", CardView.class);
        target.showCard = Utils.findRequiredViewAsType(source, R.id.show_card, "field 'showCard'", CardView.class);
        // Clickable views are fetched untyped first, so the same View can be cast for the field,
        // kept for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.headpic_edit, "field 'headpicEdit' and method 'onViewClicked'");
        target.headpicEdit = Utils.castView(view, R.id.headpic_edit, "field 'headpicEdit'", ImageView.class);
        headpicEditView = view;
        // DebouncingOnClickListener drops a click that arrives before the frame after the previous
        // accepted click, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler and pass the clicked view as its
                // argument.
                target.onViewClicked(p0);
            }
        });
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.telephoneEdit = Utils.findRequiredViewAsType(source, R.id.telephone_edit, "field 'telephoneEdit'", EditText.class);
        target.companynameEdit = Utils.findRequiredViewAsType(source, R.id.companyname_edit, "field 'companynameEdit'", EditText.class);
        target.departmentnameEdit = Utils.findRequiredViewAsType(source, R.id.departmentname_edit, "field 'departmentnameEdit'", EditText.class);
        target.positionnameEdit = Utils.findRequiredViewAsType(source, R.id.positionname_edit, "field 'positionnameEdit'", EditText.class);
        target.mailboxnumberEdit = Utils.findRequiredViewAsType(source, R.id.mailboxnumber_edit, "field 'mailboxnumberEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.city_edit, "field 'cityEdit' and method 'onViewClicked'");
        target.cityEdit = Utils.castView(view, R.id.city_edit, "field 'cityEdit'", TextView.class);
        cityEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailedaddresEdit = Utils.findRequiredViewAsType(source, R.id.detailedaddres_edit, "field 'detailedaddresEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.isjoincardsquare, "field 'isjoincardsquare' and method 'onViewClicked'");
        target.isjoincardsquare = Utils.castView(view, R.id.isjoincardsquare, "field 'isjoincardsquare'", LinearLayout.class);
        isjoincardsquareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headpicShow = Utils.findRequiredViewAsType(source, R.id.headpic_show, "field 'headpicShow'", ImageView.class);
        target.nameShow = Utils.findRequiredViewAsType(source, R.id.name_show, "field 'nameShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.eidt, "field 'eidt' and method 'onViewClicked'");
        target.eidt = Utils.castView(view, R.id.eidt, "field 'eidt'", ImageView.class);
        eidtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.positionnameShow = Utils.findRequiredViewAsType(source, R.id.positionname_show, "field 'positionnameShow'", TextView.class);
        target.telephoneShow = Utils.findRequiredViewAsType(source, R.id.telephone_show, "field 'telephoneShow'", TextView.class);
        target.companynameShow = Utils.findRequiredViewAsType(source, R.id.companyname_show, "field 'companynameShow'", TextView.class);
        target.mailboxnumberShow = Utils.findRequiredViewAsType(source, R.id.mailboxnumber_show, "field 'mailboxnumberShow'", TextView.class);
        target.detailedaddresShow = Utils.findRequiredViewAsType(source, R.id.detailedaddres_show, "field 'detailedaddresShow'", TextView.class);
        target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
        // Bound with findRequiredView and no cast, so only the view's presence is checked.
        target.white = Utils.findRequiredView(source, R.id.white, "field 'white'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing this.target first means a repeat call sees null and
        // throws, instead of clearing the fields again.
        MyCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views once the binding is
        // released.
        target.editCard = null;
        target.showCard = null;
        target.headpicEdit = null;
        target.nameEdit = null;
        target.telephoneEdit = null;
        target.companynameEdit = null;
        target.departmentnameEdit = null;
        target.positionnameEdit = null;
        target.mailboxnumberEdit = null;
        target.cityEdit = null;
        target.detailedaddresEdit = null;
        target.isjoincardsquare = null;
        target.submit = null;
        target.headpicShow = null;
        target.nameShow = null;
        target.eidt = null;
        target.positionnameShow = null;
        target.telephoneShow = null;
        target.companynameShow = null;
        target.mailboxnumberShow = null;
        target.detailedaddresShow = null;
        target.showTitle = null;
        target.white = null;

        // The anonymous listeners capture target, so each must be removed from its view before the
        // view reference is dropped, or the view tree would still reach the activity.
        headpicEditView.setOnClickListener(null);
        headpicEditView = null;
        cityEditView.setOnClickListener(null);
        cityEditView = null;
        isjoincardsquareView.setOnClickListener(null);
        isjoincardsquareView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        eidtView.setOnClickListener(null);
        eidtView = null;
    }
}
