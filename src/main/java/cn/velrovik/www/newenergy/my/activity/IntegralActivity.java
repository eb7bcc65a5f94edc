/*
 * Shows the user's points total, a sign-in image and a paged history of point entries. The history
 * comes through loadDatas, using the list manager's page index and size. The total and the sign-in
 * state come from GetIntegralTask through background message 1048833 and UI message 1048832.
 * Tapping the sign-in image posts 1048835, which runs SetIntegralTask; on success it shows a
 * toast, marks the image as signed, reloads the list and fetches the total again.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.IntegralLvAdapter;
import cn.velrovik.www.newenergy.my.entity.IntegralEntity;
import cn.velrovik.www.newenergy.my.entity.IntergralInforEntity;
import cn.velrovik.www.newenergy.my.http.GetIntegralListTask;
import cn.velrovik.www.newenergy.my.http.GetIntegralTask;
import cn.velrovik.www.newenergy.my.http.SetIntegralTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class IntegralActivity extends BaseListActivity<IntegralEntity.DataBean.ListBean> {

    /**
     * Zero means not signed in yet. It keeps its default 0 until the first summary arrives, so the
     * image starts unclickable to keep a tap from acting on that default.
     */
    int  isSign;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_integral)
    ImageView iv_integral;
    @BindView(R.id.rule)
    ImageView rule;


    @Override
    protected int findLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected BaseListAdapter<IntegralEntity.DataBean.ListBean> createAdapter() {
        return new IntegralLvAdapter(activity);
    }


    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<IntegralEntity.DataBean.ListBean> loadDatas() {
        // Page index and size come from listManager, so each page load or refresh asks for the
        // matching slice.
        GetIntegralListTask getIntegralListTask = new GetIntegralListTask(activity, listManager.getPageIndex(), listManager.getPageSize());
        if (getIntegralListTask.request() && getIntegralListTask.success) {
            return getIntegralListTask.entity.getData().getList();
        }
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Fetches the summary once at start; the sign-in image stays unclickable until that result
        // arrives.
        sendBackgroundMessage(1048833);
        setTitle("积分明细");
        iv_integral.setClickable(false);
    }


    @OnClick({R.id.iv_integral,R.id.rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_integral:
                // A tap does nothing unless the last summary said the user has not signed in.
                if (isSign==0){
                    sendBackgroundMessage(1048835);
                }  break;
            case R.id.rule:
                WebActivity.setIntent(activity, "示例应用","http://static.app.example/integral/score-ev-rule.html", "", "示例应用","http://api.app.example/caruser/appev_download.html", true, "积分规则");
                break;
            default:
                break;

        }

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048833:
                GetIntegralTask getIntegralTask = new GetIntegralTask(activity);
                if (getIntegralTask.request() && getIntegralTask.success) {
                    sendUiMessage(1048832, getIntegralTask.entity);
                }
                break;
            case 1048835:
                SetIntegralTask setIntegralTask =new SetIntegralTask(activity);
                if(setIntegralTask.request()){
                    if(setIntegralTask.success){
                        sendUiMessage(1048836);
                        // The summary is fetched again after a successful sign-in so the shown
                        // total reflects it.
                        sendBackgroundMessage(1048833);

                    }else{
                        // Only error code "-4" produces a failure toast; other unsuccessful
                        // replies and failed requests show nothing.
                        if(setIntegralTask.code.equals("-4")){
                            sendUiMessage(1048835);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                IntergralInforEntity entity=(IntergralInforEntity) msg.obj;
                int totalIntegral=entity.getTotalIntegral();
                tvIntegral.setText(String.valueOf(totalIntegral));
                isSign=entity.getIsSign();
                // The selected state marks the image as already signed, and clickability is
                // switched together with it so a signed-in user cannot trigger another sign-in.
                if(isSign==0){
                    iv_integral.setSelected(false);
                    iv_integral.setClickable(true);
                }else{
                    iv_integral.setSelected(true);
                    iv_integral.setClickable(false);
                }
                break;
            case 1048835:
                ToastUtils.show("签到失败");
                break;
            case 1048836:
                ToastUtils.show("签到成功");
                iv_integral.setSelected(true);
                iv_integral.setClickable(false);
                // Reloads the history list after the sign-in.
                listManager.onRefresh();
                break;


        }
    }
}
