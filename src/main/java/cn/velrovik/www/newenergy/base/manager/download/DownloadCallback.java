/*
 * Tracks one xUtils download request. Each progress or state callback writes into the DownloadInfo
 * of the holder bound at that moment and then tells that holder to update. switchViewHolder moves
 * all later updates to another holder. A stopped flag set by cancel or onFinished backs
 * isCancelled, and cancel also forwards to the request's Cancelable once setCancelable has
 * supplied it.
 */
package cn.velrovik.www.newenergy.base.manager.download;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 一个下载请求的回调：把进度和状态记到当前绑定的 DownloadViewHolder 的 DownloadInfo 上并通知它刷新；
 * 自身也是该请求的取消入口
 */
public class DownloadCallback implements Callback.ProgressCallback<File>, Callback.Cancelable {

    /**
     * Swapped by switchViewHolder. Each callback reads it again, so progress always goes to the
     * holder bound at that moment.
     */
    private DownloadViewHolder viewHolder;
    private DownloadManager downloadManager;
    /**
     * Given after the request starts. Before that, cancel only sets the flag.
     */
    private Callback.Cancelable cancelable;
    // 已取消或已结束（成功、失败、取消之后）
    private boolean stopped = false;

    public DownloadCallback(DownloadViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public synchronized DownloadViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * 界面换了 holder（如列表复用）时，之后的进度交给新的 holder
     */
    public synchronized void switchViewHolder(DownloadViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * The info belongs to the current holder, so after switchViewHolder the new holder's
     * DownloadInfo is the one updated.
     */
    private synchronized DownloadInfo info() {
        return viewHolder.getDownloadInfo();
    }

    @Override
    public void onWaiting() {
        info().setState(DownloadState.WAITING);
        getViewHolder().onWaiting();
    }

    @Override
    public void onStarted() {
        info().setState(DownloadState.STARTED);
        getViewHolder().onStarted();
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Progress reported with isDownloading false is ignored entirely, so it neither changes
        // the info nor reaches the holder.
        if (isDownloading) {
            DownloadInfo info = info();
            info.setState(DownloadState.STARTED);
            info.setProgressTotal(total);
            info.setProgress(current);
            getViewHolder().onLoading(total, current);
        }
    }

    @Override
    public void onSuccess(File result) {
        DownloadInfo info = info();
        info.setState(DownloadState.FINISHED);
        // On success, progress is set to the stored total, so the info reads as complete even if
        // the last loading report was short of it.
        info.setProgress(info.getProgressTotal());
        getViewHolder().onSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        info().setState(DownloadState.ERROR);
        getViewHolder().onError(ex, isOnCallback);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        info().setState(DownloadState.STOPPED);
        getViewHolder().onCancelled(cex);
    }

    @Override
    public void onFinished() {
        // Runs after the request ends in success, error or cancel. From then on isCancelled
        // returns true as well.
        stopped = true;
    }

    @Override
    public void cancel() {
        // The flag is set before forwarding, so isCancelled is true even when no Cancelable has
        // been supplied yet.
        stopped = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        // Also true after a normal finish, because onFinished sets the same flag.
        return stopped;
    }
}
