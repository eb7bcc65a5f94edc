/*
 * Collects a feedback text and a contact phone number, checks that both are filled in, and sends
 * them with FeedBackTask. A click on submit only posts background message 1048832, and
 * handleBackgroundMessage then runs the request. Results come back as UI messages: 1048832 shows
 * the server's message and 1048833 closes the screen. A text watcher keeps a character counter in
 * step with the feedback box.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.http.FeedBackTask;

public class FeedbackActivity extends BaseNavigationActivity {


    @BindView(R.id.submit)
    TextView submit;@BindView(R.id.conent)
    EditText conent;@BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.number)
    TextView number;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("意见反馈");
        // Starts the counter at zero because the watcher only fires on later edits.
        number.setText("0/250");
        conent.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              }
              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
              }
              @Override
              public void afterTextChanged(Editable s) {
                  // Recomputed after every edit from the whole current text, so pasting or
                  // deleting many characters at once still gives the right count; for example, 12
                  // characters shows 12/250.
                  number.setText(
                        getValue(conent).length() + "/250");
              }
        });
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Content is checked before phone, so with both empty only the content prompt
                // appears; the request is queued only when both are non-empty.
                if(getValue(conent).isEmpty()){
                    ToastUtils.show("请输入反馈意见");
                }else if(getValue(mobile).isEmpty()){
                    ToastUtils.show("请输入联系电话");
                }else{
                    sendBackgroundMessage(1048832);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what){
            case 1048832:
                // Reads both fields again at request time, not at click time.
                FeedBackTask feedBackTask=new FeedBackTask(activity,getValue(conent),getValue(mobile));
                if(feedBackTask.request()){
                    // The task's message is shown whenever request() returns true, whether or not
                    // the submission succeeded; if request() returns false, nothing is shown.
                    sendUiMessage(1048832,feedBackTask.msg);
                    if(feedBackTask.success){
                        // Only a successful submission closes the screen, and the close is queued
                        // after the message toast.
                        sendUiMessage(1048833);
                    }
                }

                break;
        }



    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                finish();
                break;
        }
    }
}
