/*
 * Builds an iOS-style confirm dialog by chaining calls. builder must be called first, because it
 * inflates the view, fills every view field and creates the Dialog; setters called before it would
 * find those fields null. Title, message, both buttons and the divider all start hidden, and each
 * setter reveals only what it sets. show adds a default button if none was set, decides whether
 * the divider appears, and displays the dialog.
 */
package cn.velrovik.www.newenergy.base.dialog.ios;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

/**
 * 仿iOS确认框：new AlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()。点任一按钮先关闭再回调其监听。
 * 一个按钮都没设时显示一个只关闭的"确定"。
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;
    /**
     * These flags record which buttons were set. show reads them to add the default button and to
     * decide on the divider.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        // All parts start hidden, so a dialog with only a message has no empty title row.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // 宽度为屏幕的85%
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // As an example, a 1080-pixel-wide screen gives a minimum width of 918 pixels, cast down
        // to a whole pixel.
        view.setMinimumWidth((int) (dm.widthPixels * 0.85));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * Shared by both buttons. Calling a setter again replaces the text and the click listener.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The caller's listener is optional. With null, the button only closes the
                    // dialog.
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            // This default button has a null listener, so tapping it only closes the dialog.
            setPositiveButton("确定", null);
        }
        // The divider between the buttons appears only when both are shown.
        imgLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
