/*
 * Lists followed items page by page through BaseListActivity and lets the user cancel one with a
 * swipe. loadDatas fetches the page at listManager's index and records the total. A swipe shows a
 * confirm dialog, and confirming posts that row to the background handler, which calls
 * CancelCollectionTask. On success, the UI handler removes the same row object from the adapter.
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
import cn.velrovik.www.newenergy.my.adapter.MyCooperationRvAdapter;
import cn.velrovik.www.newenergy.my.entity.MyFollowCollectionEntity;
import cn.velrovik.www.newenergy.my.http.CancelCollectionTask;
import cn.velrovik.www.newenergy.my.http.MyFollowCollectionListTask;

import java.util.ArrayList;
import java.util.List;

public class MyCooperationActivity extends BaseListActivity<MyFollowCollectionEntity.ListBean> {


    /**
     * Kept as a field so the swipe callback and the UI handler can both reach the adapter's data
     * list.
     */
    MyCooperationRvAdapter mDataAdapter;

    /**
     * Index of the last swiped row. Each cancel carries its own row, and the removal looks that row
     * up again, so a new swipe before they finish does not change the row they act on.
     */
    int pos;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_my_cooperation;
    }

    @Override
    protected BaseListAdapter<MyFollowCollectionEntity.ListBean> createAdapter() {
        mDataAdapter = new MyCooperationRvAdapter(activity);
        // Set once when the adapter is created, so swipes on every row come through this one
        // callback.
        mDataAdapter.setOnDelListener(new MyCooperationRvAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // The position is stored; the confirmed row itself goes with the messages.
                MyCooperationActivity.this.pos = pos;
                new AlertDialog(activity).builder().setTitle("提示").setMsg("是否取消该关注？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Here pos is the onDel parameter, which shadows the field, so
                                // confirming reads the row at this swipe's index at the moment the
                                // button is tapped.
                                sendBackgroundMessage(1048832, mDataAdapter.getDataList().get(pos));
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    // Declining sends nothing and leaves the row in the list.
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        return mDataAdapter;
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<MyFollowCollectionEntity.ListBean> loadDatas() {
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        MyFollowCollectionListTask myFollowCollectionListTask = new MyFollowCollectionListTask(activity,
                token, String.valueOf(listManager.getPageIndex()));
        List<MyFollowCollectionEntity.ListBean> list;
        if (myFollowCollectionListTask.request()) {
            if (myFollowCollectionListTask.success) {
                // Stores the server's total count in the list manager alongside the page just
                // loaded.
                listManager.TOTAL_COUNTER = myFollowCollectionListTask.entity.getTotalNo();
                list = myFollowCollectionListTask.entity.getList();
            } else {
                // Both failure paths return an empty list rather than null.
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
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("我的关注");
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The token is read for every background message, before the switch.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                CancelCollectionTask cancelCollectionTask = new CancelCollectionTask(activity,
                        token, String.valueOf(((MyFollowCollectionEntity.ListBean) msg.obj).getId()), "5");
                if (cancelCollectionTask.request()) {
                    // The server message is toasted whenever the request completes, whether or not
                    // it succeeded; the row is removed only on success.
                    sendUiMessage(1048832, cancelCollectionTask.msg);
                    if (cancelCollectionTask.success) {
                        // The original row object is passed on, so the UI handler can find it
                        // again with indexOf.
                        sendUiMessage(1048833, msg.obj);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                showToast(String.valueOf(msg.obj));
                break;
            case 1048833:
                // After removing the row, the rows behind it are rebound so they take their new
                // positions. This is skipped when the last row was removed. E.g. with 5 rows,
                // removing index 2 leaves 4, and rows 2–3 are rebound. A row no longer listed is
                // skipped.
                pos = mDataAdapter.getDataList().indexOf(msg.obj);
                if (pos < 0)
                    break;
                mDataAdapter.getDataList().remove(pos);
                mDataAdapter.notifyItemRemoved(pos);
                if (pos != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(pos, mDataAdapter.getDataList().size() - pos);
                }
                break;
        }
    }
}
