/*
 * Asks the user whether to go on over mobile data. Cancel only closes the dialog. The confirm
 * button closes it, tells the DownloadManager singleton that continuing is allowed and then calls
 * the listener's onSure.
 */
package cn.velrovik.www.newenergy.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.inter.OnDialogSelectListener;
import cn.velrovik.www.newenergy.base.manager.download.DownloadManager;

/**
 * 移动网络下继续操作的提醒
 *
 */
public class MobileNetworkTipDialog extends BaseDialog {

    private TextView tvMsg;
    private OnDialogSelectListener sureListener;

    public MobileNetworkTipDialog(Activity activity,OnDialogSelectListener sureListener) {
        super(activity);
        this.sureListener = sureListener;
        initView();
        // These calls run after the base constructor set both options to true, so this dialog
        // ignores outside touches and back and closes only through its buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置提示内容
     * @param msg
     */
    public void setMsg(String msg) {
        // tvMsg is assigned in initView, which the constructor calls, so it is ready as soon as
        // the dialog exists.
        tvMsg.setText(msg);
    }

    protected void initView() {
        setContentView(R.layout.dialog_mobile_network_tip);
        setWindowStyle(8);
        tvMsg = (TextView) findViewById(R.id.msg);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flag is set before onSure runs, so the listener already sees that continuing
                // over mobile data is allowed.
                DownloadManager.getInstance().setLastWifiSpaceNowAllowContinue(true);
                if(sureListener!=null){
                    sureListener.onSure();
                }
            }
        });
    }
}
