/*
 * Shows the user's orders as three tabs, each an OrderFragment. Its type is 0 for all orders, 1
 * for awaiting payment and 2 for paid. The base tab activity pairs titlelist with list by index.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.my.fragment.OrderFragment;

/**
 * 我的订单
 *
 */

public class OrderActivity extends BaseTabActivity {
    @Override
    protected int findLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initList() {
        // Each title must be added in the same order as its fragment, since the two lists are
        // matched by position.
        titlelist.add("所有订单");
        OrderFragment fragment1 = new OrderFragment();
        fragment1.setType(0);
        list.add(fragment1);

        titlelist.add("待付款");
        OrderFragment fragment2 = new OrderFragment();
        fragment2.setType(1);
        list.add(fragment2);

        titlelist.add("已付款");
        OrderFragment fragment3 = new OrderFragment();
        fragment3.setType(2);
        list.add(fragment3);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("我的订单");
        // ivRight gets an icon even though it was set INVISIBLE above, so it takes up space
        // without showing.
        ivRight.setImageResource(R.mipmap.share_black);
    }
}
