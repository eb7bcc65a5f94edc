/*
 * Shows the confirm dialog for deleting a download task, with cancel and delete buttons. Each
 * button closes the dialog first and then calls onCancel or onSure on the optional listener.
 */
package cn.velrovik.www.newenergy.base.dialog;

import android.app.Activity;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.inter.OnDialogSelectListener;

/**
 * 删除下载任务的确认框
 */
public class DownloadDelComfirmDialog extends BaseDialog {

    /**
     * May be null; both click handlers check it before calling back.
     */
    private OnDialogSelectListener listener;

    public DownloadDelComfirmDialog(Activity activity, OnDialogSelectListener listener) {
        super(activity);
        this.listener = listener;
        setContentView(R.layout.dialog_download_del_confirm);
        // Window style is set after the content view, through BaseDialog.
        setWindowStyle(8);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                if (DownloadDelComfirmDialog.this.listener != null) {
                    DownloadDelComfirmDialog.this.listener.onCancel();
                }
            }
        });
        findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (DownloadDelComfirmDialog.this.listener != null) {
                    DownloadDelComfirmDialog.this.listener.onSure();
                }
            }
        });
    }
}
