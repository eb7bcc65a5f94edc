/*
 * Runs a news keyword search screen. Each non-blank edit of the search field stores the trimmed
 * text in key and refreshes the list manager, and loadDatas pages through GetNewsListTask with
 * that key. A keyboard search also writes the keyword to the SearchInfo table, which holds about
 * eleven rows at most. It then reloads mLabels, the same list instance shown by dbAdapter. Tapping
 * a history row goes back through the text field via setChoose, and the delete button wipes the
 * whole table after a confirmation.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.velrovik.www.newenergy.my.adapter.NewsListAdapter;
import cn.velrovik.www.newenergy.my.adapter.SearchDBAdapter;
import cn.velrovik.www.newenergy.my.db.SearchInfo;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;
import cn.velrovik.www.newenergy.my.http.GetNewsListTask;
import cn.velrovik.www.newenergy.my.inter.ChooseDB;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Keyword search over news. Every non-blank keyword searched from the keyboard is stored as a
 * SearchInfo row. The stored rows are shown as a history list, and the current keyword drives paged
 * loading.
 */
public class NewsSearchActivity extends BaseListActivity<NewsListEntity.ListBean> implements ChooseDB {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.lastest_searches)
    LinearLayout lastestSearches;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * While key is blank, loadDatas returns an empty list without any network request.
     */
    String key = "";
    SearchDBAdapter dbAdapter;
    /**
     * This exact instance is handed to SearchDBAdapter, and getSearchInfo clears and refills it in
     * place, so it must never be reassigned or the adapter would keep showing the old list.
     */
    private List<SearchInfo> mLabels = new ArrayList<>();
    NewsListAdapter adapter;
    String newId;
    @BindView(R.id.choose_city)
    LinearLayout chooseCity;
    @BindView(R.id.layout123)
    FrameLayout layoutRv;

    /**
     * The activity should be started through this method, because loadDatas reads the "newId"
     * extra through getExtras().
     */
    public static void setIntent(Context mContext, String newId) {
        Intent intent = new Intent(mContext, NewsSearchActivity.class);
        intent.putExtra("newId", newId);
        mContext.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected BaseListAdapter<NewsListEntity.ListBean> createAdapter() {
        adapter = new NewsListAdapter(activity);
        return adapter;
    }

    /**
     * No empty view is installed; the history panel is shown or hidden by the text watcher
     * instead.
     */
    @Override
    protected void setEmptyView(View emptyView) {

    }

    /**
     * The list manager calls this for each page. newId is read from the intent again on every
     * call, and the page index and size are sent as strings. A blank key, a failed request or
     * success == false all give an empty list. On success the list is also posted as UI message
     * 1048833.
     */
    @Override
    protected List<NewsListEntity.ListBean> loadDatas() {
        Intent intent = getIntent();
        newId = intent.getExtras().getString("newId");
        if (!isEmpty(key)) {
            GetNewsListTask getNewsListTask = new GetNewsListTask(activity, String.valueOf(newId), key, String.valueOf(listManager.getPageIndex()), String.valueOf(listManager.getPageSize()), null);
            if (getNewsListTask.request()) {
                if (getNewsListTask.success) {
                    // Stores the server's total row count on the list manager alongside the
                    // returned page.
                    listManager.TOTAL_COUNTER = getNewsListTask.entity.getTotalNo();
                    sendUiMessage(1048833, getNewsListTask.entity.getList());
                    return getNewsListTask.entity.getList();
                }
            }
        }
        return new ArrayList<NewsListEntity.ListBean>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        chooseCity.setVisibility(View.GONE);
        etSearch.setHint("请输入资讯关键字");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // History shows only when the field is empty and no results are loaded. For
                // example, clearing the text after a search that returned items keeps it hidden,
                // because the adapter still holds those items.
                if (s.length() == 0 && adapter.getDataList().size() == 0) {
                    lastestSearches.setVisibility(View.VISIBLE);
                } else {
                    lastestSearches.setVisibility(View.GONE);
                }
                // This runs on every non-blank text change, so each keystroke reloads the list;
                // only the keyboard's search saves the text to history.
                if (!etSearch.getText().toString().trim().isEmpty()) {
                    key = etSearch.getText().toString().trim();
                    listManager.onRefresh();
                }

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // DONE, UNSPECIFIED (as with a hardware Enter key) and NEXT all count as a search,
                // and returning true consumes every action, including the others.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!etSearch.getText().toString().trim().isEmpty()) {
                        // The save must come before getSearchInfo, which rereads the table into
                        // mLabels before the adapter is notified. The text watcher has already
                        // refreshed with this same text, so the refresh below loads it again.
                        save(etSearch.getText().toString().trim());
                        getSearchInfo();
                        dbAdapter.notifyDataSetChanged();
                        key = etSearch.getText().toString().trim();
                        listManager.onRefresh();
                    }
                }
                return true;
            }
        });

        // Fills mLabels from the database before the history adapter is built around it.
        getSearchInfo();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        dbAdapter = new SearchDBAdapter(activity, mLabels);
        rv.setAdapter(dbAdapter);

    }

    @OnClick({R.id.back, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                // Confirm deletes every SearchInfo row and reloads the list. On a DbException the
                // list is not reloaded and a toast is shown instead. Cancel does nothing.
                new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg("是否删除搜索记录？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    getDbManager().delete(SearchInfo.class);
                                    getSearchInfo();
                                    dbAdapter.notifyDataSetChanged();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据库清理失败！");
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Choosing a history entry never calls save, so that entry's place in the history is
     * unchanged.
     */
    @Override
    public void setChoose(int position) {
        // The text watcher sets key and refreshes the list once.
        etSearch.setText(mLabels.get(position).getName());
    }

    /**
     * Keeps one row per name and caps the table. At num <= 10, a new name is added and an existing
     * one is deleted and saved again as a fresh row. Above 10, a new name first evicts the first
     * row findAll returns. Traced: 10 rows plus a new name gives 11, and with 11 rows num is 11 >
     * 10, so one row goes and one comes, staying at 11. A DbException is only printed, so a delete
     * may land without its save.
     */
    private void save(String name) {
        SearchInfo info = new SearchInfo();
        info.setName(name);

        try {
            List<SearchInfo> savedInfos = getDbManager().findAll(SearchInfo.class);
            long num = 0;
            if (savedInfos != null && savedInfos.size() != 0) {
                // num equals savedInfos.size(); it stays 0 for an empty table.
                num = getDbManager().selector(SearchInfo.class).count();
                Log.w("数据库的最后一组数据是", "大小" + num + "数据" + savedInfos.get(savedInfos.size() - 1).toString());
            }
            if (num <= 10) {
                // Only whether any rows exist is used here; the id ordering does not affect the
                // result.
                List<SearchInfo> sameNameInfos = getDbManager().selector(SearchInfo.class).where("name", "=", name).orderBy("id", true).findAll();
                if (sameNameInfos == null || sameNameInfos.size() == 0) {
                    getDbManager().replace(info);
                } else {
                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("name", "=", name);
                    getDbManager().delete(SearchInfo.class, whereBuilder);
                    getDbManager().saveOrUpdate(info);
                }
            } else {//10条以上的处理
                List<SearchInfo> sameNameInfos = getDbManager().selector(SearchInfo.class).where("name", "=", name).orderBy("id", true).findAll();
                if (sameNameInfos != null && sameNameInfos.size() != 0) {
                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("name", "=", name);
                    getDbManager().delete(SearchInfo.class, whereBuilder);
                    getDbManager().saveOrUpdate(info);
                } else {
                    List<SearchInfo> allInfos = getDbManager().findAll(SearchInfo.class);
                    if (allInfos == null || allInfos.size() == 0) {
                        getDbManager().saveOrUpdate(info);
                    } else {
                        // Evicts whichever row comes first in findAll's order.
                        getDbManager().delete(allInfos.get(0));
                        getDbManager().saveOrUpdate(info);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * mLabels is cleared first, so a missing database manager, a null result or a DbException all
     * leave the history empty rather than stale.
     */
    private void getSearchInfo() {

        mLabels.clear();
        try {
            if (getDbManager() != null) {
                if (getDbManager().findAll(SearchInfo.class) != null) {
                    mLabels.addAll(getDbManager().findAll(SearchInfo.class));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
