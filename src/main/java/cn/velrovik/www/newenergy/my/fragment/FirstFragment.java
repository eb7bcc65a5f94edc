/*
 * Builds the home tab, whose pages are news categories with one NewsFragment per category. The
 * category list comes from cached JSON in PreferenceConstants when it exists. Otherwise it comes
 * from a request, and the raw JSON of a successful result is then cached. Both paths run in
 * handleBackgroundMessage and deliver a list to handleUiMessage. That handler fills the inherited
 * titlelist and list fields, and newId holds the id of the category on the current page, which
 * onPageChage updates.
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
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.fragment.BaseTabFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.activity.NewsSearchActivity;
import cn.velrovik.www.newenergy.my.entity.NewsTypeEntity;
import cn.velrovik.www.newenergy.my.http.NewsTypeTask;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstFragment extends BaseTabFragment {
    @BindView(R.id.vNavigation)
    LinearLayout vNavigation;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.search)
    ImageView search;
    Unbinder unbinder;
    private File file = null; // 文件对象
    private static final String IMAGE_FILE_LOCATION = "/hdxny.pdf";
    /**
     * Categories in tab order. Index i matches page i, and onPageChage relies on that.
     */
    List<NewsTypeEntity> entitylist;
    /**
     * Id of the category on the current page, as a string. It stays empty until categories arrive.
     */
    String newId = "";

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on first creation, so the category load starts once per rootView. Later calls
        // only rebind.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);

            ButterKnife.bind(this, rootView);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            // Skips the load when categories are already held.
            if (entitylist == null || entitylist.size() == 0) {
                sendBackgroundMessage(1048832);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    public int getStatusBarHeight() {
        int result = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The token is read for every message, but only the network path below uses it.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                String json = PreferenceConstants.getNewsType();
                // A null cache means no categories have been stored yet. They are fetched, and the
                // JSON object is saved before the list is posted.
                if (json == null) {
                    NewsTypeTask task = new NewsTypeTask(activity, token);
                    if (task.request()) {
                        if (task.success) {
                            PreferenceConstants.setNewsType(task.jsonObj);
                            sendUiMessage(1048833, task.list);
                        } else {
                            sendUiMessage(1048832, task.msg);
                        }
                    }
                } else {
                    List<NewsTypeEntity> typelist = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getBoolean throws JSONException if the cached object has no success key.
                        // The outer catch then logs the error, and no message is posted.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            typelist.clear();
                            JSONArray array;
                            // A parse error in the data array is caught here, so categories read
                            // before the bad entry are still posted, e.g. if entry 3 fails,
                            // entries 0 to 2 are delivered.
                            try {
                                array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    typelist.add(new Gson().fromJson(obj.toString(), NewsTypeEntity.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendUiMessage(1048833, typelist);
                        } else {
                            sendUiMessage(1048832, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
            case 1048833:
                if (entitylist == null) {
                    entitylist = new ArrayList<>();
                }
                entitylist.clear();
                entitylist.addAll((Collection<? extends NewsTypeEntity>) msg.obj);
                // Each category adds one title and one page. The first page gets the TUIJIAN type,
                // all others get OTHERS, and each page keeps its category id.
                for (int i = 0; i < entitylist.size(); i++) {
                    titlelist.add(entitylist.get(i).getName());
                    NewsFragment newsFragment = new NewsFragment();
                    if(i==0){
                        newsFragment.setType(NewsFragment.TUIJIAN);
                    }else{
                        newsFragment.setType(NewsFragment.OTHERS);
                    }
                    newsFragment.setNewId(entitylist.get(i).getId());
                    list.add(newsFragment);
                }
                // setInit receives whether there are more than four pages, e.g. five categories
                // pass true and four pass false.
                if (list.size() > 4) {
                    setInit(true);
                } else {
                    setInit(false);
                }
                //设置当前页面的类id
                if (entitylist.size() > 0) {
                    newId = String.valueOf(entitylist.get(0).getId());
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.logo, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                break;
            case R.id.search:
                //跳转搜索
                NewsSearchActivity.setIntent(activity,"33");
                break;
        }
    }

    @Override
    protected void onPageChage(int positon) {
        super.onPageChage(positon);
        // positon indexes entitylist directly, so pages must stay in the same order as the
        // categories.
        newId = String.valueOf(entitylist.get(positon).getId());
    }
}
