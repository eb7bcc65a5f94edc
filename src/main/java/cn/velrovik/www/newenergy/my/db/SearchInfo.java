package cn.velrovik.www.newenergy.my.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 资讯最近搜索记录（本地数据库）；商城、职位的记录同样两列，各在自己的表
 */
@Table(name = "search_info")
public class SearchInfo {

    /**
     * xUtils assigns the id when a new record is saved; before that it is 0.
     */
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
        // The subclass name is printed, which tells the three record kinds apart in logs.
        return getClass().getSimpleName() + "{id=" + id + ", name='" + name + "'}";
    }
}
