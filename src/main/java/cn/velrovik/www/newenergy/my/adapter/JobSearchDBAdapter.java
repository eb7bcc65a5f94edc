/*
 * Reuses SearchDBAdapter's rows and its ChooseDB click callback for job search records, adding
 * only the JobSearchInfo list type.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;

import cn.velrovik.www.newenergy.my.db.JobSearchInfo;

import java.util.List;

/**
 * 职位搜索记录；点击一条时通过 ChooseDB 告诉页面（context 须实现 ChooseDB）
 */
public class JobSearchDBAdapter extends SearchDBAdapter {

    public JobSearchDBAdapter(Context context, List<JobSearchInfo> list) {
        super(context, list);
    }
}
