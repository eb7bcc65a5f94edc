package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.db.JobSearchInfo;
import cn.velrovik.www.newenergy.my.inter.ChooseDB;

import java.util.List;

/**
 * 职位搜索记录: the recent keywords of the job search. The list is the caller's own list, so the
 * caller refills it and notifies. Tapping a row hands its position to the ChooseDB context.
 */
public class JobSearchDBAdapter extends RecyclerView.Adapter<JobSearchDBAdapter.ViewHolder> {

    private Context mContext;
    private List<JobSearchInfo> mLabels;

    public JobSearchDBAdapter(Context context, List<JobSearchInfo> labels) {
        this.mContext = context;
        this.mLabels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_db, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(mLabels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseDB) mContext).setChoose(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
