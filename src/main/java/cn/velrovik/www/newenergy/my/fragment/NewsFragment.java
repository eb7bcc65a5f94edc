/*
 * Shows one page-by-page list of news items and, for the TUIJIAN type, a header above the list
 * with adverts, four navigation shortcuts and a rolling panel of system messages. loadDatas
 * fetches each page with GetNewsListTask. For TUIJIAN it also starts a chain of handler messages
 * that moves between background and UI handlers: background adverts request, then UI header fill,
 * then background message request, then UI panel build. Navigation entries are only stored when
 * they arrive and are drawn when the message result comes in. The panel view is inflated once and
 * then only refreshed.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.plugin.rollinglayout.RollingLayout;
import cn.velrovik.www.newenergy.base.plugin.rollinglayout.RollingLayoutAction;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.activity.ChargingGuideActivity;
import cn.velrovik.www.newenergy.my.activity.IntegralActivity;
import cn.velrovik.www.newenergy.my.activity.MessageActivity;
import cn.velrovik.www.newenergy.my.activity.NavigationListActivity;
import cn.velrovik.www.newenergy.my.adapter.NewsListAdapter;
import cn.velrovik.www.newenergy.my.adapter.RollingAdapter;
import cn.velrovik.www.newenergy.my.banner.HeaderAdViewView;
import cn.velrovik.www.newenergy.my.entity.AdvertListEntity;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;
import cn.velrovik.www.newenergy.my.entity.NavigationEntity;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;
import cn.velrovik.www.newenergy.my.http.AdvertListTask;
import cn.velrovik.www.newenergy.my.http.GetMessageTask;
import cn.velrovik.www.newenergy.my.http.GetNewsListTask;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The rolling listeners react only to the RollingLayout with id rollingdownUp, which initDownUp
 * registers them on.
 */
public class NewsFragment  extends BaseListFragment<NewsListEntity.ListBean> implements RollingLayoutAction.OnRollingChangedListener, RollingLayoutAction.OnRollingItemClickListener {
    /**
     * Defaults to TUIJIAN, so the header chain runs unless setType(OTHERS) is called first.
     */
    private int type = TUIJIAN;
    public static final int TUIJIAN = 0;
    public static final int OTHERS = 1;
    /**
     * Built once in onCreateView for TUIJIAN only, and filled with adverts when the adverts result
     * arrives.
     */
    HeaderAdViewView listViewAdHeaderView = null;
    /**
     * 导航
     */
    List<NavigationEntity> listNavigation = new ArrayList<>();
    /**
     * 广告
     */
    List<AdvertListEntity> advertiseEntityList = new ArrayList<>();
    /**
     * 消息
     */
    List<GetMessageEntity.SystemMessageListBean> messageListBeans =new ArrayList<>();
    /**
     * 定义GetMessageEntity对象
     */
    GetMessageEntity entity;
    /**
     * Call before the view is created: onCreateView reads type to decide whether to build the
     * header, and loadDatas reads it to decide whether to start the header requests.
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * 导航 图片
     */
    ImageView iv1,iv2,iv3,iv4;
    /**
     * 导航 文字
     */
    TextView tv1,tv2,tv3,tv4;

    View navigationView;

