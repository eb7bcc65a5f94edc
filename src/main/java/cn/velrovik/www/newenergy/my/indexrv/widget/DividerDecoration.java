package cn.velrovik.www.newenergy.my.indexrv.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import cn.velrovik.www.newenergy.R;

/**
 * The list divider (base.rv.ItemDecoration.DividerDecoration) with the indexed lists' look: a 1dp
 * grey line below every row.
 */
public class DividerDecoration extends cn.velrovik.www.newenergy.base.rv.ItemDecoration.DividerDecoration {

    public DividerDecoration(Context context) {
        super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()),
                ContextCompat.getColor(context, R.color.gray_bg));
    }
}
