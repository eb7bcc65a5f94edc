/*
 * Job search screen that keeps a local history of search terms as JobSearchInfo rows in a database
 * and shows results in an embedded JobTabFragment. Submitting text from the keyboard saves the
 * term, reloads the history into mLabels, refreshes the RecyclerView adapter and passes the term
 * to the fragment. Picking a history entry through setChoose passes its term to the fragment
 * without saving it. A city picked in SelectorCityActivity arrives as a ChooseLocationEntity
 * event, which updates the city label and the fragment's city id. mLabels is the list that
 * getSearchInfo and the adapter share, so getSearchInfo refills it in place instead of replacing
 * it.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.JobSearchDBAdapter;
import cn.velrovik.www.newenergy.my.db.JobSearchInfo;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.fragment.JobTabFragment;
import cn.velrovik.www.newenergy.my.inter.ChooseDB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class JobSearchActivity extends BaseNavigationActivity implements ChooseDB {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.choose_city)
    LinearLayout chooseCity;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lastest_searches)
    LinearLayout lastestSearches;
    @BindView(R.id.fragmentlayout)
    FrameLayout fragmentlayout;

    /**
     * Handed to the adapter in onCreate; getSearchInfo clears and refills this same object and
     * never assigns a new list.
     */
    private List<JobSearchInfo> mLabels = new ArrayList<>();
    JobSearchDBAdapter dbAdapter;
    JobTabFragment fragment;
    /**
     * The area id from the latest city event; it stays 0 until one arrives.
     */
    int cityId;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_job_search;
    }

    /**
     * Runs on the main thread because it touches views. The label is the first child of the city
     * layout, the same view that is read when the city picker opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseLocationEntity value) {
        ((TextView) chooseCity.getChildAt(0)).setText(value.getName());
        cityId = value.getAreaId();
        // fragment is created in onCreate, so this needs the event to arrive after onCreate has
        // run.
        fragment.setCityId(cityId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fragmentlayout.setVisibility(View.VISIBLE);
        // The reference is kept so setKey can push a new search key into this fragment later.
        // replace drops a fragment restored after a recreation, so only this one shows.
        fragment = new JobTabFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentlayout, fragment);
        fragmentTransaction.commit();
        chooseCity.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The history block shows only while the box is empty: typing hides it and
                // clearing the text brings it back. setText from setChoose hides it as well.
                if (s.length() == 0) {
                    lastestSearches.setVisibility(View.VISIBLE);
                } else {
                    lastestSearches.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted too, which covers keyboards and Enter keys that report
                // no particular action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Blank or whitespace-only input is ignored, and the trimmed text is what gets
                    // saved and searched.
                    if (!etSearch.getText().toString().trim().isEmpty()) {
                        save(etSearch.getText().toString().trim());
                        // The reload and notify come after save so the history includes the new
                        // term; the fragment gets the key last.
                        getSearchInfo();
                        dbAdapter.notifyDataSetChanged();
                        fragment.setKey(etSearch.getText().toString().trim());
                    }
                }
                // Returns true for every action, ignored ones included, so the keyboard's default
                // handling never runs.
                return true;
            }
        });
        // History is loaded before the adapter is built, so the first layout already shows the
        // stored terms.
        getSearchInfo();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        dbAdapter = new JobSearchDBAdapter(activity, mLabels);
        rv.setAdapter(dbAdapter);
    }

    @OnClick({R.id.back, R.id.choose_city, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose_city:
                // Passes the city label's current text to the picker.
                SelectorCityActivity.setIntent(activity, (((TextView) chooseCity.getChildAt(0)).getText().toString()));
                break;
            case R.id.delete:
                new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("是否删除搜索记录？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // Deletes every history row; the list is then reloaded and
                                    // ends up empty.
                                    getDbManager().delete(JobSearchInfo.class);
                                    getSearchInfo();
                                    dbAdapter.notifyDataSetChanged();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("数据库清理失败！");
                                }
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

    @Override
    public void setChoose(int position) {
        // Sets the box text first, which also hides the history through the text watcher, then
        // sends the same term to the fragment; the term is not saved again.
        etSearch.setText(mLabels.get(position).getName());
        fragment.setKey(mLabels.get(position).getName());
    }

    /**
     * 插入数据
     */
    private void save(String name) {
        // Keeps each name to a single row: any existing rows with the same name are deleted before
        // the new one is saved. For a new name, a table of 10 rows passes the count check and
        // grows to 11. A table of 11 goes to the else branch, which removes one row and adds one,
        // so it stays at 11.
        JobSearchInfo info = new JobSearchInfo();
        info.setName(name);
        try {
            // This read only feeds the log line below and changes nothing.
            List<JobSearchInfo> savedInfos = getDbManager().findAll(JobSearchInfo.class);
            if (savedInfos != null && savedInfos.size() != 0) {
                long size = getDbManager().selector(JobSearchInfo.class).count();
                Log.w("数据库的最后一组数据是", "大小" + size + "数据" + savedInfos.get(savedInfos.size() - 1).toString());
            }
            // The count is taken before the insert, so a table of exactly 10 rows still grows by
            // one.
            if (getDbManager().selector(JobSearchInfo.class).count() <= 10) {
                List<JobSearchInfo> sameNameInfos = getDbManager().selector(JobSearchInfo.class)
                        .where("name", "=", name)
                        .orderBy("id", true).findAll();
                // Used only to test whether the name already exists; the ordering has no effect on
                // that test.
                if (sameNameInfos != null && sameNameInfos.size() != 0) {
                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("name", "=", name);
                    // Deleting all same-name rows before saving leaves one row for a repeated
                    // search instead of duplicates.
                    getDbManager().delete(JobSearchInfo.class, whereBuilder);
                    getDbManager().saveOrUpdate(info);
                } else {
                    getDbManager().replace(info);
                }
            } else {
                List<JobSearchInfo> sameNameInfos = getDbManager().selector(JobSearchInfo.class)
                        .where("name", "=", name)
                        .orderBy("id", true).findAll();
                if (sameNameInfos != null && sameNameInfos.size() != 0) {
                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("name", "=", name);
                    getDbManager().delete(JobSearchInfo.class, whereBuilder);
                    getDbManager().saveOrUpdate(info);
                } else {
                    // Makes room by deleting the first row that this unordered findAll returns
                    // before saving the new term.
                    List<JobSearchInfo> allInfos = getDbManager().findAll(JobSearchInfo.class);
                    if (allInfos != null && allInfos.size() != 0) {
                        getDbManager().delete(allInfos.get(0));
                        getDbManager().saveOrUpdate(info);
                    } else {
                        // Reached only when the count reported more than 10 rows but findAll
                        // returned none.
                        getDbManager().saveOrUpdate(info);
                    }
                }
            }
        } catch (DbException e) {
            // A database error is only printed, so the term may be left unsaved while the search
            // still goes ahead.
            e.printStackTrace();
        }
    }

    /**
     * 查询
     */
    private void getSearchInfo() {
        // Clearing first means a database error leaves the list empty, not stale.
        mLabels.clear();
        try {
            // findAll runs twice, once for the null check and once for the copy; a null
            // getDbManager leaves the list empty.
            if (getDbManager() != null && getDbManager().findAll(JobSearchInfo.class) != null) {
                mLabels.addAll(getDbManager().findAll(JobSearchInfo.class));
            }
        } catch (DbException e) {

            e.printStackTrace();
        }
    }
}
