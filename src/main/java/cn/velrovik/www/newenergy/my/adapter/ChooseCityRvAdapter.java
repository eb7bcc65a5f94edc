/*
 * Binds region entries into item_rv_choosecity rows. Tapping a name first reports its id and name
 * to the hosting screen, then, depending on type, opens the next level of selection with the
 * chosen id and name.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.ChooseCityActivity2;
import cn.velrovik.www.newenergy.my.activity.ChooseCityActivity3;
import cn.velrovik.www.newenergy.my.entity.ChooseCityEntity;
import cn.velrovik.www.newenergy.my.inter.ChooseItem;

public class ChooseCityRvAdapter extends BaseListAdapter<ChooseCityEntity> {

    /**
     * Level selector: 2 opens ChooseCityActivity2 with level 3, 3 opens ChooseCityActivity3 with
     * level 4, and any other value only reports the choice.
     */
    int type;

    public ChooseCityRvAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_choosecity;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TextView tv = holder.getView(R.id.name);

        tv.setText(getDataList().get(position).getName());
        // mContext must implement ChooseItem or the tap throws ClassCastException; setItem runs
        // before any next screen is started.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseItem)mContext).setItem(String.valueOf(getDataList().get(position).getId()),getDataList().get(position).getName());
                if(type==2){
                    // Ids are passed as strings through String.valueOf, e.g. id 110 becomes "110".
                    ChooseCityActivity2.setIntent(mContext, 3, String.valueOf(getDataList().get(position).getId()),getDataList().get(position).getName());
                }else if(type==3){
                    ChooseCityActivity3.setIntent(mContext, 4, String.valueOf(getDataList().get(position).getId()),getDataList().get(position).getName());
                }

            }
        });
    }
}
