/*
 * Binds car search results: photo, favourable price, crossed-out list price, remarks, style
 * description and a line that combines fuel type and life. Tapping the row opens the car's details
 * by id.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CarDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;

import com.bumptech.glide.Glide;

public class ShopSearchRvAdapter extends BaseListAdapter<ShopSearchEntity.CarStyleInfoBeanListBean> {
    public ShopSearchRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_shopsearch;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        ImageView photo = (ImageView) holder.getView(R.id.photo);
        TextView favorablePrice = (TextView) holder.getView(R.id.favorablePrice);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView life = (TextView) holder.getView(R.id.life);
        TextView remarks = (TextView) holder.getView(R.id.remarks);
        TextView carBrandName = (TextView) holder.getView(R.id.serialName);


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click opens the car details for this row's id, started from the list's activity.
                CarDetailsActivity.setIntent(mContext, mDataList.get(position).getId());
            }
        });


        // Using the application context ties the image request to the application rather than to
        // the activity showing the list.
        Glide.with(BaseApplication.getContext()).
                load(mDataList.get(position).getPhoto()).
                error(R.mipmap.head_banner).into(photo);
        favorablePrice.setText("¥" + mDataList.get(position).getFavorablePrice());//优惠价
        price.setText("¥" + mDataList.get(position).getPrice());

        // OR-ing the flag keeps the paint's other flags, and repeating it on a recycled row
        // changes nothing.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        remarks.setText(mDataList.get(position).getRemarks());
        carBrandName.setText(mDataList.get(position).getCarStyleDesc());
        // Both values must be non-null, because isEmpty is called on them below.
        String fueltype = mDataList.get(position).getFueltype();
        String lifeValue = mDataList.get(position).getLife();

        // Empty parts are dropped so no bare separator appears. "Electric" with "400km" gives
        // "Electric / 400km", "Electric" with "" gives "Electric", and two empty values give "".
        if (fueltype.isEmpty() && lifeValue.isEmpty()) {
            life.setText("");
        } else if (fueltype.isEmpty() && !lifeValue.isEmpty()) {
            life.setText(lifeValue);
        } else if (!fueltype.isEmpty() && lifeValue.isEmpty()) {
            life.setText(fueltype);
        } else {
            life.setText(mDataList.get(position).getFueltype()
                    + " / " +
                    mDataList.get(position).getLife());

        }


    }


}
