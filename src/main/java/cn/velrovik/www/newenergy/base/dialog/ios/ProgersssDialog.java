package cn.velrovik.www.newenergy.base.dialog.ios;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

/**
 * dialog弹出框
 */

public class ProgersssDialog extends Dialog {
    private TextView txt;
    private ImageView img;

    /**
     * Builds a dialog showing the progress_dialog layout with its image running the loading
     * animation and, below it, the text that setMsg sets.
     */
    public ProgersssDialog(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_dialog, null);
        img = (ImageView) view.findViewById(R.id.progress_dialog_img);
        txt = (TextView) view.findViewById(R.id.progress_dialog_txt);
        // Neither an outside touch nor the back key dismisses this dialog, so it stays until code
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);//back键关闭,false不关闭
        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.loading_dialog_progressbar);
        img.setAnimation(animation);
        setContentView(view);
    }

    /**
     * 设置进度消息
     *
     * @param msg
     */
    public void setMsg(String msg) {
        txt.setText(msg);
    }
}
