/*
 * Shows a city picker that fills a sticky-header, letter-indexed list of all cities, a horizontal
 * row of hot cities and a label for the user's located city, then reports the chosen city and
 * closes. onCreate queues two background requests, one for the full list and one for the hot
 * cities, and asks for fine location permission. A grant starts a two-step lookup of the
 * application's stored city. Each background case runs a task and forwards its result to
 * handleUiMessage under the same what code, and that method updates the views. Tapping the
 * location label or a list row posts a ChooseLocationEntity and finishes the activity.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionBelowM;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionDenied;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGen;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGranted;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.adapter.HorizontalAdapter;
import cn.velrovik.www.newenergy.my.app.MyApplication;
import cn.velrovik.www.newenergy.my.entity.HotCityEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LocationSelectEntity;
import cn.velrovik.www.newenergy.my.http.CityListTask;
import cn.velrovik.www.newenergy.my.http.HotCityTask;
import cn.velrovik.www.newenergy.my.http.LocationTask;
import cn.velrovik.www.newenergy.my.indexrv.expand.StickyRecyclerHeadersDecoration;
import cn.velrovik.www.newenergy.my.indexrv.pinyin.CharacterParser;
import cn.velrovik.www.newenergy.my.indexrv.pinyin.PinyinComparator1;
import cn.velrovik.www.newenergy.my.indexrv.widget.DividerDecoration;
import cn.velrovik.www.newenergy.my.indexrv.widget.SideBar;
import cn.velrovik.www.newenergy.my.indexrv.widget.TouchableRecyclerView;
import cn.velrovik.www.newenergy.my.indexrv.widget.ZSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectorCityActivity extends BaseNavigationActivity {
    /**
     * Passed to PermissionGen.addRequestCode; each of the three annotated permission callbacks
     * carries this same code.
     */
    protected static final int PERMISSION_REQUEST = 110;

    private SelectorCityAdapter mAdapter;

    private SideBar mSideBar;
    private TextView mUserDialog;
    private TextView tvLocation;
    private TouchableRecyclerView mRecyclerView;
    /**
     * Receives every entity from seperateLists and is then sorted; its contents are appended to
     * mAllLists.
     */
    private List<LocationSelectEntity> mMembers = new ArrayList<>();
    /**
     * The list handed to the adapter's constructor, which copies it, so later changes here do not
     * reach an adapter that already exists.
     */
    private List<LocationSelectEntity> mAllLists = new ArrayList<>();
    private CharacterParser characterParser;
    private PinyinComparator1 pinyinComparator;
    private View headView;
    /**
     * Stays at its default of 0 in this class and is only forwarded to the adapter.
     */
    private int mPermission;
    private ZSideBar mZSideBar;
    RecyclerView horizontalRv;

    HorizontalAdapter mAdapterRv;
    List<LocationSelectEntity> mModel;
    AlertDialog permissionDialog;
    List<HotCityEntity> hotList = new ArrayList<>();

    /**
     * Starts this screen. onCreate reads the "name" extra unconditionally, so launching without it
     * makes getExtras() return null and onCreate throw.
     */
    public static void setIntent(Context context, String name) {
        Intent intent = new Intent(context, SelectorCityActivity.class);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_selector_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
        // The name only feeds the title, for example "当前城市-" followed by the passed name.
        String name = getIntent().getExtras().getString("name");
        setTitle("当前城市-"+name);
        initView();
        // Both requests are queued before the permission prompt, so the full list and the hot
        // cities load even if location is denied.
        sendBackgroundMessage(1048832);
        sendBackgroundMessage(1048835);
        PermissionGen.with(this)
                .addRequestCode(PERMISSION_REQUEST)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    /**
     * 权限提示语
     */
    protected String getPermissionTip() {
        return "在设置-应用-" + AppUtils.getApplicationName(this) + "-权限中开启存储GPS权限，以正常使用" + AppUtils.getApplicationName(this) + "功能";
    }

    /**
     * 跳转设置页打开权限
     */
    @PermissionDenied(PERMISSION_REQUEST)
    public void permissionFail() {
        // The dialog is built once and reused, so repeated denials show the same instance.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog(activity)
                    .builder()
                    .setTitle("提示")
                    .setMsg(getPermissionTip())
                    .setPositiveButton("开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive button hands the user to AppUtils.goPrivilegePage; the
                            // negative listener below is empty.
                            AppUtils.goPrivilegePage(activity);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
        permissionDialog.show();
    }

    /**
     * 6.0以下版本默认开启权限
     */
    @PermissionBelowM(PERMISSION_REQUEST)
    public boolean permissionBelowM() {
        // Returns true from the PermissionBelowM hook for this request code.
        return true;
    }

    /**
     * 成功
     */
    @PermissionGranted(PERMISSION_REQUEST)
    public void permissionSuccess() {
        // Starts the location flow: case 1048833 reads the application's city and case 1048834
        // looks it up.
        sendBackgroundMessage(1048833);
    }

    /**
     * Must run before any UI message is handled, because setUI and the UI cases use these fields.
     */
    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator1();

        mSideBar = (SideBar) findViewById(R.id.contact_sidebar);
        mZSideBar = (ZSideBar) findViewById(R.id.contact_zsidebar);
        mUserDialog = (TextView) findViewById(R.id.contact_dialog);
        mRecyclerView = (TouchableRecyclerView) findViewById(R.id.contact_member);

        // The side bar shows the letter being touched in mUserDialog.
        mSideBar.setTextView(mUserDialog);

        tvLocation = (TextView) findViewById(R.id.address);
        horizontalRv = (RecyclerView) findViewById(R.id.horizontal_rv);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832: {
                CityListTask task = new CityListTask(activity);
                if (task.request()) {
                    if (task.success) {
                        sendUiMessage(1048832, task.list);
                    }
                }
                break;
            }


            case 1048833:
                // If the application has no city yet, an empty string goes on to the lookup.
                if (((MyApplication) this.getApplication()).city != null) {
                    sendBackgroundMessage(1048834, ((MyApplication) this.getApplication()).city);
                }
                else sendBackgroundMessage(1048834, "");
                break;

            case 1048834: {
                String cityname = (String) msg.obj;
                //市
                cityname = getString(cityname,"市");
                LocationTask locationTask = new LocationTask(activity, cityname);
                if (locationTask.request()) {
                    // Only a found result reaches the UI; a dataCode of -1 leads to an empty
                    // branch, so the label keeps its text.
                    if (locationTask.found) {
                        LocationSelectEntity locationSelectEntity = new LocationSelectEntity();
                        locationSelectEntity.setName(locationTask.cityname);
                        locationSelectEntity.setAreaId(locationTask.cityid);
                        sendUiMessage(1048833, locationSelectEntity);
                    } else if (locationTask.dataCode == -1) {
                    }
                }
                break;
            }

            case 1048835:
                HotCityTask hotCityTask = new HotCityTask(activity);
                if (hotCityTask.request()) {
                    if (hotCityTask.success) {
                        sendUiMessage(1048835, hotCityTask.list);

                    }
                }
                break;


        }
    }

    /**
     * Returns text with the first occurrence of keyword removed, or text unchanged if keyword is
     * absent. Later occurrences are kept. text must be non-null.
     */
    public String getString(String text, String keyword){
        String result = null;
        int position = text.indexOf(keyword);
        if (position != -1) {
            //获得关键字长度
            int keywordLength = keyword.length();
            //获得整个字符串的length
            int textLength = text.length();
            //字符串切割
            result = text.substring(0, position) + text.substring(position + keywordLength, textLength);
        }else{
            result = text;
        }
        return result;
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832: {
                // Unchecked cast; it relies on case 1048832 of the background handler sending
                // task.list as a List of LocationSelectEntity.
                mModel = (List<LocationSelectEntity>) msg.obj;
                Log.w("LOG", mModel.size() + "数量");
                setUI();
                break;
            }

            case 1048833:
                if (msg.obj != null) {
                    //定位城市加完成事件点击
                    final LocationSelectEntity entity = (LocationSelectEntity) msg.obj;
                    // Saves the located city's name and area id under these preference keys.
                    PreferenceUtils.setString(activity, "my_loction_city", entity.getName());
                    PreferenceUtils.setInt(activity, "my_loction_city_id", entity.getAreaId());
                    tvLocation.setText("当前定位城市: " + entity.getName());
                    // The listener captures this entity, so tapping the label selects the located
                    // city just as a list row would.
                    tvLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChooseLocationEntity chooseLocationEntity = new ChooseLocationEntity();
                            chooseLocationEntity.setAreaId(entity.getAreaId());
                            chooseLocationEntity.setFirstLetter(entity.getFirstLetter());
                            chooseLocationEntity.setName(entity.getName());

                            busPost(chooseLocationEntity);
                            finish();
                        }
                    });
                }
                break;

            case 1048835: {
                // The list is refilled in place because the HorizontalAdapter was given this same
                // list, so notifyDataSetChanged can show the new contents. An empty result skips
                // both creating the adapter and notifying it.
                hotList.clear();
                hotList.addAll((List<HotCityEntity>) msg.obj);
                if (hotList.size()!= 0){
                    if (mAdapterRv == null){
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        horizontalRv.setLayoutManager(linearLayoutManager);
                        mAdapterRv = new HorizontalAdapter(this,hotList);
                        horizontalRv.setAdapter(mAdapterRv);
                    }else {
                        mAdapterRv.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    private void setUI() {
        // The listener is set again on each setUI call and jumps the list to the first city that
        // starts with the touched letter.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 关闭正在打开的
                if (mAdapter != null) {
                    mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adapter positions of the first and last child views currently laid out.
                    int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                    int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
                    // The target is above the visible range, and smoothScrollToPosition scrolls
                    // until it comes into view.
                    if (position < firstItem) {
                        // 第一个可见的元素在该项之后, 直接滚动
                        mRecyclerView.smoothScrollToPosition(position);
                    } else if (position <= lastItem) {
                        // 该项在第一个可见的项和最后一个可见的项之间
                        int movePosition = position - firstItem;
                        // The target is already on screen, so scrolling by its child's top moves
                        // it to the top edge. Example: firstItem 10 and position 13 give
                        // movePosition 3, and the list scrolls by the fourth child's top.
                        if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                            int top = mRecyclerView.getChildAt(movePosition).getTop();
                            mRecyclerView.smoothScrollBy(0, top);
                        }
                    } else {
                        // 该项在最后一个可见项之后
                        int movePosition = lastItem - firstItem;
                        mRecyclerView.smoothScrollToPosition(position + movePosition);
                    }
                }
            }
        });

        // Must run before the adapter is created, because the constructor copies mAllLists at that
        // moment.
        seperateLists(mModel);
        if (mAdapter == null) {
            mAdapter = new SelectorCityAdapter(activity, mAllLists, mPermission);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // Headers are grouped by getHeaderId. The observer clears the header cache on each
            // full onChanged, so the headers are computed again after notifyDataSetChanged.
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(activity));
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Links the ZSideBar to the recycler on every setUI call.
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /**
     * 排序
     */
    private void seperateLists(List<LocationSelectEntity> mModel) {
        if (mModel != null && mModel.size() > 0) {
            for (int i = 0; i < mModel.size(); i++) {
                LocationSelectEntity members = mModel.get(i);
                String pinyin = characterParser.getSelling(mModel.get(i).getName());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    members.setFirstLetter(sortString.toUpperCase());
                } else {
                    members.setFirstLetter("#");
                }
                mMembers.add(members);
            }
            Collections.sort(mMembers, pinyinComparator);
            mAllLists.addAll(mMembers);
        }
    }

    /**
     * Removes the adapter item at position i through BaseAdapter.remove and then shows a toast.
     */
    public void deleteUser(int i) {
        mAdapter.remove(mAdapter.getItem(i));
        showToast("删除成功");
    }

    @Override
    public void showToast(String str) {
        // Every message from this activity is shown as a short toast.
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
