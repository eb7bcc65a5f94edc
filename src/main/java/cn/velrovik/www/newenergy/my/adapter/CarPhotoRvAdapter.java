/*
 * Shows a list of image URLs as photos in a RecyclerView and reports taps to the hosting Context.
 * The value set by setType is sent back with the tapped position, so a single host can tell apart
 * several lists that use this adapter.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.my.inter.PhotoCallBack;

import com.bumptech.glide.Glide;

import java.util.List;

public class CarPhotoRvAdapter extends RecyclerView.Adapter<CarPhotoRvAdapter.ViewHolder> {
    Context context;
    List<String> list;
    /**
     * Sent to PhotoCallBack.setIntent with each tap; it stays 0 until setType is called.
     */
    int type;

    public CarPhotoRvAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_car_photo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageView photo = holder.photo;
        // Loads each URL as given, with no host prefix; a failed load shows head_banner.
        Glide.with(BaseApplication.getContext())
                .load(list.get(position))
                .error(R.mipmap.head_banner)
                .into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhotoCallBack) context).setIntent(type, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
