/*
 * Lists the driving routes Baidu search returned, labelled in order as 路线1, 路线2 and so on, with
 * distance and time. Tapping a route posts that RouteLine on the default EventBus and then
 * finishes the activity behind the adapter's context. Whoever needs the choice must be subscribed
 * before the tap.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 行车路线列表：每条显示序号、名称、距离和用时；点击即选中该路线（经 EventBus 发出）并关闭页面
 */
public class RouteLineAdapter extends RecyclerView.Adapter<RouteLineAdapter.ViewHolder> {

    private Context context;
    private List<? extends RouteLine> routeLines;

    public RouteLineAdapter(Context context, List<? extends RouteLine> routeLines) {
        this.context = context;
        this.routeLines = routeLines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_route_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RouteLine line = routeLines.get(position);
        // Numbering starts at 1, and the ：title suffix is added only when the route has a title.
        holder.name.setText("路线" + (position + 1) + (line.getTitle() == null ? "" : "：" + line.getTitle()));
        // Distance is divided by 1000 and shown with one decimal. Duration is rounded up to whole
        // minutes by adding 59 before the integer division by 60: 12345 shows as 12.3, 61 as 2,
        // 120 as 2 and 0 as 0.
        holder.info.setText(String.format("%.1f公里  约%d分钟", line.getDistance() / 1000f, (line.getDuration() + 59) / 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is posted before the page closes, so subscribers get it first; the
                // context must be an Activity for the cast that follows.
                EventBus.getDefault().post(line);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null route list gives zero rows.
        return routeLines == null ? 0 : routeLines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
        }
    }
}
