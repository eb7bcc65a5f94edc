package cn.velrovik.www.newenergy.base.rv.interfaces;

/**
 * Called through reload() to retry loading after a network error.
 */
public interface OnNetWorkErrorListener {
    void reload();
}
