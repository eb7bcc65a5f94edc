/*
 * Maps a crash_table row for xUtils: id is the primary key, msg holds the text.
 */
package cn.velrovik.www.newenergy.base.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "crash_table")
public class CrashEntity {
    @Column(name = "id",isId=true)
    public long id;
    @Column(name = "msg")
    public String msg;

    public CrashEntity() {
    }

    public CrashEntity(String msg) {
        this.msg = msg;
    }
}
