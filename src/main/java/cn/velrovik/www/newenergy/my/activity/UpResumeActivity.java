/*
 * Shows the activity_up_resume layout inside the base navigation screen and adds nothing beyond
 * the base class's setup.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;

public class UpResumeActivity extends BaseNavigationActivity {
    @Override
    protected int findLayoutId() {
        return R.layout.activity_up_resume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
