/*
 * Shows a paged list of cards from the server and lets the user ask to exchange cards with the
 * owner of a swiped row. Swiping a row whose status is 0 asks for confirmation. Confirming sends
 * the card to handleBackgroundMessage, which makes the relation request. The result returns
 * through handleUiMessage, which either updates that row or posts a GoMyCardEntity event and
 * closes the screen. status, choooseItem and type are shared across these steps and hold only the
 * most recent swipe.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.CardLvAdapter;
import cn.velrovik.www.newenergy.my.entity.SquareCardEntity;
import cn.velrovik.www.newenergy.my.entity.bus.GoMyCardEntity;
import cn.velrovik.www.newenergy.my.http.RelationStatusTask;
import cn.velrovik.www.newenergy.my.http.SquareCardListTask;

import java.util.ArrayList;
import java.util.List;

//名片广场列表
public class SquareCardActivity extends BaseListActivity<SquareCardEntity.ListBean> {
    /**
     * status and choooseItem record the swiped row; its card goes with the request and UI update.
     * type is the request type sent to the server.
     */
    CardLvAdapter mDataAdapter;
    int status;
    int choooseItem;
    int type;
    @Override
    protected int findLayoutId() {
        return R.layout.activity_square_card;
    }

    @Override
    protected BaseListAdapter<SquareCardEntity.ListBean> createAdapter() {
        mDataAdapter = new CardLvAdapter(activity);
        mDataAdapter.setOnDelListener(new CardLvAdapter.onSwipeListener() {
            @Override
            public void onDel(int cardStatus, int pos) {
                status = cardStatus;
                choooseItem = pos;
                // Only card status 0 opens the dialog. A swipe with any other status just records
                // the status and position.
                switch (cardStatus) {
                    case 0:
                        new AlertDialog(activity).builder()
                                .setTitle("提示")
                                .setMsg("交换名片后，互相都可以查看联系方式！")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // type is set just before sending because
                                        // handleBackgroundMessage reads it from the field.
                                        type = 1;//请求类型：求交换
                                        sendBackgroundMessage(1048832, mDataAdapter.getDataList().get(choooseItem));
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                }
            }
        });
        return mDataAdapter;
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<SquareCardEntity.ListBean> loadDatas() {
        List<SquareCardEntity.ListBean> list;
        String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
        // Requests one page using the list manager's page index and size, with the token from
        // preferences. On success, the server's total count goes into TOTAL_COUNTER. Any failure
        // returns an empty page.
        SquareCardListTask squareCardListTask = new SquareCardListTask(activity, token, listManager.getPageIndex(), listManager.getPageSize(), null);
        if (squareCardListTask.request()) {
            if (squareCardListTask.success) {
                listManager.TOTAL_COUNTER = squareCardListTask.entity.getTotalNo();
                list = squareCardListTask.entity.getList();
            } else {
                list = new ArrayList<>();
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);//显示左侧BACK
        tvTitle.setVisibility(View.VISIBLE);//显示中间标题
        ivRight.setVisibility(View.VISIBLE);//显示 右上角ICON
        tvRight.setVisibility(View.GONE);//隐藏右侧TextView
        setTitle("名片广场");
        ivRight.setImageResource(R.mipmap.search_black);//右上角ICON搜索
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
        switch (msg.what) {
            case 1048832:
                // The card was taken from the adapter list on the UI thread when the user confirmed.
                RelationStatusTask relationStatusTask = new RelationStatusTask(activity, token, String.valueOf(type),((SquareCardEntity.ListBean) msg.obj).getId());
                if (relationStatusTask.request()) {
                    // The server's message is shown as a toast whenever the request completes,
                    // whether or not the relation call succeeded.
                    sendUiMessage(1048832, relationStatusTask.msg);
                    if (relationStatusTask.success) {
                        sendUiMessage(1048835, msg.obj);
                    } else {
                        // Only codes -3 and -5 get extra handling. Any other failure ends with the
                        // toast alone.
                        if(relationStatusTask.code.equals("-3")){
                            sendUiMessage(1048836);
                        }else if(relationStatusTask.code.equals("-5")){
                            sendUiMessage(1048837, msg.obj);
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
                ToastUtils.show((String) msg.obj);
                break;
            case 1048835:
                ((SquareCardEntity.ListBean) msg.obj).setStatus("1");
                mDataAdapter.notifyItemChanged(choooseItem);
                if (choooseItem != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
            case 1048836:
                // Posts a GoMyCardEntity on the event bus before closing this screen.
                busPost(new GoMyCardEntity());
                activity.finish();
                break;
            case 1048837:
                ((SquareCardEntity.ListBean) msg.obj).setStatus("3");
                mDataAdapter.notifyItemChanged(choooseItem);
                if (choooseItem != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        //搜索
        startActivity(SearchSquareCardActivity.class);
    }


}
