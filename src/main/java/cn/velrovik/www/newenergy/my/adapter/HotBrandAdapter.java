/*
 * Fills the hot brand grid on the search page: each row shows a brand's name and its Glide-loaded
 * logo. Tapping the row opens CarShopDetailsActivity through its static setIntent, passing the
 * brand id and name. The inflater is created once from the constructor's context and reused for
 * every row.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.activity.CarShopDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CarBrandlistBeanEntity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 搜索页热门品牌，点击进入该品牌的车系
 */
public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.MyViewHolder> {

    private List<CarBrandlistBeanEntity> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public HotBrandAdapter(Context context, List<CarBrandlistBeanEntity> list) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_brand_hot, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CarBrandlistBeanEntity entity = list.get(position);
        holder.name.setText(entity.getCarBrandName());
        // If the logo fails to load, the head_banner mipmap is shown instead.
        Glide.with(context).load(entity.getCarBrandLogo()).error(R.mipmap.head_banner).into(holder.logo);
        // The listener is set again on every bind, so a recycled row opens the brand it now shows;
        // entity is final so that the listener holds on to this row's brand.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarShopDetailsActivity.setIntent(context, entity.getCarBrandId(), entity.getCarBrandName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because size() is called on it directly.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView logo;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            logo = (ImageView) view.findViewById(R.id.logo);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
