/*
 * Hosts three MyCardFragment tabs titled exterior, interior and official photos, given types 1, 2
 * and 3 through setType.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.my.fragment.MyCardFragment;

/**
 * 车辆图片列表
 * */

public class CarPhotoListActivity extends BaseTabActivity {
    @Override
    protected int findLayoutId() {
        return R.layout.activity_car_photo_list;
    }

    @Override
    protected void initList() {
        // titlelist and list are filled in step, so tab i's title always matches fragment i.
        titlelist.add("外观");
        MyCardFragment fragment1 = new MyCardFragment();

        fragment1.setType(1);
        list.add(fragment1);

        titlelist.add("内饰");
        MyCardFragment fragment2 = new MyCardFragment();
        fragment2.setType(2);
        list.add(fragment2);

        titlelist.add("官图");
        MyCardFragment fragment3 = new MyCardFragment();
        fragment3.setType(3);
        list.add(fragment3);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share icon is set but stays invisible on this screen.
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("名字需要传过来");
        ivRight.setImageResource(R.mipmap.share_black);

    }
}
