/*
 * Shows brand logos from the brand list of a shop search result. Each row loads the brand's logo
 * value directly with Glide, with no prefix added. Tapping a row opens the car shop details screen
 * with the brand's id and name. Each holder caches its layout and logo view.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.activity.CarShopDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class JsonBrandAdapter extends RecyclerView.Adapter<JsonBrandAdapter.MyViewHolder> {

    private List<ShopSearchEntity.JsonBrandBean> list;

    private Context context;

    private LayoutInflater layoutInflater;

    public JsonBrandAdapter(Context context, List<ShopSearchEntity.JsonBrandBean> list) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_* attributes, so the layout manager
        // applies default layout params.
        View view = layoutInflater.inflate(R.layout.item_brand_hot1, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The entity is captured as final, so the click uses the brand that was bound at bind
        // time, not a later list lookup.
        final ShopSearchEntity.JsonBrandBean entity = list.get(position);

        Glide.with(context).load(entity.getBrandLogo()).into(holder.logo);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the brand id and the brand name together, so the details screen gets both
                // without another lookup.
                CarShopDetailsActivity.setIntent(context,entity.getBrandId(),entity.getBrandName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;

        private ImageView logo;

        public MyViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);

            logo = (ImageView) view.findViewById(R.id.logo);

        }
    }
}
