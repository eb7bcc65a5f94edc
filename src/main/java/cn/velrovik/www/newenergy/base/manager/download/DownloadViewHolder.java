/*
 * Binds one DownloadInfo to a view: subclasses draw progress in updateProgressAndState and handle
 * a tap on a finished download in clickWhenDownloadFinished. Each progress hook, onWaiting through
 * onCancelled, funnels into refresh. refresh either saves and redraws the current progress or,
 * when the manager reports a mobile-network prompt is due, stops the download and asks the user
 * before restarting. responseDownloadEvent starts or stops the task depending on its state, and
 * removeDownloadTask asks for confirmation before deleting.
 */
package cn.velrovik.www.newenergy.base.manager.download;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.dialog.DownloadDelComfirmDialog;
import cn.velrovik.www.newenergy.base.dialog.MobileNetworkTipDialog;
import cn.velrovik.www.newenergy.base.inter.OnDialogSelectListener;
import cn.velrovik.www.newenergy.base.manager.AppManager;
import cn.velrovik.www.newenergy.base.util.AppUtils;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 用于绑定 View
 */

public abstract class DownloadViewHolder {

    private DownloadManager downloadManager;
    private MobileNetworkTipDialog mobileNetworkTipDialog;
    /**
     * Stays null after the no-argument constructor until update is called; refresh and
     * responseDownloadEvent dereference it.
     */
    public DownloadInfo downloadInfo;

    public DownloadViewHolder() {
        downloadManager = DownloadManager.getInstance();
    }

    public DownloadViewHolder(String url) {
        downloadManager = DownloadManager.getInstance();
        // Fetches or creates the row for url, then binds it, which draws it and takes over any
        // running callback for that URL.
        update(downloadManager.getDownloadInfo(url));
    }


    public DownloadViewHolder(String url, String savePath) {
        downloadManager = DownloadManager.getInstance();
        update(downloadManager.getDownloadInfo(url, savePath));
    }


    //如果等待下载，可调用此方法
    public void onWaiting() {
        refresh();
    }


    //如果开始下载了，可执行此方法
    public void onStarted() {
        refresh();
    }


    //如果下载中，可调用此刷新界面
    public void onLoading(long total, long current) {
        // The arguments are ignored; refresh reads progress from downloadInfo, so the caller must
        // update it first.
        refresh();
    }


    //如果下载成功，则执行此方法
    public void onSuccess(File result) {
        refresh();
    }


    //如果下载失败，则执行此方法
    public void onError(Throwable ex, boolean isOnCallback) {
        refresh();
    }


    //当下载取消时，调用此方法
    public void onCancelled(Callback.CancelledException cex) {
        refresh();
    }


    //做统一刷新界面入口
    private void refresh() {
        // A positive total means the size is known, so the prompt can quote it as
        // AppUtils.byteToMB of the total. The download is stopped and the view is drawn as STOPPED
        // 0/0, but downloadInfo itself is neither changed nor saved here.
        if (downloadInfo.getProgressTotal() > 0 && downloadManager.isShowMobileNetworkTipDialog()) {
            //此时，网络已经变化到非Wifi，可弹出提示框
            downloadManager.stopDownload(downloadInfo.getUrl());
            updateProgressAndState(0, 0, DownloadState.STOPPED);
            // The dialog is built once per holder and reused; choosing sure restarts this holder's
            // download.
            if (mobileNetworkTipDialog == null) {
                mobileNetworkTipDialog = new MobileNetworkTipDialog(AppManager.getInstance().currentActivity(), new OnDialogSelectListener() {
                    @Override
                    public void onSure() {
                        downloadManager.startDownload(DownloadViewHolder.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            mobileNetworkTipDialog.setMsg("您当前正处于移动网络下，如继续下载会消耗您" + AppUtils.byteToMB(downloadInfo.getProgressTotal()) + "数据流量。");
            // Repeated progress callbacks would otherwise show the same dialog again.
            if (!mobileNetworkTipDialog.isShowing()) {
                mobileNetworkTipDialog.show();
            }
        } else {
            // Redraws and then saves the row on every callback, so the stored progress follows the
            // download.
            updateProgressAndState(downloadInfo.getProgressTotal(), downloadInfo.getProgress(), downloadInfo.getState());
            downloadManager.updateDownloadInfo(downloadInfo);
        }
    }


    //切换下载对象(刷新界面）
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        updateProgressAndState(downloadInfo.getProgressTotal(), downloadInfo.getProgress(), downloadInfo.getState());
        // Rebinding moves a running callback for the same URL to this holder so its events update
        // this view.
        downloadManager.switchViewHolder(this);
    }


    //更新UI
    public abstract void updateProgressAndState(long progressTotal, long progress, DownloadState state);


    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }


    public void responseDownloadEvent() {
        // A null state does nothing. STOPPED and ERROR restart the download; WAITING and STARTED
        // stop it and set STOPPED in memory without saving; FINISHED goes to the subclass.
        DownloadState state = downloadInfo.getState();
        if (state != null) {
            switch (state) {
                case STOPPED:
                case ERROR:
                    downloadManager.startDownload(DownloadViewHolder.this);
                    break;
                case WAITING:
                case STARTED:
                    downloadManager.stopDownload(downloadInfo.getUrl());
                    downloadInfo.setState(DownloadState.STOPPED);
                    break;
                case FINISHED:
                    clickWhenDownloadFinished();
                    break;
            }
        }
    }


    /**
     * 下载完成的响应事件
     */
    public abstract void clickWhenDownloadFinished();


    /**
     * 删除文件
     */
    public void removeDownloadTask(Activity activity) {
        // The task and its files are removed only when the user confirms, after which the view is
        // reset to STOPPED 0/0.
        DownloadDelComfirmDialog downloadDelComfirmDialog = new DownloadDelComfirmDialog(activity, new OnDialogSelectListener() {
            @Override
            public void onSure() {
                downloadManager.removeDownload(downloadInfo);
                updateProgressAndState(0, 0, DownloadState.STOPPED);
            }

            @Override
            public void onCancel() {

            }
        });
        downloadDelComfirmDialog.show();
    }

}
