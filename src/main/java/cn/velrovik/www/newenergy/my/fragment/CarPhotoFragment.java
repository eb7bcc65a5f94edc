/*
 * Shows one group of car photo URLs in a two-column grid. setList stores the type and the photos
 * in the fragment's own fields, and onCreateView builds the adapter from those fields. Data given
 * before the view exists is therefore used when the view is made, and data given later is pushed
 * to the existing adapter with a type update and notifyDataSetChanged.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.my.adapter.CarPhotoRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆图片的一组（1.外观 2.内饰 3.官图），两列网格。点击图片由所在页面（PhotoCallBack）打开大图。
 * setList 可在视图创建前调用，图片先存下，视图建好后显示。
 */
public class CarPhotoFragment extends BaseFragment {

    /**
     * Photo group code handed to the adapter. It is kept here so that an adapter made later in
     * onCreateView gets the same type.
     */
    int type;
    List<String> list = new ArrayList<>();
    CarPhotoRvAdapter adapter;

    public void setList(int type, List<String> data) {
        this.type = type;
        // Cleared and refilled rather than reassigned, so the list object handed to the adapter in
        // onCreateView stays the same object.
        list.clear();
        list.addAll(data);
        if (adapter != null) {
            adapter.setType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_photo, container, false);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new CarPhotoRvAdapter(activity, list);
        adapter.setType(type);
        rv.setAdapter(adapter);
        return rootView;
    }
}
