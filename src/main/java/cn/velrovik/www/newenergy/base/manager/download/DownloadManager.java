/*
 * Coordinates file downloads through the xUtils HTTP client, keeping one DownloadCallback per URL
 * in a concurrent map and storing each DownloadInfo row in the injected DbManager. Callers get the
 * singleton, then call setDbManager and initExecutor before startDownload, because the database
 * and the thread pool are both read there. startDownload replaces any callback already registered
 * for a URL, while stopDownload, stopAllDownload and removeDownload cancel and drop callbacks. Two
 * flags record whether the user already accepted downloading on mobile data; view holders read one
 * of them to decide whether to pause and ask.
 */
package cn.velrovik.www.newenergy.base.manager.download;

import android.content.Context;
import android.text.TextUtils;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.NetUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.xutils.DbManager;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.common.util.LogUtil;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文件下载管理类
 */
public final class DownloadManager {


    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    private static volatile DownloadManager instance;

    //有效地下载管理 回调集合
    private final Map<String, DownloadCallback> callbackMap = new ConcurrentHashMap<>(5);
    //下载线程池
    private Executor executor;
    //db
    private DbManager db;
    //当前wifi空间是否允许下载提示 设置一次
    private boolean isLastWifiSpaceNowAllowContinue;
    //是否弹出移动网络提示框
    private boolean isShowMobileNetworkTipDialog;


    static {
        //数据库转换 DownloadState
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }


    private DownloadManager() {
    }

    /**
     * Returns this so it can be chained after getInstance; each call runs init again against the
     * new database.
     */
    public DownloadManager setDbManager(DbManager db) {
        this.db = db;
        init();
        return this;
    }


    /**
     * Repairs states left by an earlier process. A STOPPED row whose progress equals a nonzero
     * total becomes FINISHED, and any row neither FINISHED nor STOPPED (WAITING, STARTED, ERROR)
     * becomes STOPPED so it can be resumed. The nonzero check keeps an unstarted 0/0 row from
     * counting as finished.
     */
    private void init() {
        try {
            List<DownloadInfo> downloadInfoList = db.findAll(DownloadInfo.class);
            if (downloadInfoList != null && !downloadInfoList.isEmpty()) {
                for (DownloadInfo downloadInfo : downloadInfoList) {
                    if (downloadInfo.getState() == DownloadState.STOPPED &&
                            downloadInfo.getProgressTotal() != 0 &&
                            downloadInfo.getProgress() == downloadInfo.getProgressTotal()) {
                        downloadInfo.setState(DownloadState.FINISHED);
                        db.saveOrUpdate(downloadInfo);
                    } else if (downloadInfo.getState() != DownloadState.FINISHED &&
                            downloadInfo.getState() != DownloadState.STOPPED) {
                        downloadInfo.setState(DownloadState.STOPPED);
                        db.saveOrUpdate(downloadInfo);
                    }
                }
            }
        } catch (DbException e) {
            // On a database error the remaining rows keep their old states.
            e.printStackTrace();
        }
    }


