/*
 * Binds one section per car brand style entry, made of a name heading and a nested two-column grid
 * of that entry's cars. Each grid is backed by a new CarShopDetailsRvRvAdapter. Row inflation and
 * view lookup come from BaseListAdapter and SuperViewHolder.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.entity.CarBrandStyleEntity;

import com.bumptech.glide.Glide;

public class CarShopDetailsRvAdapter extends BaseListAdapter<CarBrandStyleEntity> {
    public CarShopDetailsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carshop_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout layout_titile = (LinearLayout) holder.getView(R.id.layout_titile);

        TextView tv = (TextView) holder.getView(R.id.tv);

        tv.setText(getDataList().get(position).getName());
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);
        // A new grid manager and inner adapter are created on every bind, so a recycled row always
        // shows the current entry's cars.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        // Stops the inner grid's children from taking focus, so focus stays with the outer row.
        rv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        rv.setAdapter(new CarShopDetailsRvRvAdapter(mContext, getDataList().get(position).getData()));
    }

    private void load(String img, ImageView imageView) {
        Glide.with(BaseApplication.getContext())
                .load("http://www.autoshop.example/" + img)
                .error(R.mipmap.head_banner)
                .into(imageView);
    }
}
