/*
 * Binds the white view of RankingDetailsActivity by id within a given root view, by default the
 * activity's decor view, and unbind clears that field again.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrovik.www.newenergy.R;

public class RankingDetailsActivity_ViewBinding implements Unbinder {
    private RankingDetailsActivity target;

    @UiThread
    public RankingDetailsActivity_ViewBinding(RankingDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingDetailsActivity_ViewBinding(RankingDetailsActivity target, View source) {
        this.target = target;

        target.white = Utils.findRequiredView(source, R.id.white, "field 'white'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingDetailsActivity target = this.target;
        // Target is cleared on the first unbind, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.white = null;
    }
}
