/*
 * Lists cards found by a keyword search, page by page through BaseListActivity, and lets the user
 * ask to exchange cards with a listed owner. Pressing the keyboard's done action stores the
 * trimmed keyword and refreshes the list, so loadDatas requests pages with that keyword. Swiping a
 * card whose status is 0 opens a confirm dialog. Confirming posts the card to
 * handleBackgroundMessage, which sends RelationStatusTask and passes its result to
 * handleUiMessage. There the card's status is updated in place and its rows redrawn, or, for one
 * response code, GoMyCardEntity is posted and the screen closes.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class SearchSquareCardActivity extends BaseListActivity<SquareCardEntity.ListBean> {


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.choose_city)
    LinearLayout chooseCity;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Empty until the first search, then sent with every page request, including refreshes and
     * later pages.
     */
    String key = "";
    CardLvAdapter mDataAdapter;
    int status;
    /**
     * Position of the swiped card; handleUiMessage uses it to redraw rows after the request.
     */
    int choooseItem;
    /**
     * Set to 1 on confirm and sent to the server as a string with the card id.
     */
    int type;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_search_square_card;
    }

    @Override
    protected BaseListAdapter<SquareCardEntity.ListBean> createAdapter() {
        // Kept in a field so the swipe dialog and handleUiMessage reach the same data list.
        mDataAdapter = new CardLvAdapter(activity);
        // The status and position are stored before the dialog opens. The card at choooseItem is
        // taken when the user confirms and goes with the request, so a new search cannot change it.
        mDataAdapter.setOnDelListener(new CardLvAdapter.onSwipeListener() {
            @Override
            public void onDel(int cardStatus, int pos) {
                status = cardStatus;
                choooseItem = pos;
                // Only cards with status 0 get the dialog; this listener ignores other statuses.
                switch (cardStatus) {
                    case 0:
                        new AlertDialog(activity).builder().setTitle("提示")
                                .setMsg("交换名片后，互相都可以查看联系方式！")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        type = 1;
                                        sendBackgroundMessage(1048832, mDataAdapter.getDataList().get(choooseItem));
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
        return mDataAdapter;
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    protected List<SquareCardEntity.ListBean> loadDatas() {
        // The token is read from preferences again on each page load.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        SquareCardListTask squareCardListTask = new SquareCardListTask(activity, token, listManager.getPageIndex(), listManager.getPageSize(), key);
        if (squareCardListTask.request() && squareCardListTask.success) {
            // TOTAL_COUNTER takes the server's total so listManager can tell when no pages remain.
            listManager.TOTAL_COUNTER = squareCardListTask.entity.getTotalNo();
            return squareCardListTask.entity.getList();
        } else {
            // A request that fails, or succeeds without success set, yields an empty page rather
            // than null.
            return new ArrayList<SquareCardEntity.ListBean>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        chooseCity.setVisibility(View.GONE);
        // The header is inflated with the list view as parent for its layout parameters but not
        // attached to it; it is added to listManager.lineLayout instead.
        View lineTitle = LayoutInflater.from(activity).inflate(R.layout.title_text, listManager.getRv(), false);
        TextView title = lineTitle.findViewById(R.id.tv);
        title.setText("相关名片");
        listManager.lineLayout.addView(lineTitle);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and unspecified return false, which leaves the action unconsumed so the
                // system's default handling still runs; every other action returns true.
                boolean isBack = true;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        key = etSearch.getText().toString().trim();
                        listManager.onRefresh();
                        isBack = false;
                        break;
                    default:
                        break;
                }
                return isBack;
            }
        });
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                // The type is sent as a string, together with the id of the card chosen in onDel.
                RelationStatusTask relationStatusTask = new RelationStatusTask(activity, token,
                        String.valueOf(type), ((SquareCardEntity.ListBean) msg.obj).getId());
                // The server text is toasted whenever request() returns true. The next step then
                // depends on success, then on the code "-3" or "-5"; any other code only shows the
                // text.
                if (relationStatusTask.request()) {
                    sendUiMessage(1048832, relationStatusTask.msg);
                    if (relationStatusTask.success) {
                        // The message keeps the same card object so the UI step can change its
                        // status.
                        sendUiMessage(1048835, msg.obj);
                    } else if (relationStatusTask.code.equals("-3")) {
                        sendUiMessage(1048836);
                    } else if (relationStatusTask.code.equals("-5")) {
                        sendUiMessage(1048837, msg.obj);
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
                ToastUtils.show((String) msg.obj);
                break;
            case 1048835:
                ((SquareCardEntity.ListBean) msg.obj).setStatus("1");
                mDataAdapter.notifyItemChanged(choooseItem);
                // Redraws from choooseItem to the end of the list. With 10 cards and choooseItem
                // 3, positions 3 to 9 (7 items) are refreshed; if choooseItem equals the size,
                // only the single-item call runs.
                if (choooseItem != mDataAdapter.getDataList().size()) {
                    mDataAdapter.notifyItemRangeChanged(choooseItem, mDataAdapter.getDataList().size() - choooseItem);
                }
                break;
            case 1048836:
                // GoMyCardEntity is posted on the bus before this screen closes.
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
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
