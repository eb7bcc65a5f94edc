/*
 * Runs the login screen, which supports SMS-code login, password login and third-party
 * authorization through UMShareAPI. Clicks are validated on the UI thread and then turned into
 * background messages. handleBackgroundMessage runs the network task and posts its result back as
 * a UI message. handleUiMessage shows toasts, stores a returned LoginEntity through
 * PreferenceConstants.sendToken and posts LoginFinishEntity, which this activity's own onEvent
 * receives in order to finish. The third-party path relies on authListener filling type, uid and
 * name before the background check reads them, and on onActivityResult handing results to the SDK.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.CountDownTimerUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.LoginUtils;
import cn.velrovik.www.newenergy.base.util.NumberUtils;
import cn.velrovik.www.newenergy.base.util.PhoneUtils;
import cn.velrovik.www.newenergy.base.util.RegexUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.entity.LoginEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LoginFinishEntity;
import cn.velrovik.www.newenergy.my.http.CheckOpenIdTask;
import cn.velrovik.www.newenergy.my.http.GetCodeTask;
import cn.velrovik.www.newenergy.my.http.LoginTask;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UmengTool;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：登陆页面
 */
public class LoginActivity extends BaseNavigationActivity {
    /**
     * True means SMS-code login and false means password login. The visible form follows this
     * flag; the background login task gets its value at the tap.
     */
    private boolean isCode = true;
    @BindView(R.id.login_code)
    LinearLayout loginCode;
    @BindView(R.id.login_pw)
    LinearLayout loginPw;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.pw)
    EditText pw;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.retrieve)
    TextView retrieve;
    @BindView(R.id.login_change)
    TextView loginChange;
    /**
     * Created only on the first valid code request and reused after that, so it stays null until
     * then; onDestroy cancels it.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    @BindView(R.id.moblieNumber_code)
    EditText moblieNumberCode;
    @BindView(R.id.moblieNumber_pw)
    EditText moblieNumberPw;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.agreement1)
    TextView agreement1;
    @BindView(R.id.agreement2)
    TextView agreement2;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_sina)
    ImageView ivSina;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Read from PhoneUtils.getDeviceId in onCreate and sent with both the code request and the
     * login request.
     */
    String deviceToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setChange and the visibility calls below, because they
        // touch the bound views.
        ButterKnife.bind(this);
        deviceToken = PhoneUtils.getDeviceId(this);
        // Applies the initial isCode value of true, so the screen opens on the SMS-code form.
        setChange();
        // Each third-party icon is shown only when its client check returns true; otherwise it is
        // GONE, so it can't be tapped.
        boolean isHaveQQ = LoginUtils.isQQClientAvailable(this);
        if (isHaveQQ) {
            ivQq.setVisibility(View.VISIBLE);
        } else {
            ivQq.setVisibility(View.GONE);
        }
        boolean isHaveWeixin = LoginUtils.isWeixinAvilible(this);
        if (isHaveWeixin) {
            ivWx.setVisibility(View.VISIBLE);
        } else {
            ivWx.setVisibility(View.GONE);
        }
        boolean isHaveSina = LoginUtils.isSinaAvailable(this);
        if (isHaveSina) {
            ivSina.setVisibility(View.VISIBLE);
        } else {
            ivSina.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * 获取登录完成对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEntity value) {
        // Called for every LoginFinishEntity, whether it came from a stored login or the delete
        // button. The finish call is guarded, and any exception is only logged.
        try {
            finish();
        } catch (Exception e) {
            Log.w("错误", e.toString());
        }
    }


    /**
     * Shows exactly one of the two forms, with matching switch-link and title texts, according to
     * isCode.
     */
    private void setChange() {
        if (isCode) {//验证码登陆
            loginCode.setVisibility(View.VISIBLE);
            loginPw.setVisibility(View.GONE);
            loginChange.setText("切换帐号密码登录");
            title.setText("手机快捷登录");
        } else {//密码登陆
            loginCode.setVisibility(View.GONE);
            loginPw.setVisibility(View.VISIBLE);
            loginChange.setText("切换验证码登录");
            title.setText("帐号密码登录");
        }

    }

    @OnClick({R.id.login_change, R.id.getcode, R.id.login, R.id.agreement1, R.id.agreement2, R.id.retrieve, R.id.iv_wx, R.id.iv_qq, R.id.iv_sina, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_change:
                // Flips the mode and redraws at once. Field contents are kept, so switching back
                // restores what was typed.
                isCode = !isCode;
                setChange();
                break;
            case R.id.retrieve:
                Retrieve1Activity.setIntent(activity, Retrieve1Activity.FIND);
                break;
            case R.id.getcode:
                // The phone is checked for emptiness first and then against
                // RegexUtils.checkMobile; only a number that passes both starts the timer and the
                // request.
                if (isEmpty(moblieNumberCode)) {
                    ToastUtils.show("请输入手机号");
                } else if (!RegexUtils.checkMobile(getValue(moblieNumberCode))) {
                    ToastUtils.show("请输入正确手机号");
                } else {
                    if (mCountDownTimerUtils == null) {
                        // 60000 ms total with 1000 ms ticks, so getcode counts down through 60
                        // one-second steps.
                        mCountDownTimerUtils = new CountDownTimerUtils(getcode, 60000, 1000);
                    }
                    mCountDownTimerUtils.start();
                    // The background handler reads the phone number from moblieNumberCode again
                    // when it runs, not at the moment of the tap.
                    sendBackgroundMessage(1048832);
                }
                break;
            case R.id.login:
                // Each failed check breaks out of the switch, so only a complete form reaches the
                // send below. For example, password mode with a valid phone but an empty password
                // shows "请输入密码" and sends nothing.
                if (isCode) {
                    if (isEmpty(moblieNumberCode)) {
                        ToastUtils.show("请输入手机号");
                        break;
                    } else if (!RegexUtils.checkMobile(getValue(moblieNumberCode))) {
                        ToastUtils.show("请输入正确手机号");
                        break;
                    } else if (isEmpty(code)) {
                        ToastUtils.show("请输入验证码");
                        break;
                    }
                } else {
                    if (isEmpty(moblieNumberPw)) {
                        ToastUtils.show("请输入手机号");
                        break;
                    } else if (!RegexUtils.checkMobile(getValue(moblieNumberPw))) {
                        ToastUtils.show("请输入正确手机号");
                        break;
                    } else if (isEmpty(pw)) {
                        ToastUtils.show("请输入密码");
                        break;
                    }
                }
                sendBackgroundMessage(1048833, isCode);
                break;
            case R.id.agreement1:
                WebActivity.setIntent(activity, "示例应用网络服务协议", "http://static.app.example/app-h5/hdev-network-service-protocol.html", "", "示例应用网络服务协议", "http://static.app.example/app-h5/hdev-network-service-protocol.html", true, "示例应用网络服务协议");
                break;
            case R.id.agreement2:
                WebActivity.setIntent(activity, "示例应用隐私政策", "http://static.app.example/app-h5/hdev-privacy-policy.html", "", "示例应用隐私政策", "http://static.app.example/app-h5/hdev-privacy-policy.html", true, "示例应用隐私政策");
                break;
            case R.id.delete:
                // Posts LoginFinishEntity without storing anything, so onEvent closes the page as
                // a cancel.
                busPost(new LoginFinishEntity());
                break;
            case R.id.iv_qq:
                // type is set before the call because the auth callbacks and CheckOpenIdTask both
                // read it.
                type = NumberUtils.QQ;
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wx:
                type = NumberUtils.WX;
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_sina:
                type = NumberUtils.SINA;
                // Sina uses doOauthVerify where QQ and WeChat use getPlatformInfo; all three
                // report to authListener.
                UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * 后台
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832: {//验证码
                GetCodeTask getCodeTask = new GetCodeTask(activity, "1", getValue(moblieNumberCode), deviceToken, null);
                // A toast appears only when request() returns true; otherwise nothing is shown,
                // although the countdown has already started.
                if (getCodeTask.request()) {
                    sendUiMessage(1048832, getCodeTask.msg);
                }
                break;
            }
            case 1048833: {//登录
                LoginTask loginTask;
                // The mode comes from the tap (msg.obj), so switching mode after tapping login
                // still sends the fields that were checked.
                if ((Boolean) msg.obj) {
                    // Code mode sends "1" with the code and a null password; password mode below
                    // sends "2" with the password and a null code.
                    loginTask = new LoginTask(activity, getValue(moblieNumberCode), deviceToken, "1", getValue(code), null, null, null);
                } else {
                    loginTask = new LoginTask(activity, getValue(moblieNumberPw), deviceToken, "2", null, getValue(pw), null, null);
                }

                if (loginTask.request()) {
                    // A toast is shown whenever the request returns true, using fallback text that
                    // follows success if the server message is empty. A login is stored only when
                    // success is also true.
                    sendUiMessage(1048832, isEmpty(loginTask.msg)?(loginTask.success?"登陆成功":"登陆失败"):loginTask.msg);
                    if (loginTask.success) {
                        sendUiMessage(1048833, loginTask.entity);
                    }
                }
                break;
            }
            case 1048835: {//新用户 或 已经绑定手机号 第三方授权登录
                // uid and type were written by authListener.onComplete just before this message
                // was sent.
                CheckOpenIdTask checkOpenIdTask = new CheckOpenIdTask(activity, type, uid);
                if (checkOpenIdTask.request()) {
                    if (checkOpenIdTask.success) {
                        sendUiMessage(1048833, checkOpenIdTask.entity);
                    } else {
                        //不是老用户 跳转完善资料
                        if (checkOpenIdTask.code.equals("1")) {
                            sendUiMessage(1048834, "请完善资料");
                        } else {
                            sendUiMessage(1048832, checkOpenIdTask.msg);
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832://提示信息
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833://登录
                // A null entity is only logged, so the page stays open and nothing is stored.
                LoginEntity entity = (LoginEntity) msg.obj;
                if (entity != null) {
                    PreferenceConstants.sendToken(entity.getId(), entity.getNicekName(), entity.getName(), entity.getMoblieNumber(), entity.getLoginTime(), entity.getToken(), entity.getHeadPortraitUrl(), entity.getIsMakeCard());
                    // Posting this makes onEvent finish the activity once the token data has been
                    // saved.
                    busPost(new LoginFinishEntity());
                } else {
                    LogUtils.e("验证码和密码登陆偏好位置位置出错");
                }
                break;
            case 1048834://完善资料
                ToastUtils.show((String) msg.obj);
                // Hands over the platform type, display name and uid from the authorization, then
                // closes this page.
                PerfectDataActivity.setIntent(activity, type, name,uid);
                finish();
                break;
        }
    }

    /**
     * Shared between click handling, authListener and the background check. gender and iconurl are
     * filled in onComplete, but the shown code never reads them.
     */
    int type;
    String uid;
    String name;
    String gender;
    String iconurl;

    /**
     * Every callback switches on type, so the toast names the platform that the last icon tap
     * selected.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Values are read from the SDK result map by key; missing keys leave the fields null.
            uid = map.get("uid");
            name = map.get("name");
            gender = map.get("gender");
            iconurl = map.get("iconurl");
            switch (type) {
                case NumberUtils.WX:
                    ToastUtils.show("微信授权成功");
                    break;
                case NumberUtils.QQ:
                    ToastUtils.show("QQ授权成功");
                    break;
                case NumberUtils.SINA:
                    ToastUtils.show("微博授权成功");
                    break;
            }


            // Starts the open-id check only after a successful authorization; error and cancel
            // just show a toast.
            sendBackgroundMessage(1048835);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            switch (type) {
                case NumberUtils.WX:
                    ToastUtils.show("微信授权失败：" + throwable.getMessage());
                    break;
                case NumberUtils.QQ:
                    ToastUtils.show("QQ授权失败：" + throwable.getMessage());
                    break;
                case NumberUtils.SINA:
                    ToastUtils.show("微博授权失败：" + throwable.getMessage());
                    // Only the Sina failure branch also calls UmengTool.getSignature.
                    UmengTool.getSignature(activity);
                    break;
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            switch (type) {
                case NumberUtils.WX:
                    ToastUtils.show("取消了微信授权");
                    break;
                case NumberUtils.QQ:
                    ToastUtils.show("取消了QQ授权");
                    break;
                case NumberUtils.SINA:
                    ToastUtils.show("取消了微博授权");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI, which delivers third-party results to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
