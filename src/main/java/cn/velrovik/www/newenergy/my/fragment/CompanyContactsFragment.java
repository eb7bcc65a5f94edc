/*
 * Shows one company's visit cards as a paged list and lets the user request a card exchange from a
 * row. Loading stays empty until setShow(true) turns it on and triggers a refresh; loads also need
 * a companyId. The adapter's onDel listener stores the row's status and position in fields and
 * confirms through a dialog. Confirming sends background message 1048832, which runs
 * RelationStatusTask. That task's message and result code come back as UI messages that remove or
 * update the row, or switch to MyCardActivity. status, type and choooseItem are the state shared
 * by the listener and both handlers.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.activity.MyCardActivity;
import cn.velrovik.www.newenergy.my.activity.SquareCardActivity;
import cn.velrovik.www.newenergy.my.adapter.CardLvAdapter;
import cn.velrovik.www.newenergy.my.adapter.CompanyContactsAdapter;
import cn.velrovik.www.newenergy.my.entity.CompanyContactsEntity;
import cn.velrovik.www.newenergy.my.http.CompanyContactsTask;
import cn.velrovik.www.newenergy.my.http.RelationStatusTask;

import java.util.ArrayList;
import java.util.List;

public class CompanyContactsFragment extends BaseListFragment<CompanyContactsEntity.VisitCardListBean> {
    /**
     * isShow gates loadDatas: while false, every load returns an empty list.
     */
    boolean isShow = false;
    @BindView(R.id.go_square)
    TextView goSquare;
    @BindView(R.id.empty_view)
    LinearLayout layouEmpty;
    Unbinder unbinder;
    CompanyContactsAdapter mDataAdapter;
    /**
     * status, type and choooseItem are written by the swipe listener or the dialog and read later
     * by the background and UI handlers, so they describe the last row acted on.
     */
    int status;
    String companyId;
    int type;
    int choooseItem;

    /**
     * Setting the company id does not reload the list; the new id takes effect on the next load.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setShow(boolean show) {
        isShow = show;
        // Refreshing right away makes the new flag apply at once instead of waiting for the next
        // user refresh.
        listManager.onRefresh();
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_company_contacts;
    }

    @Override
    protected BaseListAdapter<CompanyContactsEntity.VisitCardListBean> createAdapter() {
        mDataAdapter = new CompanyContactsAdapter(activity);
        mDataAdapter.setOnDelListener(new CardLvAdapter.onSwipeListener() {
            @Override
            public void onDel(int status, int pos) {
                // The qualified field name is needed because the status parameter shadows the
                // field.
                CompanyContactsFragment.this.status = status;
                choooseItem = pos;
                // Only status 0 opens the confirm dialog; other statuses just record status and
                // position.
                switch (status) {
                    case 0:
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("交换名片后，互相都可以查看联系方式！").
                                setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming sets type to 1 and sends the relation
                                        // request; the cancel button only closes the dialog.
                                        type = 1;
                                        sendBackgroundMessage(1048832);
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
    protected void setEmptyView(View viewRoot) {
        // The empty view's button opens SquareCardActivity, the same target as the go_square click
        // handler below.
        TextView submit = (TextView) viewRoot.findViewById(R.id.go_square);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SquareCardActivity.class);
            }
        });
    }

    @Override
    protected List<CompanyContactsEntity.VisitCardListBean> loadDatas() {
        if (isShow) {
            String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
            if (companyId != null) {
                // The page index and page size come from listManager, and the token comes from
                // stored preferences, all as strings.
                CompanyContactsTask companyContactsTask = new CompanyContactsTask(activity, companyId, token, String.valueOf(listManager.getPageIndex()), String.valueOf(listManager.getPageSize()));
                if (companyContactsTask.request() && companyContactsTask.success) {
                    // TOTAL_COUNTER is set from the server's total so listManager can tell when no
                    // more pages remain; a null card list becomes an empty one.
                    listManager.TOTAL_COUNTER = companyContactsTask.entity.getTotalNo();
                    return companyContactsTask.entity.getVisitCardList() == null ? new ArrayList<CompanyContactsEntity.VisitCardListBean>() :
                            companyContactsTask.entity.getVisitCardList();
                }
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                // The card at choooseItem, the adapter position, is sent by its id together with type.
                RelationStatusTask relationStatusTask = new RelationStatusTask(activity, token, String.valueOf(type), String.valueOf(mDataAdapter.getDataList().get(choooseItem).getId()));
                // UI messages are sent only when the request returns true. The server message is
                // always toasted first. Success, code -3 and code -5 each add one follow-up
                // message, and any other code only shows the toast.
                if (relationStatusTask.request()) {
                    sendUiMessage(1048832, relationStatusTask.msg);
                    if (relationStatusTask.success) {
                        sendUiMessage(1048835);
                    } else if (relationStatusTask.code.equals("-3")) {
                        sendUiMessage(1048836);
                    } else if (relationStatusTask.code.equals("-5")) {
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
                switch (status) {
                    case 1:
                    case 2:
                        // Because the listener sends the request only for status 0, the inner
                        // switch normally matches nothing and the shared removal below takes the
                        // row out.
                        mDataAdapter.getDataList().get(choooseItem).setStatus(3);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                        break;
                    case 3:
                    case 4:
                        mDataAdapter.getDataList().remove(choooseItem);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                }
                mDataAdapter.getDataList().remove(choooseItem);
                mDataAdapter.notifyItemRemoved(choooseItem);
                // Rows after the removed one are rebound so their positions stay correct; when the
                // removed row was last, nothing follows it. For example, removing index 2 of 5
                // leaves 4 rows, so 2 rows starting at index 2 are rebound. Removing index 4
                // leaves a size of 4, which equals choooseItem, so the step is skipped.
                if (choooseItem != (mDataAdapter.getDataList().size())) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
            case 1048836:
                // Code -3 opens MyCardActivity and finishes the host, which must be a
                // BaseNavigationActivity for the cast to hold.
                startActivity(MyCardActivity.class);
                ((BaseNavigationActivity) activity).finish();
                break;
            case 1048837:
                // For code -5, status 1 marks the card's status as 3, statuses 2 to 4 drop the
                // row, and status 0 leaves the list untouched.
                switch (status) {
                    case 1:
                        mDataAdapter.getDataList().get(choooseItem).setStatus(3);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        mDataAdapter.getDataList().remove(choooseItem);
                        mDataAdapter.notifyItemRemoved(choooseItem);
                }
                break;
        }
    }

    @OnClick(R.id.go_square)
    public void onViewClicked(View view) {
        // The go_square button opens the card square activity.
        switch (view.getId()) {
            case R.id.go_square:
                startActivity(SquareCardActivity.class);
                break;
        }
    }
}
