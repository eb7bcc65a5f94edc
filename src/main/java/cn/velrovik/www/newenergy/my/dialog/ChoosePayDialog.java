/*
 * Shows a payment choice dialog with the WeChat row already selected, which an outside tap or back
 * can close. Its buttons report to the hosting context through WXpayCallBack, with 2 from the
 * close icon and 0 from submit, and then dismiss the dialog.
 */
package cn.velrovik.www.newenergy.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.my.inter.WXpayCallBack;

public class ChoosePayDialog extends Dialog {

    Context context;

    public ChoosePayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Every constructor calls initView, so the content view and listeners are set as soon as
        // the dialog exists.
        initView();
    }

    public ChoosePayDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected ChoosePayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    protected void initView() {
        setContentView(R.layout.dialog_choose_pay);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ImageView delete = (ImageView) findViewById(R.id.delete);
        TextView submit = (TextView) findViewById(R.id.submit);
        LinearLayout wx = (LinearLayout) findViewById(R.id.wx);
        wx.setSelected(true);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WXpayCallBack) context).wxCall(2);
                dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WXpayCallBack) context).wxCall(0);
                dismiss();
            }
        });

    }

}
