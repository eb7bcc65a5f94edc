/*
 * Reuses SearchDBAdapter's rows and its ChooseDB click callback for shop search records, adding
 * only the ShopSearchInfo list type.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;

import cn.velrovik.www.newenergy.my.db.ShopSearchInfo;

import java.util.List;

/**
 * 商城最近搜索记录；点击一条时通过 ChooseDB 告诉页面（context 须实现 ChooseDB）
 */
public class ShopSearchDBAdapter extends SearchDBAdapter {

    public ShopSearchDBAdapter(Context context, List<ShopSearchInfo> list) {
        super(context, list);
    }
}