    /**
     * 单例模式获取对象
     */
    public static DownloadManager getInstance() {
        // The first check skips locking once the instance exists; the second stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    //初始化线程池
    public void initExecutor(Context context) {
        // Only the first call builds the pool, sized from the "maxDownloadThread" preference
        // (default 5). Later changes to that preference are ignored.
        if (executor == null) {
            executor = new PriorityExecutor(PreferenceUtils.getInt(context, "maxDownloadThread", 5), true);
        }
    }


    /**
     * 检测文件存在
     */
    public void checkFileExists() {

        // Deletes rows whose file is gone: the path must be non-empty and neither the final file
        // nor its ".tmp" partial may exist. Rows with an empty path are kept. Nothing happens
        // before setDbManager has set db.
        try {
            if (db != null) {
                List<DownloadInfo> downloadInfoList = db.selector(DownloadInfo.class).findAll();
                if (downloadInfoList != null) {
                    Iterator<DownloadInfo> i = downloadInfoList.iterator();
                    while (i.hasNext()) {
                        DownloadInfo downloadInfo = i.next();
                        if (!TextUtils.isEmpty(downloadInfo.getFileSavePath()) &&
                                !new File(downloadInfo.getFileSavePath()).exists() &&
                                !new File(downloadInfo.getFileSavePath() + ".tmp").exists()) {
                            // A failed delete is only logged, and the loop moves on to the next
                            // row.
                            try {
                                db.delete(downloadInfo);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            i.remove();
                        }
                    }
                }
            }
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }


    /**
     * 做修改DownloadInfo的统一出口
     */
    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        try {
            // Requires setDbManager to have run first, since db is used without a null check.
            db.saveOrUpdate(downloadInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 新建or获取已存在的DownloadInfo
     *
     * @param url          下载url
     * @param saveFilePath 文件保存路径
     */
    public DownloadInfo getDownloadInfo(String url, String saveFilePath) {
        // Looks up the first row for url. saveFilePath is used only when a new row is created, so
        // an existing row keeps its stored path. On a database error the result may be null or an
        // unsaved object.
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo = db.selector(DownloadInfo.class).where("url", "=", url).findFirst();
            if (downloadInfo == null) {
                downloadInfo = new DownloadInfo();
                downloadInfo.setUrl(url);
                downloadInfo.setFileSavePath(saveFilePath);
                //文件已存在则视为下载完成 进度100%
                if (new File(saveFilePath).exists()) {
                    // Progress 1 of 1 marks a file already on disk as complete without knowing its
                    // real size.
                    downloadInfo.setProgress(1);
                    downloadInfo.setProgressTotal(1);
                    downloadInfo.setState(DownloadState.FINISHED);
                }
                // saveBindingId writes the row and sets the generated id on the object, so later
                // saveOrUpdate calls update this row.
                db.saveBindingId(downloadInfo);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * 新建or获取已存在的DownloadInfo
     */
    public DownloadInfo getDownloadInfo(String url) {
        // The save path is derived from the URL by AppUtils.getMd5CachePath.
        return getDownloadInfo(url, AppUtils.getMd5CachePath(url));
    }


    /**
     * 开始/继续 下载
     */
    public synchronized void startDownload(DownloadViewHolder downloadViewHolder) {

        // With no connection the user gets a toast and no request or callback is created.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtils.showHttpError();
            return;
        }
        //网络变化
        if (NetUtils.isWifi(BaseApplication.getContext())) {
            //wifi 下无需提示
            isLastWifiSpaceNowAllowContinue = false;
            // Clearing the acceptance on Wi-Fi means a later switch back to mobile data prompts
            // again.
            isShowMobileNetworkTipDialog = false;
        } else {
            //如果已允许下载 就不需要在弹出提示Dialog
            isShowMobileNetworkTipDialog = !isLastWifiSpaceNowAllowContinue;
        }

        String downloadUrl = downloadViewHolder.getDownloadInfo().getUrl();

        //如果已经下载,关闭之前的下载回调
        DownloadCallback downloadCallback = callbackMap.get(downloadUrl);
        // Cancels the earlier request for this URL so only one callback per URL is registered.
        if (downloadCallback != null) {
            downloadCallback.cancel();
        }

        //生成新的回调
        DownloadCallback newDownloadCallback = new DownloadCallback(downloadViewHolder);
        newDownloadCallback.setDownloadManager(this);
        RequestParams params = new RequestParams(downloadUrl);
        params.setSaveFilePath(downloadViewHolder.getDownloadInfo().getFileSavePath());
        params.setExecutor(executor);
        params.setCancelFast(true);//是否可以被立即停止.

        // The returned Cancelable is handed to the callback so that cancelling the callback aborts
        // this HTTP request.
        org.xutils.common.Callback.Cancelable cancelable = x.http().get(params, newDownloadCallback);
        //设置可取消
        newDownloadCallback.setCancelable(cancelable);
        // put replaces the cancelled entry for the same URL.
        callbackMap.put(downloadUrl, newDownloadCallback);
    }


    //切换下载回调
    public void switchViewHolder(DownloadViewHolder newViewHolder) {
        DownloadInfo newDownloadInfo = newViewHolder.getDownloadInfo();
        String downloadUrl = newDownloadInfo.getUrl();
        DownloadCallback downloadCallback = callbackMap.get(downloadUrl);
        // Moves progress events to the new holder only when a request is running for this URL and
        // a different holder is now bound to it.
        if (downloadCallback != null && downloadCallback.getViewHolder() != newViewHolder) {
            downloadCallback.switchViewHolder(newViewHolder);
        }
    }


    /**
     * 停止下载任务
     */
    public void stopDownload(String url) {
        // The map value is used as a Cancelable. Removing it afterwards makes isCancel report true
        // for this URL.
        org.xutils.common.Callback.Cancelable cancelable = callbackMap.get(url);
        if (cancelable != null) {
            cancelable.cancel();
            callbackMap.remove(url);
        }
    }


    /**
     * 停止全部下载任务
     */
    public void stopAllDownload() {
        if (!callbackMap.isEmpty()) {
            for (DownloadCallback downloadCallback : callbackMap.values()) {
                downloadCallback.cancel();
            }
        }
        // Clears the map even when it was already empty, so isCancel is true for every URL
        // afterwards.
        callbackMap.clear();
    }


    /**
     * 删除任务
     */
    public void removeDownload(DownloadInfo downloadInfo) {
        stopDownload(downloadInfo.getUrl());
        try {
            // Files are deleted only after the row delete succeeds; a DbException skips both file
            // deletions.
            db.delete(downloadInfo);
            File file = new File(downloadInfo.getFileSavePath());
            File tmpFile = new File(downloadInfo.getFileSavePath() + ".tmp");
            if (file.exists()) {
                file.delete();
            }
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The in-memory object is reset to STOPPED 0/0 even if the database delete failed, so a
        // bound view shows a fresh task.
        downloadInfo.setState(DownloadState.STOPPED);
        downloadInfo.setProgress(0);
        downloadInfo.setProgressTotal(0);
    }


    /**
     * 判断下载任务是否停止
     */
    public boolean isCancel(String downloadUrl) {
        DownloadCallback downloadCallback = callbackMap.get(downloadUrl);
        // A URL with no registered callback counts as stopped.
        return (downloadCallback == null || downloadCallback.isCancelled());
    }


    /**
     * startDownload reads this on mobile data: true suppresses the prompt until the next start on
     * Wi-Fi resets it.
     */
    public void setLastWifiSpaceNowAllowContinue(boolean lastWifiSpaceNowAllowContinue) {
        isLastWifiSpaceNowAllowContinue = lastWifiSpaceNowAllowContinue;
    }

    public boolean isShowMobileNetworkTipDialog() {
        return isShowMobileNetworkTipDialog;
    }
}
