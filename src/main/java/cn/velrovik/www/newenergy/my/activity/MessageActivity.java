/*
 * Lists system messages page by page on top of BaseListActivity. createAdapter supplies
 * MessageLvAdapter for the rows. loadDatas fetches the page that listManager currently points at
 * with GetMessageTask and returns its messages.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.MessageLvAdapter;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;
import cn.velrovik.www.newenergy.my.http.GetMessageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表（首页公告点进来），分页加载全部类型的消息
 */
public class MessageActivity extends BaseListActivity<GetMessageEntity.SystemMessageListBean> {

    @Override
    protected int findLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BaseListAdapter<GetMessageEntity.SystemMessageListBean> createAdapter() {
        return new MessageLvAdapter(activity);
    }

    /**
     * Left empty, so this screen sets up nothing for an empty list.
     */
    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    protected List<GetMessageEntity.SystemMessageListBean> loadDatas() {
        // The page index and page size are sent as strings.
        GetMessageTask task = new GetMessageTask(activity, null, String.valueOf(listManager.getPageIndex()), String.valueOf(listManager.getPageSize()));
        if (task.request() && task.success && task.entity != null && task.entity.getSystemMessageList() != null) {
            // TOTAL_COUNTER is updated only on success, so a failed page leaves the previous total
            // in place.
            listManager.TOTAL_COUNTER = task.entity.getTotalNo();
            return task.entity.getSystemMessageList();
        }
        // Any failure gives an empty list, never null.
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("系统消息");
    }
}
