/*
 * Binds one section per car type, made of a logo, a name heading and a nested two-column grid of
 * that type's entries shown through CarShopRvRvAdapter. Tapping a section's heading opens
 * CarShopDetailsActivity with the type's id and name unless the id is -1. The first section hides
 * its go label.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CarShopDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CarTypeEntity;
import cn.velrovik.www.newenergy.my.utils.GlideUtile;

public class CarShopRvAdapter extends BaseListAdapter<CarTypeEntity> {
    public CarShopRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carshop;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LinearLayout layout_titile = (LinearLayout) holder.getView(R.id.layout_titile);
        TextView go = (TextView) holder.getView(R.id.go);
        ImageView logo = (ImageView) holder.getView(R.id.logo);
        TextView tv = (TextView) holder.getView(R.id.tv);

        // Visibility is set in both branches on every bind, so a recycled row never keeps the
        // first row's hidden state.
        if (position == 0) {
            go.setVisibility(View.GONE);
        } else {
            go.setVisibility(View.VISIBLE);
        }

        tv.setText(getDataList().get(position).getName());
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);
        // As in the details adapter, a new grid and inner adapter are made per bind, so the nested
        // list always matches the current type.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        rv.setAdapter(new CarShopRvRvAdapter(mContext, getDataList().get(position).getData()));
        layout_titile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 leaves the heading inert; the id and name are read from mDataList
                // when tapped, using the position captured at bind time.
                if (mDataList.get(position).getId() != -1) {
                    CarShopDetailsActivity.setIntent(mContext, mDataList.get(position).getId(), mDataList.get(position).getName());
                }
            }
        });
        // Loads the type's logo URL into the logo view through GlideUtile.
        GlideUtile.setImage(mContext, getDataList().get(position).getLogoUrl(), logo);
    }
}
