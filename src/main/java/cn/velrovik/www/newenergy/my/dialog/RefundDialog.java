/*
 * Builds the refund dialog in the AlertDialog style. builder() inflates dialog_refund and creates
 * the Dialog, and the chained setters then fill it in before show(). The refund reason is read
 * from the public txt_title field, usually inside the positive listener. Each button runs its
 * listener and then dismisses the dialog.
 */
package cn.velrovik.www.newenergy.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

/**
 * 申请退款对话框：标题作为输入框提示，txt_title 为退款原因输入框。
 * 用法同 AlertDialog：builder().setTitle().setMsg().setPositiveButton().setNegativeButton().show()，
 * 每次 builder() 都是一个新的空白对话框。
 */
public class RefundDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Public so that callers can read the reason the user typed.
     */
    public EditText txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;

    public RefundDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any setter or show(); each call replaces the views and the Dialog, so
     * earlier settings are lost.
     */
    public RefundDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund, null);
        txt_title = (EditText) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public RefundDialog setTitle(String title) {
        // The title becomes the input's hint, so the field itself starts empty.
        txt_title.setHint(title);
        return this;
    }

    public RefundDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public RefundDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read txt_title; a null
                // listener throws here on click.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public RefundDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Needs builder() first, otherwise dialog is null.
        dialog.show();
    }
}
