/*
 * Shows recommended car series from a list of AreaRecommendlistBeanEntity. Each row shows the
 * series name and a photo that Glide loads from the entity's photo value as given, with no prefix
 * added. Tapping a row opens the car system screen for the series id, passed as a String. Each
 * holder looks up its views once in its constructor.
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
import cn.velrovik.www.newenergy.my.activity.CarSystemActivity;
import cn.velrovik.www.newenergy.my.entity.AreaRecommendlistBeanEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotCarAdapter extends RecyclerView.Adapter<HotCarAdapter.MyViewHolder> {

    private List<AreaRecommendlistBeanEntity> list;

    private Context context;

    private LayoutInflater layoutInflater;

    public HotCarAdapter(Context context, List<AreaRecommendlistBeanEntity> list) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item layout's root are dropped, and
        // the RecyclerView's layout manager supplies default layout params.
        View view = layoutInflater.inflate(R.layout.item_car_hot, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The entity is captured as final, so the click opens the series that was bound to this
        // row at bind time.
        final AreaRecommendlistBeanEntity entity = list.get(position);
        holder.serialName.setText(entity.getSerialName());

        Glide.with(context).load(entity.getPhoto()).into(holder.photo);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CarSystemActivity.setIntent(context, String.valueOf(entity.getSerialId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views so they are found once per holder, not on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;

        private TextView serialName;

        private ImageView photo;

        public MyViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);

            serialName = (TextView) view.findViewById(R.id.carStyleName);

            photo = (ImageView) view.findViewById(R.id.photo);

        }
    }
}
