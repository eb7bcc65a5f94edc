/*
 * Shows a two-tab screen, an UpResumeFragment tab and a PostedFragment tab, under a header with a
 * back button and a title.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.my.fragment.PostedFragment;
import cn.velrovik.www.newenergy.my.fragment.UpResumeFragment;

/**
 * 我的简历
 */
public class MyResumeActivity extends BaseTabActivity {


    @Override
    protected int findLayoutId() {
        return R.layout.activity_my_resume;
    }

    @Override
    protected void initList() {
        // Titles and fragments are added in pairs, so the title at each index labels the fragment
        // at that same index.
        titlelist.add("上传简历");
        UpResumeFragment upResumeFragment = new UpResumeFragment();
        list.add(upResumeFragment);

        titlelist.add("已投递");
        PostedFragment postedFragment = new PostedFragment();
        list.add(postedFragment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only the back button and the title are visible; the right image is hidden but keeps its
        // space, and the right text is removed from the layout.
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("我的简历");
    }

}
