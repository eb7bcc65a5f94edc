package cn.velrovik.www.newenergy.base.rv;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.velrovik.www.newenergy.R;

/**
 * The sample_header line as a view of its own, for lists that add it by hand.
 */
public class SampleHeader extends RelativeLayout {
    public SampleHeader(Context context) {
        super(context);
        inflate(context, R.layout.sample_header, this);
    }
}
