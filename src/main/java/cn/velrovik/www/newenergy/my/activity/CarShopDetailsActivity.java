/*
 * Lists a brand's car series. loadDatas fetches entries with CarBrandStyleTask using the int "id"
 * extra, drops entries whose data is null or empty, and returns the rest for
 * CarShopDetailsRvAdapter. The title comes from the "title" extra.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.CarShopDetailsRvAdapter;
import cn.velrovik.www.newenergy.my.entity.CarBrandStyleEntity;
import cn.velrovik.www.newenergy.my.http.CarBrandStyleTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌车系
 */

public class CarShopDetailsActivity extends BaseListActivity<CarBrandStyleEntity> {


    int id;


    @Override
    protected int findLayoutId() {
        return R.layout.activity_car_shop_details;
    }

    @Override
    protected BaseListAdapter<CarBrandStyleEntity> createAdapter() {
        return new CarShopDetailsRvAdapter(activity);
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    protected List<CarBrandStyleEntity> loadDatas() {
        List<CarBrandStyleEntity> list = new ArrayList<>();
        // Bundle.getInt returns 0 when the key is missing.
        id = getIntent().getExtras().getInt("id");
        CarBrandStyleTask task = new CarBrandStyleTask(activity, id);
        if (task.request()) {
            if (task.success) {
                // Stepping back after a removal catches runs of empty entries. With [empty, empty,
                // X], i=0 removes the first, i steps to -1 and back to 0, the second empty entry
                // is now at 0 and is removed, and X remains.
                for (int i = 0;i<task.list.size();i++){
                    if (task.list.get(i).getData()==null||task.list.get(i).getData().size()==0){
                        task.list.remove(i);
                        // stay on this index, the next entry has shifted into it
                        i--;
                    }
                }
                list = task.list;

            }
        }
        // Empty when the request fails or reports no success.
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);

        setTitle(getIntent().getExtras().getString("title"));
    }

    /**
     * Static launcher. The extra keys "id" and "title" match the reads in loadDatas and onCreate.
     */
    public static void setIntent(Context context, int id,String title) {
        Intent intent = new Intent(context, CarShopDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
