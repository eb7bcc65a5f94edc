/*
 * Runs the second step of a password change or recovery for the mobile number passed in by
 * Retrieve1Activity. "Get code" starts a countdown and posts a message whose handler requests a
 * verification code. "Submit" validates the fields and posts a message whose handler sends the
 * change. The tasks run in handleBackgroundMessage, and their results come back as UI messages to
 * handleUiMessage. A successful change posts ChangePwEntity, which this screen and the first step
 * both answer by finishing.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.CountDownTimerUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.bus.ChangePwEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LoginFinishEntity;
import cn.velrovik.www.newenergy.my.http.ChangePwTask;
import cn.velrovik.www.newenergy.my.http.GetCodeTask;
import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更改或者找回密码(第二步)
 */
public class Retrieve2Activity extends BaseNavigationActivity {
    private static final String MOBILE = "mobile";

    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pw1)
    EditText pw1;
    @BindView(R.id.pw2)
    EditText pw2;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Created on the first code request and reused after that; onDestroy cancels it so it does not
     * keep ticking after the screen is gone.
     */
    CountDownTimerUtils mCountDownTimerUtils;

    String mobile = "";
    /**
     * Filled in onCreate from JPushInterface.getRegistrationID and sent with every code request.
     */
    String deviceToken = "";

    @Override
    protected int findLayoutId() {
        return R.layout.activity_retrieve2;
    }

    public static void setIntent(Context context, String mobile) {
        Intent intent = new Intent(context, Retrieve2Activity.class);
        intent.putExtra(MOBILE, mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the value from the intent for the life of the screen; submit only checks that it
        // is non-empty.
        mobile = getIntent().getExtras().getString(MOBILE);
        deviceToken = JPushInterface.getRegistrationID(getApplicationContext());
        show.setText("");
        // Both watchers run the same comparison, so editing either field updates the mismatch
        // message. With "abc" in pw1 and pw2 still empty, the message shows until pw2 also reads
        // "abc".
        pw1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!getValue(pw1).equals(getValue(pw2))) {
                    show.setText("两次输入密码不一样");
                } else {
                    show.setText("");
                }
            }
        });
        pw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!getValue(pw1).equals(getValue(pw2))) {
                    show.setText("两次输入密码不一样");
                } else {
                    show.setText("");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * 更改密码成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePwEntity entity) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEntity entity) {
        finish();
    }

    @OnClick({R.id.delete, R.id.getcode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                if (mCountDownTimerUtils == null) {
                    // Built with the getcode view, a 60000 ms span and a 1000 ms step.
                    mCountDownTimerUtils = new CountDownTimerUtils(getcode, 60000L, 1000L);
                }
                // Each click restarts the countdown and sends a new code request, whether or not
                // an earlier one is still counting.
                mCountDownTimerUtils.start();
                sendBackgroundMessage(1048832);
                break;
            case R.id.submit:
                // The checks stop at the first failure, in this order: number, code, first
                // password, second password, then equality. With both the code and pw1 empty, only
                // "验证码为空" is shown.
                if (mobile.isEmpty()) {
                    show.setText("手机号为空");
                } else if (getValue(code).isEmpty()) {
                    show.setText("验证码为空");
                } else if (getValue(pw1).isEmpty()) {
                    show.setText("请输入密码");
                } else if (getValue(pw2).isEmpty()) {
                    show.setText("请再次输入密码");
                } else {
                    if (!getValue(pw2).equals(getValue(pw1))) {
                        show.setText("两次输入密码不一样");
                    } else {
                        sendBackgroundMessage(1048833);
                    }
                }
                break;
            case R.id.delete:
                busPost(new LoginFinishEntity());
                break;
            default:
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                // Uses the mobile and deviceToken set in onCreate. A UI message goes out only when
                // request() returns true, and it carries the task's msg text.
                GetCodeTask getCodeTask = new GetCodeTask(activity, "7", mobile, deviceToken, null);
                if (getCodeTask.request()) {
                    sendUiMessage(1048832, getCodeTask.msg);
                }
                break;
            case 1048833:
                // The code and password are read from the fields at this point, not at the moment
                // submit was clicked.
                ChangePwTask changePwTask = new ChangePwTask(activity, mobile, getValue(code), getValue(pw1));
                if (changePwTask.request()) {
                    // Reuses code 1048832 so the server text is shown the same way as after a code
                    // request, whether or not the change succeeded.
                    sendUiMessage(1048832, changePwTask.msg);
                    if (changePwTask.success) {
                        // Only a successful change reaches the UI message that posts
                        // ChangePwEntity.
                        sendUiMessage(1048833);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                ToastUtils.show((String) msg.obj);
                // The same text is shown both as a toast and in the inline text view.
                show.setText((String) msg.obj);
                break;
            case 1048833:
                busPost(new ChangePwEntity());
                break;
            default:
                break;
        }
    }
}
