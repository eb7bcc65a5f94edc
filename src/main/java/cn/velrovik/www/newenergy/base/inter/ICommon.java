/*
 * Declares the helpers a page offers: toasts, posting events, inflating layouts, emptiness checks
 * for a TextView, a string or a List, access to an xUtils DbManager, and a notice for a failed
 * request.
 */
package cn.velrovik.www.newenergy.base.inter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.xutils.DbManager;

public interface ICommon {

    /**
     * 提示框
     */
    void showToast(String msg);

    /**
     * 发通知
     */
    void busPost(Object event);

    /**
     * 设置布局文件
     */
    View inflate(int layoutId);

    /**
     * TextView是否为空
     */
    boolean isEmpty(TextView textView);

    /**
     * 字符串是否为空
     */
    boolean isEmpty(String string);

    /**
     * List是否为空
     */
    boolean isEmpty(List list);

    /**
     * 获取数据库管理类
     */
    DbManager getDbManager();

    /**
     * 请求失败
     */
    void showHttpError();
}
