package cn.velrovik.www.newenergy.my.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 资讯最近搜索记录（本地数据库）
 */
@Table(name = "search_info")
public class SearchInfo {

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
        return "SearchInfo{id=" + id + ", name='" + name + "'}";
    }
}
