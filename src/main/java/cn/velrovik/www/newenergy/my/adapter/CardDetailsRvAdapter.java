/*
 * Binds detail groups into item_car_details rows, each with a circular header image, a name and a
 * nested vertical RecyclerView that lists the group's own data through CarDetailsRvRvAdapter.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.entity.CarStyleDetailsEntity;

public class CardDetailsRvAdapter extends BaseListAdapter<CarStyleDetailsEntity.BaseInfoBean>{

    public CardDetailsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView photo = holder.getView(R.id.photo);
        TextView name = holder.getView(R.id.name);
        RecyclerView rv = holder.getView(R.id.rv);

        // A new layout manager and inner adapter are built on every bind, so a recycled row always
        // shows only the current group's data.
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        // With FOCUS_AFTER_DESCENDANTS the nested list takes focus only when none of its children
        // want it.
        rv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rv.setAdapter(new CarDetailsRvRvAdapter(mContext, mDataList.get(position).getData()));

        GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();
        // Drawn as a circle with a white border of width 1, falling back to card_headpic.
        imageLoader.loadCircleBorderImage(mDataList.get(position).getImage(),R.mipmap.card_headpic, photo,
                1,mContext.getResources().getColor(R.color.white));

        name.setText(mDataList.get(position).getName());

    }
}
