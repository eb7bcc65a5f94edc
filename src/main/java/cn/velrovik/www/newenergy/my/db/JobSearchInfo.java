package cn.velrovik.www.newenergy.my.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 职位搜索记录: one searched keyword, kept in the local xUtils database. The id grows with each
 * save, so ordering by id is ordering by time.
 */
@Table(name = "job_search")
public class JobSearchInfo {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "JobSearchInfo{id=" + id + ", name='" + name + "'}";
    }
}
