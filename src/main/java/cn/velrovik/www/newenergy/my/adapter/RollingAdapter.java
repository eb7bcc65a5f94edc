/*
 * Supplies the rows of the rolling notice on the home page, each showing the message name of one
 * system message. It recycles convertView and inflates item_rolling only when there is none.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;

import java.util.List;

/**
 * 首页滚动公告：每条显示一条系统消息的标题
 */
public class RollingAdapter extends BaseAdapter {

    private Context context;
    private List<GetMessageEntity.SystemMessageListBean> list;

    public RollingAdapter(Context context, List<GetMessageEntity.SystemMessageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the number of notices that roll.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only the title text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rolling, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.rolling_title)).setText(list.get(position).getMessageName());
        return convertView;
    }
}
