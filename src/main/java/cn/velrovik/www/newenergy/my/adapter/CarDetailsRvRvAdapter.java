/*
 * Shows one parameter group of a car style as rows, each binding an entry's key and value into the
 * two text views of item_rv_car_details. The list is kept by reference, so changes to it appear
 * once the adapter is notified.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.entity.CarStyleDetailsEntity;

import java.util.List;

/**
 * 车款详情：一组参数中的每一行（名称 / 数值）
 */
public class CarDetailsRvRvAdapter extends RecyclerView.Adapter<CarDetailsRvRvAdapter.ViewHolder> {
    Context context;
    List<CarStyleDetailsEntity.BaseInfoBean.DataBean> list;

    public CarDetailsRvRvAdapter(Context context, List<CarStyleDetailsEntity.BaseInfoBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_car_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.key.setText(list.get(position).getKey());
        holder.value.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a row in that
        // case.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView key;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder looks up both text views once, and every bind reuses them.
            key = (TextView) itemView.findViewById(R.id.key);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
