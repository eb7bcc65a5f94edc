/*
 * Shows an app update prompt with a message, a cancel button and an OK button, and neither back
 * nor an outside tap can dismiss it. The buttons do no work themselves: they post events on the
 * default EventBus and dismiss, and subscribers do the rest. In forced mode, cancel is relabeled
 * to exit and posts FinishBusEntity, and OK posts SetLoadDialogEntity with the url. Otherwise
 * cancel only dismisses, and OK posts NotificationsEntity with the url.
 */
package cn.velrovik.www.newenergy.my.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.entity.FinishBusEntity;
import cn.velrovik.www.newenergy.base.entity.SetLoadDialogEntity;
import cn.velrovik.www.newenergy.base.manager.download.DownloadManager;
import cn.velrovik.www.newenergy.my.entity.bus.NotificationsEntity;

import org.greenrobot.eventbus.EventBus;

public class UpdataDialog extends Dialog {

    private Button btCancel;
    private Button btOk;
    private String content;
    private String url;
    private int iconResid;
    private int contentGravity;
    private boolean isforce;
    private NotificationManager notificationManager;// 状态栏通知
    private NotificationCompat.Builder mNotifyBuilder;
    private int notifyID = 17340560;

    public UpdataDialog(Activity activity, String content, String url, int iconResid, boolean isforce) {
        super(activity);
        this.content = content;
        this.url = url;
        this.iconResid = iconResid;
        this.contentGravity = contentGravity;
        this.isforce = isforce;
        initView();
        // Called once for each dialog, after initView, on the shared DownloadManager instance.
        DownloadManager.getInstance().checkFileExists();
    }

    protected void initView() {
        setContentView(R.layout.dialog_update_tip);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(this.content);
        // Either step can throw here, since the content view is already set, and the error is only
        // logged so setup continues.
        try {
            findViewById(android.R.id.title).setVisibility(View.GONE);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Log.e("下载dialog", e.toString());
        }
        if (contentGravity != 0) {
            content.setGravity(contentGravity);
        }

        btCancel = (Button) findViewById(R.id.cancel);
        btOk = (Button) findViewById(R.id.ok);
        // The relabel happens once at setup, so isforce must be known when the dialog is built.
        if (isforce) {
            btCancel.setText("退出");
        }
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isforce) {
                    EventBus.getDefault().post(new FinishBusEntity());
                }
                dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches carry the same url and differ only in event type, so isforce
                // decides which subscriber handles the url.
                if (isforce) {
                    SetLoadDialogEntity entity = new SetLoadDialogEntity();
                    entity.url = url;
                    EventBus.getDefault().post(entity);
                    dismiss();
                } else {
                    NotificationsEntity entity = new NotificationsEntity();
                    entity.url = url;
                    EventBus.getDefault().post(entity);
                    dismiss();
                }
            }
        });
    }
}
