package cn.velrovik.www.newenergy.my.db;

import org.xutils.db.annotation.Table;

/**
 * 职位搜索记录: one searched keyword, kept in the local xUtils database. The id grows with each
 * save, so ordering by id is ordering by time.
 */
@Table(name = "job_search")
public class JobSearchInfo extends SearchInfo {
}
