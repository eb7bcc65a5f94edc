/*
 * Fills the inner two-column grid of car cards for one style section: photo, discounted price,
 * struck-through original price, remarks and style description. Tapping a card opens
 * CarDetailsActivity with that car's id. The list comes from the outer adapter and is read
 * directly on each bind and count.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.my.activity.CarDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CarBrandStyleEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class CarShopDetailsRvRvAdapter extends RecyclerView.Adapter<CarShopDetailsRvRvAdapter.ViewHolder> {
    Context context;
    /**
     * Held as given and read on every bind and by getItemCount, so it must not be null.
     */
    List<CarBrandStyleEntity.DataBean> list;


    public CarShopDetailsRvRvAdapter(Context context, List<CarBrandStyleEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_rv_carshop, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        final LinearLayout layout = holder.layout;
        final ImageView photo = holder.photo;
        final TextView favorablePrice = holder.favorablePrice;
        final TextView price = holder.price;
        final TextView remarks = holder.remarks;
        final TextView carBrandName = holder.carBrandName;

        // The listener uses the bind-time position, so it opens the car that was at that index
        // when the card was bound.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarDetailsActivity.setIntent(context, list.get(position).getId());
            }
        });

        // Photo values are loaded as given, with no host prefix; a failed load shows head_banner.
        Glide.with(BaseApplication.getContext())
                .load(list.get(position).getPhoto())
                .error(R.mipmap.head_banner)
                .into(photo);
        // Prices get a yen sign in front of the raw value with no formatting here, so 129800 shows
        // as ¥129800.
        favorablePrice.setText("¥" + list.get(position).getFavorablePrice());
        price.setText("¥" + list.get(position).getPrice());
        // The flag is OR-ed into the existing paint flags, so the view keeps its other flags, and
        // repeated binds leave the strike-through set.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        remarks.setText(list.get(position).getRemarks());
        carBrandName.setText(list.get(position).getCarStyleDesc());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView photo;
        TextView favorablePrice;
        TextView price;
        TextView remarks;
        TextView carBrandName;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            photo = (ImageView) itemView.findViewById(R.id.photo);
            favorablePrice = (TextView) itemView.findViewById(R.id.favorablePrice);
            carBrandName = (TextView) itemView.findViewById(R.id.carBrandName);
            price = (TextView) itemView.findViewById(R.id.price);
            remarks = (TextView) itemView.findViewById(R.id.remarks);
        }
    }
}