    /**
     * Passed to GetNewsListTask as a string to select which news list is fetched.
     */
    public void setNewId(int newId) {
        this.newId = newId;
    }
    private int newId;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_news;
    }
    @Override
    protected BaseListAdapter<NewsListEntity.ListBean> createAdapter() {
        return new NewsListAdapter(activity);
    }
    @Override
    protected List<NewsListEntity.ListBean> loadDatas() {
        // The header chain is started on every loadDatas call, but only for TUIJIAN and only once
        // listManager has a lineLayout to hold the header.
        if (type == TUIJIAN) {
            if(listManager.lineLayout != null){
                //请求广告和导航数据
                sendBackgroundMessage(1048832);
            }
        }
        // Page index and page size come from listManager, so paging is driven by the base list
        // logic.
        GetNewsListTask getNewsListTask = new GetNewsListTask(activity, String.valueOf(newId), null, String.valueOf(listManager.getPageIndex()),String.valueOf(listManager.getPageSize()), null);
        List<NewsListEntity.ListBean> list;
        // If request() fails or the response is not a success, an empty list is returned instead
        // of null, and TOTAL_COUNTER keeps its previous value.
        if (getNewsListTask.request() && getNewsListTask.success) {
            listManager.TOTAL_COUNTER = getNewsListTask.entity.getTotalNo();
            list = getNewsListTask.entity.getList();
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void setEmptyView(View rootView) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only on the first call and then reused, so the header and its
        // fields outlive view recreation.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            if (type == TUIJIAN) {
                if(listViewAdHeaderView == null){
                    // The list header container is kept so that fillView and initDownUp can add
                    // views into it.
                    lineLayout = listManager.lineLayout;
                    listViewAdHeaderView = new HeaderAdViewView(activity);
                }
            }
        }
        return rootView;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                // Start of the header chain, sent by loadDatas.
                AdvertListTask advertListTask = new AdvertListTask(activity);
                if (advertListTask.request()) {
                    if (advertListTask.success) {
                        // Navigation is sent before the adverts. When UI messages are handled in
                        // the order sent, listNavigation is already filled when the later message
                        // result decides whether to show the navigation row.
                        sendUiMessage(1048837,advertListTask.listNavigation);
                        sendUiMessage(1048833, advertListTask.list);
                    }else{
                        // Reached only when the request returned but was not a success. If
                        // request() itself returns false, no UI message is sent and the chain
                        // stops before messages are fetched.
                        sendUiMessage(1048834);
                    }
                }
                break;

            case 1048833:
                //请求消息数据
                GetMessageTask getMessageTask = new GetMessageTask(activity, "1", null, null);
                if (getMessageTask.request()) {
                    if (getMessageTask.success) {
                        sendUiMessage(1048835,getMessageTask.entity);
                    }else {
                        sendUiMessage(1048836);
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
            case 1048833:
                // The contents are replaced rather than the list object, so the same list instance
                // is passed to fillView on every refresh.
                advertiseEntityList.clear();
                advertiseEntityList.addAll((List<AdvertListEntity>) msg.obj);
                // An empty adverts list leaves the header as it was.
                if (!isEmpty(advertiseEntityList)) {
                    listViewAdHeaderView.fillView(advertiseEntityList, lineLayout);
                }
                // Messages are requested whether or not any adverts came back.
                sendBackgroundMessage(1048833);
                break;
            case 1048834:
                // Failure path: the adverts are dropped and the chain still goes on to the message
                // request.
                advertiseEntityList.clear();
                if (!isEmpty(advertiseEntityList)) {
                    listViewAdHeaderView.fillView(advertiseEntityList, lineLayout);
                }
                sendBackgroundMessage(1048833);
                break;
            case 1048837:
                listNavigation.clear();
                // Only stored here. The navigation row is drawn later in the 1048835 and 1048836
                // branches.
                listNavigation.addAll((List<NavigationEntity>)msg.obj);
                break;
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;

            // Treated like a successful result with no messages, so the navigation row can still
            // appear.
            case 1048836: //请求失败，结束请求
                messageListBeans.clear();
                // The first result creates the adapter and builds the panel. Later results reuse
                // it and only notify after the shared list is refilled.
                if (rollingAdapter==null){
                    rollingAdapter = new RollingAdapter(getActivity(),messageListBeans);
                    initDownUp();
                }else{
                    rollingAdapter.notifyDataSetChanged();
                }
                if (isEmpty(messageListBeans)){
                    layout_message.setVisibility(View.GONE);
                }else{
                    layout_message.setVisibility(View.VISIBLE);
                }
                if(isEmpty(listNavigation)){
                    layout_navigation.setVisibility(View.GONE);
                }else{
                    layout_navigation.setVisibility(View.VISIBLE);
                    setNavigation();
                }
                // The whole panel is hidden when there are neither messages nor navigation
                // entries.
                if(isEmpty(messageListBeans) && isEmpty(listNavigation)){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
                break;

            case 1048835: //数据绑定到UI控件
                //公告列表获取成功
                entity =(GetMessageEntity)msg.obj;
                messageListBeans.clear();
                messageListBeans.addAll(entity.getSystemMessageList());
                if (rollingAdapter==null){
                    rollingAdapter = new RollingAdapter(getActivity(),messageListBeans);
                    initDownUp();
                }else{
                    rollingAdapter.notifyDataSetChanged();
                }
                if (isEmpty(messageListBeans)){
                    layout_message.setVisibility(View.GONE);
                }else{
                    layout_message.setVisibility(View.VISIBLE);
                }
                if(isEmpty(listNavigation)){
                    layout_navigation.setVisibility(View.GONE);
                }else{
                    layout_navigation.setVisibility(View.VISIBLE);
                    setNavigation();
                }
                if(isEmpty(messageListBeans) && isEmpty(listNavigation)){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }
    /**
     * Expects at least four navigation entries, because indexes 0 to 3 are read directly. With
     * fewer entries get throws IndexOutOfBoundsException.
     */
    private void setNavigation(){
        Glide.with(activity).load(listNavigation.get(0).getImgUrl()).into(iv1);
        Glide.with(activity).load(listNavigation.get(1).getImgUrl()).into(iv2);
        Glide.with(activity).load(listNavigation.get(2).getImgUrl()).into(iv3);
        Glide.with(activity).load(listNavigation.get(3).getImgUrl()).into(iv4);
        tv1.setText(listNavigation.get(0).getName());
        tv2.setText(listNavigation.get(1).getName());
        tv3.setText(listNavigation.get(2).getName());
        tv4.setText(listNavigation.get(3).getName());
        // Each listener reads listNavigation when clicked, so a later refill changes which entry a
        // click uses.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(listNavigation.get(0).getId());
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(listNavigation.get(1).getId());
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(listNavigation.get(2).getId());
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(listNavigation.get(3).getId());
            }
        });

    }
    /**
     * Branches on the entry's id, not its position. Ids 1 and 2 open NavigationListActivity with
     * the first or second entry's id and name, 3 and 4 open fixed screens, and any other id does
     * nothing.
     */
    private void setClick(int id){
        switch (id){
            case 1:
                NavigationListActivity.setIntent(activity,listNavigation.get(0).getId(),listNavigation.get(0).getName());
                break;
            case 2:
                NavigationListActivity.setIntent(activity,listNavigation.get(1).getId(),listNavigation.get(1).getName());
                break;
            case 3:
                startActivity(ChargingGuideActivity.class);
                break;
            case 4:
                startActivity(IntegralActivity.class);
                break;
            default:break;
        }
    }
    //上下滚动
    private RollingAdapter rollingAdapter;
    /**
     * These stay null until initDownUp runs on the first message result. lineLayout is assigned in
     * onCreateView.
     */
    LinearLayout lineLayout,layout_message,layout_navigation;
    View view;
    RollingLayout rollingDownUp;
    /**
     * The null check on view makes this run once, so the panel is added to the header only a
     * single time.
     */
    private void initDownUp() {
        if (view==null){
            // Inflated with attachToRoot false and added below, so the layout params come from
            // lineLayout but the add happens after the listeners are wired.
            view = LayoutInflater.from(activity).inflate(R.layout.rolling,lineLayout,false);
            layout_message = (LinearLayout) view.findViewById(R.id.layout_message);
            layout_navigation = (LinearLayout) view.findViewById(R.id.layout_navigation);
            iv1 = (ImageView) view.findViewById(R.id.iv1);
            iv2 = (ImageView) view.findViewById(R.id.iv2);
            iv3 = (ImageView) view.findViewById(R.id.iv3);
            iv4 = (ImageView) view.findViewById(R.id.iv4);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv4 = (TextView) view.findViewById(R.id.tv4);
            rollingDownUp = (RollingLayout) view.findViewById(R.id.rollingdownUp);
            rollingDownUp.setAdapter(rollingAdapter);
            // The rolling step is set to 500 and the pause between steps to 5000.
            rollingDownUp.setRollingEachTime(500);
            rollingDownUp.setRollingPauseTime(5000);
            rollingDownUp.startRolling();
            rollingDownUp.addOnRollingChangedListener(this);
            rollingDownUp.setOnRollingItemClickListener(this);

            lineLayout.addView(view);
            ((TextView) view.findViewById(R.id.am_rolling_downUp_count)).setText("(1/" + messageListBeans.size() + ")");

            layout_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MessageActivity.class);
                }
            });
        }
    }
    @Override
    public void onRollingChanged(View rollingLayout, int currentPosition, int sumPosition) {
        // The shown position is one-based. For example, currentPosition 2 of sumPosition 5 shows
        // "(3/5)".
        switch (rollingLayout.getId()) {
            case R.id.rollingdownUp:
                ((TextView) findViewById(R.id.am_rolling_downUp_count)).setText("(" + (currentPosition + 1) + "/" + sumPosition + ")");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRollingItemClick(View view, ViewGroup parent, int position) {
        // Every item in the rolling panel opens the same message screen, whatever its position.
        switch (parent.getId()) {
            case R.id.rollingdownUp:
                startActivity(MessageActivity.class);
                break;
            default:
                break;
        }
    }
}
