/*
 * Binds a list of car entries to a RecyclerView, one item_rv_carshop row per entry, showing photo,
 * discounted price, struck-through original price, remarks and style description. The constructor
 * keeps the caller's list by reference, so getItemCount and every bind read whatever that list
 * holds at the moment, and callers that change it must notify the adapter. Tapping a row opens
 * CarDetailsActivity with that entry's id.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.my.activity.CarDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CarTypeEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class CarShopRvRvAdapter extends RecyclerView.Adapter<CarShopRvRvAdapter.ViewHolder> {

    Context context;
    List<CarTypeEntity.DataBean> list;

    public CarShopRvRvAdapter(Context context, List<CarTypeEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CarShopRvRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's own layout attributes are not resolved
        // against the RecyclerView.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_rv_carshop, null);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LinearLayout layout = holder.layout;
        ImageView photo = holder.photo;
        TextView favorablePrice = holder.favorablePrice;
        TextView price = holder.price;
        TextView remarks = holder.remarks;
        TextView carBrandName = holder.carBrandName;

        // The listener looks up the id at tap time, using the position this row was bound with.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarDetailsActivity.setIntent(context, list.get(position).getId());
            }
        });

        // Glide is bound to the application context rather than the row's, and head_banner is
        // shown if the photo fails to load.
        Glide.with(BaseApplication.getContext()).load(list.get(position).getPhoto())
                .error(R.mipmap.head_banner).into(photo);
        // Prices get a yuan sign by plain concatenation with no number formatting, e.g. a price of
        // 120000 shows as ¥120000.
        favorablePrice.setText("¥"+list.get(position).getFavorablePrice());
        price.setText("¥"+list.get(position).getPrice());
        // The strike flag is OR-ed into the paint's current flags so other flags are kept; it is
        // set on every bind, so every recycled price stays struck through.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        remarks.setText(list.get(position).getRemarks());
        carBrandName.setText(list.get(position).getCarStyleDesc());

        Log.w("abababab","aaa"+list.get(position).getCarStyleDesc());

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row so binds avoid repeated findViewById calls;
     * the ids must exist in item_rv_carshop with the cast types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView photo;
        TextView favorablePrice;
        TextView carBrandName;
        TextView price;
        TextView remarks;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout)itemView.findViewById(R.id.layout);
            photo = (ImageView)itemView.findViewById(R.id.photo);
            favorablePrice = (TextView)itemView.findViewById(R.id.favorablePrice);
            carBrandName = (TextView)itemView.findViewById(R.id.carBrandName);
            price = (TextView)itemView.findViewById(R.id.price);
            remarks = (TextView)itemView.findViewById(R.id.remarks);
        }
    }
}
