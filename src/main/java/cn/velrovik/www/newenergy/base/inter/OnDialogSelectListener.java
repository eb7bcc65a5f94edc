/*
 * Callbacks for a dialog's two choices, cancel and confirm.
 */
package cn.velrovik.www.newenergy.base.inter;

public interface OnDialogSelectListener {
    void onCancel();
    void onSure();


}
