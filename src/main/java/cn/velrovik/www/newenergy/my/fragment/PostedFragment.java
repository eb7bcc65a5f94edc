/*
 * Lists the positions the logged-in user has applied for, page by page, through
 * DeliveredPositionTask. With no stored token, loadDatas posts a toast and a UI message that opens
 * the login screen, and returns an empty page. A failed response shows the server message.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.activity.LoginActivity;
import cn.velrovik.www.newenergy.my.adapter.PostedRvAdapter;
import cn.velrovik.www.newenergy.my.entity.DeliveredPositionEntity;
import cn.velrovik.www.newenergy.my.http.DeliveredPositionTask;

import java.util.ArrayList;
import java.util.List;

public class PostedFragment extends BaseListFragment<DeliveredPositionEntity.ListBean> {
    @Override
    protected int findLayoutId() {
        return R.layout.fragment_posted;
    }
    @Override
    protected BaseListAdapter<DeliveredPositionEntity.ListBean> createAdapter() {
        return new PostedRvAdapter(activity);
    }
    @Override
    protected List<DeliveredPositionEntity.ListBean> loadDatas() {
        String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
        // A missing token skips the request. The two UI messages show a notice and then open
        // LoginActivity.
        if (token==null){
            sendUiMessage(1048832,"未登录，请先登陆!");
            sendUiMessage(1048833);
        }else {
            DeliveredPositionTask deliveredPositionTask = new DeliveredPositionTask(activity, token, String.valueOf(listManager.getPageIndex()), String.valueOf(listManager.getPageSize()));
            // Only a successful response updates TOTAL_COUNTER and returns its list. An
            // unsuccessful response shows its message, a request() returning false shows nothing,
            // and both fall through to an empty list.
            if (deliveredPositionTask.request()) {
                if (deliveredPositionTask.success) {
                    listManager.TOTAL_COUNTER = deliveredPositionTask.entity.getTotalNo();
                    return deliveredPositionTask.entity.getList();
                } else {
                    sendUiMessage(1048832, deliveredPositionTask.msg);
                }
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void setEmptyView(View rootView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView==null){
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:
                showToast((String) msg.obj);
                break;
            // Sent from loadDatas when no token is stored.
            case 1048833:
                //未登录，跳转登录页
                startActivity(LoginActivity.class);
                break;
        }
    }
}
