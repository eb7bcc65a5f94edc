/*
 * Gives the shared BaseListAdapter the layout for media rows. On bind it makes each whole row open
 * the media home screen. It does not read the bound ItemModel, so it puts no item data into the
 * row's views.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.entity.ItemModel;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.MediaHomeActivity;

public class MediaLvAdapter extends BaseListAdapter<ItemModel> {

    public MediaLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_lv_media;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MediaHomeActivity.class);
            }
        });
    }
}
