/*
 * Card list for one card type that lets a swipe change a card's relation status. type goes to both
 * SwipeMenuAdapter and GetMyCardBoxTask, which loads pages with the stored token. A swipe stores
 * the chosen status and row in fields, then a background message runs RelationStatusTask. Its
 * result comes back as UI messages that toast the server text and then update or drop the row, or
 * post GoMyCardEntity and close the activity.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.SwipeMenuAdapter;
import cn.velrovik.www.newenergy.my.entity.GetMyCardBoxEntity;
import cn.velrovik.www.newenergy.my.entity.bus.GoMyCardEntity;
import cn.velrovik.www.newenergy.my.http.GetMyCardBoxTask;
import cn.velrovik.www.newenergy.my.http.RelationStatusTask;

import java.util.ArrayList;
import java.util.List;

public class MyCardFragment extends BaseListFragment<GetMyCardBoxEntity.VisitCardListBean> {

    /**
     * Read when the adapter is created and on each load, so set it before either happens.
     */
    int type;
    int status;
    SwipeMenuAdapter mDataAdapter;
    /**
     * Row position of the last swipe, read later by both message handlers to find the card.
     */
    int choooseItem;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_my_card;
    }

    @Override
    protected BaseListAdapter<GetMyCardBoxEntity.VisitCardListBean> createAdapter() {
        mDataAdapter = new SwipeMenuAdapter(activity, type);
        mDataAdapter.setOnDelListener(new SwipeMenuAdapter.onSwipeListener() {
            @Override
            public void onDel(int status, int pos) {
                // Status and row are kept in fields because the request runs later on the
                // background handler, which reads them from there.
                MyCardFragment.this.status = status;
                MyCardFragment.this.choooseItem = pos;
                sendBackgroundMessage(1048832);
            }
        });
        return mDataAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    protected List<GetMyCardBoxEntity.VisitCardListBean> loadDatas() {
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        GetMyCardBoxTask task = new GetMyCardBoxTask(activity, token, String.valueOf(type), String.valueOf(listManager.getPageIndex()), String.valueOf(listManager.getPageSize()));
        // A completed request that the server rejects shows its message; a request that does not
        // complete returns an empty page without a message.
        if (task.request()) {
            if (task.success) {
                listManager.TOTAL_COUNTER = task.entity.getTotalNo();
                return task.entity.getVisitCardList();
            } else {
                sendUiMessage(1048832, task.msg);
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        // 1048832: change the relation status of the chosen card
        switch (msg.what) {
            case 1048832:
                // Looks the card up again by choooseItem, so the adapter list must not have
                // shifted since the swipe.
                RelationStatusTask task = new RelationStatusTask(activity, token, String.valueOf(status), mDataAdapter.getDataList().get(choooseItem).getId());
                if (task.request()) {
                    // The server message is toasted for every completed request, whatever the
                    // outcome.
                    sendUiMessage(1048832, task.msg);
                    if (task.success) {
                        sendUiMessage(1048835);
                    } else if (task.code.equals("-3")) {
                        sendUiMessage(1048836);
                    } else if (task.code.equals("-5")) {
                        sendUiMessage(1048837);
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
                // Statuses 1 and 2 keep the row and mark it with status "1"; 3 and 4 remove it;
                // any other value leaves the list as it is.
                switch (status) {
                    case 1:
                    case 2:
                        mDataAdapter.getDataList().get(choooseItem).setStatus("1");
                        mDataAdapter.notifyItemChanged(choooseItem);
                        break;
                    case 3:
                    case 4:
                        mDataAdapter.getDataList().remove(choooseItem);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                        break;
                }
                // Rebinds rows from the changed one to the end so their positions stay current:
                // with five rows and row 2 removed, the size is 4 and rows 2 and 3 are rebound,
                // while removing the last row skips this.
                if (choooseItem != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
            case 1048836:
                // Posting before finishing lets the subscriber in MineFragment open
                // MyCardActivity; the cast needs the host to be a BaseNavigationActivity.
                busPost(new GoMyCardEntity());
                ((BaseNavigationActivity) activity).finish();
                break;
            case 1048837:
                switch (status) {
                    case 1:
                    case 2:
                        mDataAdapter.getDataList().get(choooseItem).setStatus("1");
                        mDataAdapter.notifyItemChanged(choooseItem);
                        break;
                    case 3:
                    case 4:
                        mDataAdapter.getDataList().remove(choooseItem);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                        break;
                }
                if (choooseItem != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
        }
    }
}
