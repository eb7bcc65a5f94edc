/*
 * Shows recent search keywords as rows of names, serving news search directly and the shop and job
 * adapters through subclasses. Tapping a name casts the context to ChooseDB and passes the row's
 * position to setChoose. The page therefore has to implement ChooseDB and keep its list in the
 * same order as the one given here.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.db.SearchInfo;
import cn.velrovik.www.newenergy.my.inter.ChooseDB;

import java.util.List;

/**
 * 最近搜索记录（资讯；商城、职位的两个子类用它们的记录）；点击一条时通过 ChooseDB 告诉页面（context 须实现 ChooseDB）
 */
public class SearchDBAdapter extends RecyclerView.Adapter<SearchDBAdapter.MyViewHolder> {

    /**
     * The wildcard lets each subclass pass a list of its own SearchInfo subtype.
     */
    private List<? extends SearchInfo> list;
    private Context context;

    public SearchDBAdapter(Context context, List<? extends SearchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_db, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        // The position is captured when the row is bound, and only the name text is clickable.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseDB) context).setChoose(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
