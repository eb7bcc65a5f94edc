/*
 * Shows a paged list of square cards and lets the user ask to exchange cards with a row. loadDatas
 * fetches each page with SquareCardListTask using the stored token. A row callback with status 0
 * opens a confirm dialog, and confirming sends a background message carrying the row position. Its
 * handler calls RelationStatusTask and answers with UI messages: a toast of the server text, then
 * status 1 on the row on success. Code -3 posts a GoMyCardEntity so that onEvent opens
 * MyCardActivity, and code -5 sets status 3 on the row.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.activity.MyCardActivity;
import cn.velrovik.www.newenergy.my.activity.SearchSquareCardActivity;
import cn.velrovik.www.newenergy.my.adapter.CardLvAdapter;
import cn.velrovik.www.newenergy.my.entity.SquareCardEntity;
import cn.velrovik.www.newenergy.my.entity.bus.GoMyCardEntity;
import cn.velrovik.www.newenergy.my.http.RelationStatusTask;
import cn.velrovik.www.newenergy.my.http.SquareCardListTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 广场名片列表
 */

public class SquareCardFragment extends BaseListFragment<SquareCardEntity.ListBean> {


    @BindView(R.id.iv_right)
    ImageView ivRight;
    Unbinder unbinder;
    @BindView(R.id.vNavigation)
    LinearLayout vNavigation;


    CardLvAdapter mDataAdapter;
    /**
     * Action sent to RelationStatusTask as a string; it is set to 1 when an exchange is confirmed.
     */
    int type;
    /**
     * Status from the last row callback; only 0 opens the dialog.
     */
    int status;

    /**
     * This is the row index set in onDel. Each exchange request carries its own row in its
     * messages, so a tap on another row while it runs changes neither its row id nor its update.
     */
    int choooseItem;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_square_card;
    }

    @Override
    protected BaseListAdapter<SquareCardEntity.ListBean> createAdapter() {
        // Kept in a field so the message handlers can reach rows by position.
        mDataAdapter=new CardLvAdapter(activity);
        mDataAdapter.setOnDelListener(new CardLvAdapter.onSwipeListener() {
            @Override
            public void onDel(int status,int pos) {
                SquareCardFragment.this.status=status;
                choooseItem=pos;
                // Statuses other than 0 are ignored.
                switch (status){
                    case 0:{

                        AlertDialog alertDialog =new  AlertDialog(activity).builder().setTitle("提示")
                                .setMsg("交换名片后，互相都可以查看联系方式！")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        type=1;
                                        // pos is captured by the listener, so the message carries
                                        // the tapped row even if another callback changes
                                        // choooseItem before the user confirms.
                                        sendBackgroundMessage(1048832,Integer.valueOf(pos));
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                        alertDialog .show();

                    }
                    break;
                }
            }
        });
        return mDataAdapter;
    }

    @Override
    protected List<SquareCardEntity.ListBean> loadDatas() {
        List<SquareCardEntity.ListBean> data = new ArrayList<>();
        // Every load sends a request; unlike the search fragments, there is no key that skips it.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
            SquareCardListTask task = new SquareCardListTask(activity,token,listManager.getPageIndex(),listManager.getPageSize(),null);
            task.isFinish = false;
            if (task.request()) {
                if (task.success) {
                    // Records the server's total in the list manager for its paging.
                    listManager.TOTAL_COUNTER = task.entity.getTotalNo();
                    data = task.entity.getList();
                }
            }

        return data;
    }

    @Override
    protected void setEmptyView(View vEmptyView) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null){
            super.onCreateView(inflater,container,savedInstanceState);
            // This first bind makes vNavigation usable for the padding below; the bind after the
            // branch supplies the unbinder that onDestroyView releases.
            ButterKnife.bind(SquareCardFragment.this, rootView);


            if (Build.VERSION.SDK_INT >= 19) {
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * 得到状态栏高度
     */
    public int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made after the rootView check.
        unbinder.unbind();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        String token= PreferenceUtils.getString(BaseApplication.getContext(),"token");
        switch (msg.what){

            case 1048832:{
                int choooseItem=(Integer)msg.obj;

                // Reads the row id from the adapter's current list at the position carried in the
                // message.
                RelationStatusTask task = new RelationStatusTask(activity,token,String.valueOf(type),mDataAdapter.getDataList().get(choooseItem).getId());
                task.isFinish = false;
                if(task.request()){

                    // The server's message is toasted whenever the request completes, whether it
                    // succeeded or not.
                    sendUiMessage(1048832,task.msg);
                    if(task.success){

                        sendUiMessage(1048835,msg.obj);
                    }else {
                        // Only codes -3 and -5 get extra handling; any other failure just shows
                        // the toast.
                        if(task.code.equals("-3")){

                            sendUiMessage(1048836);

                        }
                        else if(task.code.equals("-5")){

                            sendUiMessage(1048837,msg.obj);
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);

        switch (msg.what){

            // Shares the what value with the background request, but here obj is the toast text,
            // not a position.
            case 1048832:{

                ToastUtils.show((String) msg.obj);
            }
            break;
                                    case 1048835:{
                int choooseItem=(Integer)msg.obj;

                // The row is updated in place without reloading the page.
                mDataAdapter.getDataList().get(choooseItem).setStatus("1");
                mDataAdapter.notifyItemChanged(choooseItem);
                // Redraws from this row to the end of the list: for example, row 2 of 5 gives a
                // range of 3 rows, 2 to 4.
                if(choooseItem!=mDataAdapter.getDataList().size()){

                    mDataAdapter.notifyItemRangeChanged(choooseItem,mDataAdapter.getDataList().size()-choooseItem);
                }

            }
            break;

                                    case 1048836:{

                // Posted on the event bus, where onEvent opens MyCardActivity.
                busPost(new GoMyCardEntity());
            }
            break;

                                    case 1048837:{
                int choooseItem=(Integer)msg.obj;

                // Same in-place update as on success, but with status 3.
                mDataAdapter.getDataList().get(choooseItem).setStatus("3");
                mDataAdapter.notifyItemChanged(choooseItem);
                if(choooseItem!=mDataAdapter.getDataList().size()){

                    mDataAdapter.notifyItemRangeChanged(choooseItem,mDataAdapter.getDataList().size()-choooseItem);
                }
            }
            break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoMyCardEntity entity){
        // The flag lives on the posted object, so one event opens MyCardActivity at most once even
        // when several subscribers receive it.
        if (entity.opened) return;
        entity.opened = true;
        startActivity(MyCardActivity.class);
    }



    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right: {

                // Opens SearchSquareCardActivity.
                startActivity(SearchSquareCardActivity.class);
            }
            break;
        }
    }
}
