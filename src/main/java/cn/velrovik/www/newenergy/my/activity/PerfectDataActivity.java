/*
 * Completes a login by phone number and SMS code, carrying a type, nickname and openId from the
 * starting intent. Tapping get-code checks the number, starts a 60-second countdown and requests
 * permissions. Only a granted result sends background message 1048832, which runs GetCodeTask and
 * shows the reply as a toast. Submit sends 1048833, which runs LoginTask; on success the returned
 * LoginEntity is stored through PreferenceConstants.sendToken and a LoginFinishEntity is posted.
 * This activity's own subscriber then finishes it, and the delete button finishes it the same way.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionBelowM;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionDenied;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGen;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGranted;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.CountDownTimerUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.PhoneUtils;
import cn.velrovik.www.newenergy.base.util.RegexUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.entity.LoginEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LoginFinishEntity;
import cn.velrovik.www.newenergy.my.http.GetCodeTask;
import cn.velrovik.www.newenergy.my.http.LoginTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectDataActivity extends BaseNavigationActivity {


    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.moblieNumber)
    EditText moblieNumber;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.prompt)
    TextView prompt;
    /**
     * Filled from PhoneUtils.getDeviceId in onCreate and sent with both the code request and the
     * login.
     */
    String deviceToken = "";
    private static final String TYPE = "type";
    /**
     * Read from the intent and passed as a string to both GetCodeTask and LoginTask.
     */
    int type = 0;

    CountDownTimerUtils mCountDownTimerUtils;
    private static final String NICK_NAME = "nicekName";
    private static final String OPEN_ID = "openId";
    String nicekName = "";
    String openId = "";

    @Override
    protected int findLayoutId() {
        return R.layout.activity_perfect_data;
    }


    /**
     * onCreate reads all three extras through getExtras(), so callers should start the activity
     * through this method.
     */
    public static void setIntent(Context mContext, int type, String nicekName, String openId) {
        Intent intent = new Intent(mContext, PerfectDataActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(NICK_NAME, nicekName);
        intent.putExtra(OPEN_ID, openId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        Intent intent = getIntent();
        type = intent.getExtras().getInt(TYPE);
        nicekName = intent.getExtras().getString(NICK_NAME);
        openId = intent.getExtras().getString(OPEN_ID);
        deviceToken = PhoneUtils.getDeviceId(this);
    }

    /**
     * Cancels the countdown so it stops ticking on the get-code view once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * Receives the event this class posts on delete and after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEntity value) {
        finish();
    }

    @OnClick({R.id.delete, R.id.submit, R.id.getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                busPost(new LoginFinishEntity());
                break;
            case R.id.getcode:
                if (RegexUtils.checkMobile(getValue(moblieNumber))) {
                    // Created once and reused on later taps: 60000 ms in total at 1000 ms per
                    // tick, which is 60 ticks.
                    if (mCountDownTimerUtils == null) {
                        mCountDownTimerUtils = new CountDownTimerUtils(getcode, 60000, 1000);
                    }
                    mCountDownTimerUtils.start();
                    // The code is actually requested only from permissionSuccess, after the
                    // permissions are granted.
                    PermissionGen.with(activity)
                            .addRequestCode(PERMISSION_REQUEST)
                            .permissions(permissions)
                            .request();
                } else {
                    ToastUtils.show("请输入正确手机号");
                }
                break;
            case R.id.submit:
                if (isEmpty(moblieNumber)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                // Submit only checks that both fields are non-empty; the mobile-format check
                // applies only to get-code.
                sendBackgroundMessage(1048833);
                break;
        }
    }

    AlertDialog permissionDialog;

    protected static final int PERMISSION_REQUEST = 130;
    public static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };

    protected String getPermissionTip() {
        return "在设置-应用-" + AppUtils.getApplicationName(this) + "-权限中开启获取手机设备信息权限，以正常使用" + AppUtils.getApplicationName(this) + "功能";
    }

    @PermissionDenied(PERMISSION_REQUEST)
    public void permissionFail() {
        // Cancel asks for the permissions again instead of giving up, so the code request stays
        // blocked until they are granted.
        permissionDialog = new AlertDialog(activity).builder()
                .setTitle("提示").setMsg(getPermissionTip())
                .setPositiveButton("开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.goPrivilegePage(activity);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionGen.with(activity)
                                .addRequestCode(PERMISSION_REQUEST)
                                .permissions(permissions)
                                .request();
                    }
                });
        permissionDialog.show();
    }

    @PermissionBelowM(PERMISSION_REQUEST)
    public boolean permissionBelowM() {
        return true;
    }

    @PermissionGranted(PERMISSION_REQUEST)
    public void permissionSuccess() {
        sendBackgroundMessage(1048832);
    }

    /**
     * Both network tasks run here and pass their results to the UI handler through sendUiMessage.
     * If request() returns false, nothing is shown.
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                GetCodeTask getCodeTask = new GetCodeTask(activity, String.valueOf(type), getValue(moblieNumber), deviceToken, null);
                if (getCodeTask.request()) {
                    sendUiMessage(1048832, getCodeTask.msg);
                }
                break;
            case 1048833:
                String number = getValue(moblieNumber);
                String codeValue = getValue(code);
                LoginTask loginTask = new LoginTask(activity, number, deviceToken, String.valueOf(type), codeValue, null, nicekName, openId);
                if (loginTask.request()) {
                    if (loginTask.success) {
                        // The server message goes out as a toast before the entity, and a failed
                        // login shows only the message.
                        sendUiMessage(1048832, loginTask.msg);
                        sendUiMessage(1048833, loginTask.entity);
                    } else {
                        sendUiMessage(1048832, loginTask.msg);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                // A non-null entity is saved as the login state, and the posted LoginFinishEntity
                // closes this activity through onEvent. A null entity is only logged, and the
                // screen stays open.
                LoginEntity entity = (LoginEntity) msg.obj;
                if (entity != null) {
                    PreferenceConstants.sendToken(entity.getId(), entity.getNicekName(), entity.getName(), entity.getMoblieNumber(), entity.getLoginTime(), entity.getToken(), entity.getHeadPortraitUrl(), entity.getIsMakeCard());
                    busPost(new LoginFinishEntity());
                } else {
                    LogUtils.e("验证码和密码登陆偏好位置位置出错");
                }
                break;
        }
    }
}
