/*
 * Lists the download states, each with a fixed integer code. DownloadStateConverter stores that
 * code in the database and maps it back through valueOf.
 */
package cn.velrovik.www.newenergy.base.manager.download;

/**
 * 下载状态，数据库里存它的 value（见 DownloadStateConverter）
 */
public enum DownloadState {
    /**
     * The codes are stored in the database, so changing one would misread existing rows.
     */
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * This overloads Enum.valueOf(String). An unknown code, such as 7, falls back to STOPPED
     * instead of failing.
     */
    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STOPPED;
    }
}
