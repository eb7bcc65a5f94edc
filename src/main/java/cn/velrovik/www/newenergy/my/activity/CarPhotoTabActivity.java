/*
 * Shows a car style's photos in three CarPhotoFragment tabs titled exterior, interior and
 * official. initList builds the tabs and queues background message 1048832, which fetches photo
 * groups with CarPhotoTask using the string "carStyleId" extra. handleUiMessage then gives groups
 * 0, 1 and 2 to the tabs as types 1, 2 and 3. setIntent(type, position), the PhotoCallBack entry,
 * opens the banner viewer with the full group list and the title.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.my.entity.CarPhotoEntity;
import cn.velrovik.www.newenergy.my.fragment.CarPhotoFragment;
import cn.velrovik.www.newenergy.my.http.CarPhotoTask;
import cn.velrovik.www.newenergy.my.inter.PhotoCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆图片
 */

public class CarPhotoTabActivity extends BaseTabActivity implements PhotoCallBack {

    String carStyleId;
    CarPhotoFragment fragment1;
    CarPhotoFragment fragment2;
    CarPhotoFragment fragment3;
    /**
     * Latest fetched groups. Index i feeds tab i, and the whole list is passed to the banner
     * viewer.
     */
    List<CarPhotoEntity> photoList = new ArrayList<>();

    @Override
    protected int findLayoutId() {
        return R.layout.activity_car_photo_tab;
    }

    String serialName;

    @Override
    protected void initList() {
        // Read as a String, matching the static setIntent below, which is what CarDetailsActivity
        // calls.
        carStyleId = getIntent().getExtras().getString("carStyleId");

        titlelist.add("外观");

        fragment1 = new CarPhotoFragment();
        list.add(fragment1);

        titlelist.add("内饰");
        fragment2 = new CarPhotoFragment();
        list.add(fragment2);
        titlelist.add("官图");
        fragment3 = new CarPhotoFragment();
        list.add(fragment3);

        // The fetch is queued only after all three fragments exist, because the result is written
        // straight into them.
        sendBackgroundMessage(1048832);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        serialName =getIntent().getExtras().getString("serialName");
        setTitle(serialName);

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                CarPhotoTask task = new CarPhotoTask(activity, carStyleId);
                // On failure nothing is posted, so the tabs stay empty.
                if (task.request()) {
                    if (task.success) {
                        sendUiMessage(1048832, task.list);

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
                // Clearing first replaces the previous groups instead of appending to them.
                photoList.clear();
                photoList.addAll((List<CarPhotoEntity>) msg.obj);
                // Size checks keep short results safe: with two groups, only the first two tabs
                // get data.
                if (photoList.size() > 0) fragment1.setList(1, photoList.get(0).getData());
                if (photoList.size() > 1) fragment2.setList(2, photoList.get(1).getData());
                if (photoList.size() > 2) fragment3.setList(3, photoList.get(2).getData());
                break;
            default:
                break;
        }
    }

    public static void setIntent(Context context, String carStyleId, String serialName) {
        Intent intent = new Intent(context, CarPhotoTabActivity.class);
        intent.putExtra("carStyleId", carStyleId);
        intent.putExtra("serialName", serialName);
        context.startActivity(intent);
    }

    /**
     * Opens the viewer at the tapped photo, passing the full group list rather than a single
     * group.
     */
    @Override
    public void setIntent(int type, int position) {
        PhotoBannerActivity.setIntent(activity, type, position,photoList,serialName);
    }
}
