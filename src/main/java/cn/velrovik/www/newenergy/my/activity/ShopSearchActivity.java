/*
 * Runs the car search screen, which has three parts: a starting panel of hot brands and hot
 * models, a search history kept in the local database, and a result list with two header rows of
 * related brands and series. onCreate posts background message 1048832, and its handler fetches
 * the hot lists and passes them to handleUiMessage for display. Submitting a keyword, or tapping a
 * history entry through setChoose, stores the text in key and calls listManager.onRefresh.
 * loadDatas reads key to run the search and posts the related brand and series lists back as UI
 * messages 1048834 and 1048835. save writes the history, and getSearchInfo reads it back into
 * mLabels, which dbAdapter was built with.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.HotBrandAdapter;
import cn.velrovik.www.newenergy.my.adapter.HotCarAdapter;
import cn.velrovik.www.newenergy.my.adapter.JsonBrandAdapter;
import cn.velrovik.www.newenergy.my.adapter.JsonSerialAdapter;
import cn.velrovik.www.newenergy.my.adapter.ShopSearchDBAdapter;
import cn.velrovik.www.newenergy.my.adapter.ShopSearchRvAdapter;
import cn.velrovik.www.newenergy.my.db.ShopSearchInfo;
import cn.velrovik.www.newenergy.my.entity.AreaRecommendlistBeanEntity;
import cn.velrovik.www.newenergy.my.entity.CarBrandlistBeanEntity;
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;
import cn.velrovik.www.newenergy.my.http.SearchHotRecommendTask;
import cn.velrovik.www.newenergy.my.http.ShopSearchTask;
import cn.velrovik.www.newenergy.my.inter.ChooseDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

//搜索页面

public class ShopSearchActivity extends BaseListActivity<ShopSearchEntity.CarStyleInfoBeanListBean> implements ChooseDB {
    ShopSearchRvAdapter adapter;
    ShopSearchDBAdapter dbAdapter;
    @BindView(R.id.back)
    TextView back;//搜索页取消按钮
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;//初始搜索页面 热门品牌和热门车型的linearlayout
    @BindView(R.id.brand_rv)
    RecyclerView brandRv;
    @BindView(R.id.car_rv)
    RecyclerView carRv;//初始搜索页面 热门车型的rv
    @BindView(R.id.lastest_searches)
    LinearLayout lastestSearches;//初始搜索页面 最近搜索的linearlayout
    @BindView(R.id.rv)
    RecyclerView rv;//初始搜索页面 最近搜索的list View
    @BindView(R.id.delete)
    ImageView delete;//初始搜索页面 最近搜索的清除按钮
    /**
     * Both views are found in the header that onCreate inflates, not by ButterKnife, so they stay
     * null until onCreate has run. handleUiMessage fills title_r1 with related brands and title_r2
     * with related series.
     */
    RecyclerView title_r1;//搜索的labels列表
    RecyclerView title_r2;//搜索的labels列表

    List<CarBrandlistBeanEntity> listBrand = new ArrayList<>();
    HotBrandAdapter adapterBrand;//初始搜索页面 热门品牌的rv
    List<AreaRecommendlistBeanEntity> listAreaRecommend = new ArrayList<>();

    HotCarAdapter adapterArea;//初始搜索页面 热门车型的rv

    List<ShopSearchEntity.JsonBrandBean> listJsonBrand = new ArrayList<>();
    JsonBrandAdapter adapterJsonBrand;//搜索结果 相关品牌的rv

    List<ShopSearchEntity.JsonSerialBean> listJsonSerial = new ArrayList<>();
    JsonSerialAdapter adapterJsonSerial;//搜索结果 相关车系的rv

    /**
     * Search history as last read from the database by getSearchInfo. setChoose looks up tapped
     * positions here, so it has to match what dbAdapter shows.
     */
    private List<ShopSearchInfo> mLabels = new ArrayList<>();

    /**
     * Keyword for the next search, starting empty. loadDatas reads it, so it has to be set before
     * listManager.onRefresh is called.
     */
    String key = "";

    @Override
    protected int findLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected BaseListAdapter<ShopSearchEntity.CarStyleInfoBeanListBean> createAdapter() {
        adapter = new ShopSearchRvAdapter(activity);
        return adapter;
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<ShopSearchEntity.CarStyleInfoBeanListBean> loadDatas() {
        List<ShopSearchEntity.CarStyleInfoBeanListBean> list;
        // Runs the search for the current key. A failed request and an unsuccessful response both
        // return an empty list and send no messages, so title_r1 and title_r2 keep what they
        // showed before.
        ShopSearchTask shopSearchTask = new ShopSearchTask(activity, key);
        if (shopSearchTask.request()) {
            if (shopSearchTask.success) {
                // The related lists go to handleUiMessage, which copies them into listJsonBrand
                // and listJsonSerial and then sets up or refreshes the header rows. Only the style
                // list is returned to the base class.
                sendUiMessage(1048834, shopSearchTask.entity.getJsonBrand());
                sendUiMessage(1048835, shopSearchTask.entity.getJsonSerial());
                list = shopSearchTask.entity.getCarStyleInfoBeanList();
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
        // Binding has to come before the visibility call below and before any other use of the
        // @BindView fields.
        ButterKnife.bind(activity);
        layoutSearch.setVisibility(View.VISIBLE);

        //titlebar
        View titleView = LayoutInflater.from(activity).inflate(R.layout.layout_title_carshop, listManager.getRv(), false);
        // The header is inflated with the list's RecyclerView as parent only for layout params,
        // without attaching it (false). It is then added to listManager.lineLayout.
        title_r1 = (RecyclerView) titleView.findViewById(R.id.title_rv1);
        title_r2 = (RecyclerView) titleView.findViewById(R.id.title_rv2);
        listManager.lineLayout.addView(titleView);
        // Starts loading the hot brand and hot model lists. handleBackgroundMessage makes the
        // request and passes the results on to handleUiMessage.
        sendBackgroundMessage(1048832);

        etSearch.setHint("搜索品牌、车型");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows the starting panel again. The panel is hidden only when a
                // keyword is submitted while the history is not empty.
                if (s.length() == 0) {//当搜索框为空的时候，显示初始搜索页面信息
                    layoutSearch.setVisibility(View.VISIBLE);
                }
            }
        });

//        隐藏键盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Input made only of spaces counts as empty and just shows a toast. The
                    // trimmed text is what gets stored and searched.
                    if (!etSearch.getText().toString().trim().isEmpty()) {
                        // The order matters: save writes the keyword, getSearchInfo reads the
                        // table back into mLabels, and then dbAdapter is notified, so the new
                        // entry appears in the history list.
                        save(etSearch.getText().toString().trim());
                        getSearchInfo();
                        dbAdapter.notifyDataSetChanged();
                        key = etSearch.getText().toString().trim();
                        listManager.onRefresh();
                        // mLabels can be empty here if saving or reading the database failed. In
                        // that case the history section is hidden, the starting panel stays, and
                        // the keyboard stays open. Otherwise the panel is hidden and the keyboard
                        // is closed.
                        if (mLabels.size() == 0) {
                            lastestSearches.setVisibility(View.GONE);
                        } else {
                            layoutSearch.setVisibility(View.GONE);
                            lastestSearches.setVisibility(View.VISIBLE);
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                            }
                        }

                    } else {
                        ToastUtils.show("请输入搜索关键字");
                    }
                }
                // Every editor action is reported as handled, including those not matched above.
                return true;
            }
        });
        // History is read before dbAdapter is created, so the list opens with the stored entries.
        getSearchInfo();
        //最近搜索TAG显示
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        dbAdapter = new ShopSearchDBAdapter(activity, mLabels);
        rv.setAdapter(dbAdapter);
        if (mLabels.size() == 0) {
            lastestSearches.setVisibility(View.GONE);
        } else {
            lastestSearches.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChoose(int position) {
        // The keyboard is hidden; a closed keyboard stays closed.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // The tapped entry is copied into the box with the cursor at its end, then becomes key
        // before the refresh. Unlike the editor action, it is not saved again, so its place in the
        // history does not change.
        etSearch.setText(mLabels.get(position).getName());
        etSearch.setSelection(mLabels.get(position).getName().length());
        key = mLabels.get(position).getName();
        listManager.onRefresh();
    }

    @OnClick({R.id.back, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                // Clearing asks for confirmation first, and only the positive button touches the
                // database.
                new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("是否删除搜索记录？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Deletes every stored search, then reads the table back so
                                    // mLabels and dbAdapter show the result. If the delete throws,
                                    // the list is left as it was and a toast reports the failure.
                                    getDbManager().delete(ShopSearchInfo.class);
                                    getSearchInfo();
                                    dbAdapter.notifyDataSetChanged();
                                    if (mLabels.size() == 0) {
                                        lastestSearches.setVisibility(View.GONE);
                                    } else {
                                        lastestSearches.setVisibility(View.VISIBLE);
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据库清理失败！");
                                }

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                SearchHotRecommendTask searchHotRecommendTask = new SearchHotRecommendTask(activity);
                // A failed request or an unsuccessful response sends nothing, so the hot lists
                // keep whatever they showed.
                if (searchHotRecommendTask.request()) {
                    if (searchHotRecommendTask.success) {
                        // Both lists come from one request and go out as two UI messages: 1048832
                        // for brands and 1048833 for hot models.
                        sendUiMessage(1048832, searchHotRecommendTask.listBrand);
                        sendUiMessage(1048833, searchHotRecommendTask.listAreaRecommend);
                    }
                }
                break;
        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);

        switch (msg.what) {
            case 1048832://热门品牌
                // Each case copies the posted list into the activity's own list. The first
                // delivery builds a horizontal layout manager and an adapter over that list. Later
                // deliveries refill the list and only notify the adapter built over it.
                listBrand.clear();
                listBrand.addAll((List<CarBrandlistBeanEntity>) msg.obj);
                if (adapterBrand == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    brandRv.setLayoutManager(manager);
                    adapterBrand = new HotBrandAdapter(activity,
                            listBrand);
                    brandRv.setAdapter(adapterBrand);
                } else {
                    adapterBrand.notifyDataSetChanged();
                }
                break;
            case 1048833:
                listAreaRecommend.clear();
                listAreaRecommend.addAll((List<AreaRecommendlistBeanEntity>) msg.obj);
                if (adapterArea == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    carRv.setLayoutManager(manager);
                    adapterArea = new HotCarAdapter(activity,
                            listAreaRecommend);
                    carRv.setAdapter(adapterArea);
                } else {
                    adapterArea.notifyDataSetChanged();
                }
                break;
            case 1048834:
                listJsonBrand.clear();
                // Cases 1048834 and 1048835 carry the results of loadDatas. title_r1 and title_r2
                // exist only after onCreate has inflated the header.
                listJsonBrand.addAll((List<ShopSearchEntity.JsonBrandBean>) msg.obj);
                if (adapterJsonBrand == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    title_r1.setLayoutManager(manager);
                    adapterJsonBrand = new JsonBrandAdapter(activity,
                            listJsonBrand);
                    title_r1.setAdapter(adapterJsonBrand);
                } else {
                    adapterJsonBrand.notifyDataSetChanged();
                }
                break;
            case 1048835:
                listJsonSerial.clear();
                listJsonSerial.addAll((List<ShopSearchEntity.JsonSerialBean>) msg.obj);
                if (adapterJsonSerial == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    title_r2.setLayoutManager(manager);
                    adapterJsonSerial = new JsonSerialAdapter(activity,
                            listJsonSerial);
                    title_r2.setAdapter(adapterJsonSerial);
                } else {
                    adapterJsonSerial.notifyDataSetChanged();
                }
                break;
        }

    }

    //******************************DB操作******************************************//
    //get datas from DB
    private void getSearchInfo() {
        // Clearing first means a failed read leaves the history empty rather than stale. A null
        // database manager or a null findAll result also gives an empty list.
        mLabels.clear();
        try {
            if (getDbManager() != null && getDbManager().findAll(ShopSearchInfo.class) != null) {
                mLabels.addAll(getDbManager().findAll(ShopSearchInfo.class));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //存储搜索信息
    private void save(String name) {
        //存储最新的一条记录，超过10条时删除最老的一条
        ShopSearchInfo info = new ShopSearchInfo();
        info.setName(name);
        try {
            // Worked case: with 10 rows stored, size is 10, so the first branch inserts a new name
            // and the table grows to 11 rows. With 11 or more rows, a new name first deletes the
            // first row that findAll returns. A name that is already stored is deleted and saved
            // again in both branches, so the count does not grow.
            List<ShopSearchInfo> allinfo = getDbManager().findAll(ShopSearchInfo.class);
            long size = 0;
            if (allinfo != null && allinfo.size() != 0) {
                // count() runs only when findAll returned rows. Otherwise size stays 0 and the
                // first branch runs. The log line only reports the count and the last row.
                size = getDbManager().selector(ShopSearchInfo.class).count();
                Log.w("数据库的最后一组数据是", "大小" + size + "数据" + allinfo.get(allinfo.size() - 1).toString());
            }
            if (size <= 10) {
                // Looks up rows with exactly this name. Ordering by id does not affect the check,
                // which only asks whether any such rows exist.
                List<ShopSearchInfo> infos = getDbManager().selector(ShopSearchInfo.class).where("name", "=", name).orderBy("id", true).findAll();
                if (infos == null || infos.size() == 0) { //如果不存在，则插入
                    getDbManager().replace(info);
                } else {//如果存在则更新时间最新，以最新搜索为重  先删除再放入最新的
                    // Removing every row with this name before saving leaves each name in the
                    // table at most once.
                    WhereBuilder b = WhereBuilder.b();
                    b.and("name", "=", name);
                    getDbManager().delete(ShopSearchInfo.class, b);
                    getDbManager().saveOrUpdate(info);
                }
            } else {
                List<ShopSearchInfo> infos = getDbManager().selector(ShopSearchInfo.class).where("name", "=", name).orderBy("id", true).findAll();
                if (infos == null || infos.size() == 0) { //如果不存在，则插入
                    // findAll is called again to pick the row to drop. If it returns nothing, the
                    // new name is simply saved.
                    List<ShopSearchInfo> infosList = getDbManager().findAll(ShopSearchInfo.class);
                    if (infosList == null || infosList.size() == 0) {
                        getDbManager().saveOrUpdate(info);
                    } else {//否则删除最老的数据
                        // Dropping the first row of findAll before saving keeps the row count the
                        // same above the limit.
                        getDbManager().delete(infosList.get(0));
                        getDbManager().saveOrUpdate(info);
                    }
                } else {//如果存在则更新时间最新，以最新搜索为重  先删除再放入最新的
                    WhereBuilder b = WhereBuilder.b();
                    b.and("name", "=", name);
                    getDbManager().delete(ShopSearchInfo.class, b);
                    getDbManager().saveOrUpdate(info);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
