/*
 * Binds the serial entries of a shop search result to a RecyclerView as cards that show each
 * entry's name and logo. The constructor keeps the caller's list and Context. onCreateViewHolder
 * inflates the card layout, MyViewHolder looks up its three views once, and onBindViewHolder fills
 * them and adds a tap handler that opens the car system screen with the entry's serial id.
 * getItemCount reads the list size on every call, so the list must not be null.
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
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class JsonSerialAdapter extends RecyclerView.Adapter<JsonSerialAdapter.MyViewHolder>{

    private List<ShopSearchEntity.JsonSerialBean> list;
    private LayoutInflater layoutInflater;
    private Context context;

    public JsonSerialAdapter(Context context,List<ShopSearchEntity.JsonSerialBean> list) {
        this.list = list;
        this.context=context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_car_hot1, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The entry is held in a final local, so the click handler opens the entry that was bound
        // here rather than looking it up by position again later.
        final ShopSearchEntity.JsonSerialBean entity = list.get(position);
        holder.serialName.setText(entity.getSerialName());
        // Glide loads the logo in the background, tied to the Context the adapter was created
        // with.
        Glide.with(context).load(entity.getSerialLogo()).into(holder.photo);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarSystemActivity.setIntent(context,String.valueOf(entity.getSerialId()));
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView photo;
        private TextView serialName;

        public MyViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            serialName = (TextView) view.findViewById(R.id.carStyleName);
            photo = (ImageView) view.findViewById(R.id.photo);
        }
    }
}
