/*
 * Maps one download task to a row of the "download" table through xUtils annotations. The row
 * holds its id, state, source url, save path and byte progress against the total. DownloadCallback
 * updates state and progress as the request proceeds.
 */
package cn.velrovik.www.newenergy.base.manager.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 一条下载任务（xUtils 表），按 url 查找
 */
@Table(name = "download")
public class DownloadInfo {

    /**
     * The id is the primary key column of the table.
     */
    @Column(name = "id", isId = true)
    private long id;

    /**
     * New tasks start as STOPPED until a callback changes the state.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.STOPPED;

    @Column(name = "url")
    private String url;

    @Column(name = "fileSavePath")
    private String fileSavePath;

    /**
     * Updated from the current count in DownloadCallback.onLoading, and set equal to progressTotal
     * on success.
     */
    @Column(name = "progress")
    private long progress;

    /**
     * Updated from the total in onLoading. Zero until the first loading report.
     */
    @Column(name = "progressTotal")
    private long progressTotal;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgressTotal() {
        return progressTotal;
    }

    public void setProgressTotal(long progressTotal) {
        this.progressTotal = progressTotal;
    }
}
