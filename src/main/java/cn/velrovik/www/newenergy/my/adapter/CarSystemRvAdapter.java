/*
 * Binds car-series entries from the base adapter's mDataList into item_rv_carpaying rows, showing
 * style description, price, remarks and one combined fuel-type and life line. Tapping a row opens
 * CarDetailsActivity for that entry's id.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CarDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CarSerialDetailEntity;

import com.bumptech.glide.Glide;

public class CarSystemRvAdapter extends BaseListAdapter<CarSerialDetailEntity.ListBean> {

    public CarSystemRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_carpaying;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TextView carStyleDesc = holder.getView(R.id.carStyleDesc);
        TextView price = holder.getView(R.id.price);
        TextView remarks = holder.getView(R.id.remarks);
        TextView life = holder.getView(R.id.life);
        final LinearLayout layout = holder.getView(R.id.layout);

        carStyleDesc.setText(mDataList.get(position).getCarStyleDesc());
        // The yuan sign is concatenated with no formatting of the price value.
        price.setText("¥"+mDataList.get(position).getPrice());
        remarks.setText(mDataList.get(position).getRemarks());

        // Both values must be non-null, since isEmpty is called on each below.
        String fueltype = mDataList.get(position).getFueltype();
        String lifeValue = mDataList.get(position).getLife();

        // Four cases: both empty gives an empty line, either one alone is shown by itself, and
        // both give "fuel / life", e.g. fuel EV with life 400km shows "EV / 400km".
        if(fueltype.isEmpty() && lifeValue.isEmpty()){
            life.setText("");
        }else if(fueltype.isEmpty() && !lifeValue.isEmpty()){
            life.setText(lifeValue);
        }else if(!fueltype.isEmpty() && lifeValue.isEmpty()){
            life.setText(fueltype);
        }else{
            life.setText(mDataList.get(position).getFueltype()+" / "+mDataList.get(position).getLife());
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from mDataList at tap time using the position bound here.
                CarDetailsActivity.setIntent(mContext, mDataList.get(position).getId());
            }
        });

    }

    /**
     * Prepends a fixed host prefix to the relative url and loads the result into iv, with
     * head_banner as the error image.
     */
    private void load(String url, ImageView iv){
        Glide.with(BaseApplication.getContext()).load("http://www.vendor-host.example/"+url).error(
                R.mipmap.head_banner).into(iv);
    }

}
