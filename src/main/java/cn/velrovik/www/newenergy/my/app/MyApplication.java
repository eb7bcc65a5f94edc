/*
 * Starts the app: after the base application's setup it initialises JPush and the Umeng share API.
 * The city field holds the located city for the city picker, and dbUpgrade clears the local
 * database whenever its version changes.
 */
package cn.velrovik.www.newenergy.my.app;

import cn.jpush.android.api.JPushInterface;
import cn.velrovik.www.newenergy.base.application.BaseApplication;

import com.umeng.socialize.UMShareAPI;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 应用入口
 */
public class MyApplication extends BaseApplication {

    /**
     * 定位到的城市名，选择城市页用它查询当前城市；未定位时为 null
     */
    public String city;

    @Override
    public void onCreate() {
        // The base application's setup runs first, before the push and share libraries start.
        super.onCreate();
        //推送：注册后才有找回密码时上传的 registrationID
        JPushInterface.init(this);
        //友盟分享：记下应用 context（DeviceConfig.context）
        UMShareAPI.get(this);
    }

    /**
     * 本地表只存缓存类数据（搜索记录、下载任务、崩溃日志），版本变化时删库，由 xUtils 按新表结构重建
     */
    @Override
    protected void dbUpgrade(DbManager dbManager, int oldVersion, int newVersion) {
        try {
            // A failed drop is only printed and not rethrown, so the upgrade call still returns.
            dbManager.dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
