/*
 * Sets up the process at start. It writes fixed settings from NumberUtils into preferences, opens
 * the xUtils database from those settings and hands it to DownloadManager. It also installs
 * AppUncaughtExceptionHandler with itself as listener and sets up toasts, the log switch and the
 * file cache path. It serves a static context, a lazily built OkHttpClient whose timeouts come
 * from the stored settings, and Resources that ignore the system font scale. Subclasses supply the
 * database upgrade steps and may override the crash callback.
 */
package cn.velrovik.www.newenergy.base.application;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import cn.velrovik.www.newenergy.base.manager.download.DownloadManager;
import cn.velrovik.www.newenergy.base.util.FileUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.NumberUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 基类application
 *
 */

public abstract class BaseApplication extends MultiDexApplication implements AppUncaughtExceptionHandler.OnHandlerExceptionListener {

    protected DbManager dbManager = null;
    private SimpleDateFormat sdf =new SimpleDateFormat( "yyyyMMdd.HHmmss" );//设置日期格式

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because readInitFile writes through mContext and getContext throws until this
        // field is set.
        mContext = this;
        // Must run before initDb, which reads dbName, dbVersion and debug from the values written
        // here.
        readInitFile();
        initDb();
        //异常捕捉
        Thread.setDefaultUncaughtExceptionHandler(new AppUncaughtExceptionHandler(this, this));
        //吐司初始化
        ToastUtils.init(getApplicationContext());
        //设置日志调试开关
        LogUtils.debug(PreferenceUtils.getBoolean(this, "debug", false));
        FileUtils.initFileCachePath(this, "cn.velrovik.www.newenergy");
    }

    /**
     * 返回数据库实例
     */
    public DbManager getDbManager() {
        return dbManager;
    }


    private static Context mContext;

    /**
     * 返回全局的application context
     */
    public static Context getContext() {
        // Throws until onCreate has run, so static helpers such as the timeout getters and
        // getOkHttpClient cannot be used before then.
        if (mContext == null) {
            throw new IllegalStateException("context is null.");
        }
        return mContext;
    }

    /**
     * 初始化数据库
     */
    private void initDb() {
        x.Ext.init(this);
        x.Ext.setDebug(PreferenceUtils.getBoolean(this, "debug", false)); //是否输出sql语句debug日志
        // The version comes from the stored dbVersion, defaulting to 1 when absent. A changed
        // version makes xUtils call onUpgrade below.
        DbManager.DaoConfig config = //创建数据库
                new DbManager.DaoConfig()
                        .setDbName(PreferenceUtils.getString(this, "dbName"))
                        .setDbDir(new File(FileUtils.getFileCachePath()+"/db"))
                        .setDbVersion(PreferenceUtils.getInt(this, "dbVersion", 1))
                        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                            @Override
                            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                                LogUtils.e("数据库版本有更新，旧版本号："+oldVersion+",新版本号："+newVersion);
                                try {
                                    // With debug on, the whole database is dropped instead of
                                    // passed to dbUpgrade, so local data is lost on a version
                                    // change.
                                    if(PreferenceUtils.getBoolean(BaseApplication.this, "debug", false)){//debug模式下直接删除数据库
                                        db.dropDb();
                                    }else{
                                        dbUpgrade(db,oldVersion,newVersion);
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        // The same DbManager is shared with the DownloadManager singleton, whose executor is also
        // set up here.
        dbManager = x.getDb(config);

        // 下载模块的数据库
        DownloadManager.getInstance().setDbManager(dbManager).initExecutor(this);
    }

    /**
     * 更新数据库版本（oldVersion<=newVersion）
     * @param dbManager 数据库操作
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    protected abstract void dbUpgrade(DbManager dbManager,int oldVersion,int newVersion);

    /**
     * Empty default for subclasses. The handler calls it after saving the crash and before the
     * toast and the kill.
     */
    @Override
    public void handExceptionResult(String error, String machineModel, String androidVersion) {}//重写错误处理

    /**
     * 写入初始化配置
     */
    private void readInitFile() {
        // Runs on every start and overwrites these keys, so a change made to them elsewhere lasts
        // only until the next launch.
        PreferenceUtils.setString(mContext, "dbName", NumberUtils.DB_NAME);
        PreferenceUtils.setInt(mContext, "dbVersion", NumberUtils.DB_VERSION);
        PreferenceUtils.setInt(mContext, "maxDownloadThread", NumberUtils.MAX_THREAD);
        PreferenceUtils.setBoolean(this, "debug", NumberUtils.IS_DEBUG);
        PreferenceUtils.setString(mContext, "httpMethod", NumberUtils.HTTP_METHED); // http访问类型
        PreferenceUtils.setString(mContext, "httpMsgKey", NumberUtils.MSG); // msg
        PreferenceUtils.setString(mContext, "httpCodeKey", NumberUtils.DATA); // data
        PreferenceUtils.setString(mContext, "httpSucKey", NumberUtils.SUCCESS); // success
        PreferenceUtils.setInt(mContext, "connectTimeout", NumberUtils.CONTENT_TIMEOUT); // 10秒
        PreferenceUtils.setInt(mContext, "writeTimeout", NumberUtils.WRITE_TIMEOUT); // 10秒
        PreferenceUtils.setInt(mContext, "readTimeout", NumberUtils.READ_TIMEOUT); // 30秒
    }

    private static OkHttpClient client = null;

    public static OkHttpClient getOkHttpClient() {
        // The client is built once, on the first call. A later change to the timeout preferences
        // does not reach a client that already exists.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    // 连接超时时间
                    .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                    // 写操作超时时间
                    .writeTimeout(getWriteTimeout(), TimeUnit.SECONDS)
                    // 读取超时时间
                    .readTimeout(getReadTimeout(), TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    // 请求连接超时
    private static int getConnectTimeout() {
        // The stored value is used in seconds, so 10 gives a 10-second connect timeout. The
        // NumberUtils constant is the fallback when the key is missing.
        return PreferenceUtils.getInt(getContext(), "connectTimeout", NumberUtils.CONTENT_TIMEOUT);
    }

    // 写操作超时
    private static int getWriteTimeout() {
        return PreferenceUtils.getInt(getContext(), "writeTimeout", NumberUtils.WRITE_TIMEOUT);
    }

    // 读取超时
    private static int getReadTimeout() {
        return PreferenceUtils.getInt(getContext(), "readTimeout", NumberUtils.READ_TIMEOUT);
    }

    //控制字体不受系统字体大小影响放大
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources before super resets the font scale, so the incoming configuration
        // does not enlarge text.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A non-default scale, for example 1.3 from large system text, is replaced by a default
        // Configuration, which holds fonts at scale 1. setToDefaults also resets the other fields
        // of that configuration.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
