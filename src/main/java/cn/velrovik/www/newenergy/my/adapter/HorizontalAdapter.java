/*
 * Shows hot cities in a horizontal list, one text row per entry of the list it is given. Tapping a
 * city posts a ChooseLocationEntity with the city's id and name on the default EventBus, then
 * finishes the hosting activity. A subscriber elsewhere receives the choice while the picker
 * closes.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseActivity;
import cn.velrovik.www.newenergy.my.entity.HotCityEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<HotCityEntity> mDatas;


    /**
     * The list is kept by reference, not copied, so later changes to it show after a notify call.
     * The context must be a BaseActivity, because the click handler casts it in order to finish
     * the screen.
     */
    public HorizontalAdapter(Context context, List<HotCityEntity> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by onCreateViewHolder rather than by the constructor.
         */
        TextView mTxt;

        public ViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_horizontal, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The text view is looked up once per holder and reused for every bind of that holder.
        viewHolder.mTxt = (TextView) view.findViewById(R.id.tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mTxt.setText(mDatas.get(position).getCityName());
        viewHolder.mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report the chosen city and close the picker
                ChooseLocationEntity chooseLocationEntity = new ChooseLocationEntity();
                chooseLocationEntity.setAreaId(mDatas.get(position).getId());
                chooseLocationEntity.setName(mDatas.get(position).getCityName());
                // The event carries both the id and the name. The cast on the next line throws
                // ClassCastException if the context is not a BaseActivity.
                EventBus.getDefault().post(chooseLocationEntity);
                ((BaseActivity)context).finish();
            }
        });
    }
}
