/*
 * Shows the details of a failed HTTP request in a dialog at nine tenths of the screen width: the
 * message, the status code, the URL, the parameters and GET or POST. Its one button closes the
 * dialog.
 */
package cn.velrovik.www.newenergy.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;

/**
 * http请求错误提示
 *
 */
public class HttpErrorDialog extends BaseDialog {

    private String value;
    private int code;
    private String url;
    private String params;
    private int method;//1:GET  其他:POST

    public HttpErrorDialog(Activity activity,String value,int code,String url,String params,int method) {
        super(activity);
        this.value = value;
        this.code = code;
        this.url = url;
        this.params = params;
        this.method = method;
        // The views are filled here, so every field must be assigned before this call.
        initView();
    }

    protected void initView() {
        setContentView(R.layout.dialog_http_error);
        setWindowStyle(9);
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setText(value);
        TextView code = (TextView) findViewById(R.id.code);
        code.setText(String.valueOf(this.code));
        TextView url = (TextView) findViewById(R.id.url);
        // String.valueOf turns a null url or a null params value into the text "null" instead of
        // throwing.
        url.setText(String.valueOf(this.url));
        TextView param = (TextView) findViewById(R.id.param);
        param.setText(String.valueOf(params));
        TextView method = (TextView) findViewById(R.id.method);
        // Any method value other than 1, including 0, is shown as POST.
        method.setText(this.method==1?"GET":"POST");
        findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
