/*
 * Converts DownloadState to and from an xUtils INTEGER column using each state's code.
 */
package cn.velrovik.www.newenergy.base.manager.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

/**
 * DownloadState 与数据库整数列的转换
 */
public class DownloadStateConverter implements ColumnConverter<DownloadState> {

    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        // A stored code with no matching state comes back as STOPPED.
        return DownloadState.valueOf(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        // Writes the state's integer code, not its ordinal or name.
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
