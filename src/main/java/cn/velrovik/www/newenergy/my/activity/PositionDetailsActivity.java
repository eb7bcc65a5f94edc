/*
 * Shows one job position and lets the user call its contact, open the company, open a map or send
 * a resume. Work is split between two message handlers: onCreate queues a background request,
 * handleBackgroundMessage runs the network tasks and posts results, and handleUiMessage fills the
 * views and wires the click listeners. A what code can mean different things on each side. 1048832
 * is the details request and also its result, while 1048833 sends the resume in the background but
 * shows a toast on the UI side. The resume button stays off until loaded details show no resume
 * was sent.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.PositionDetailsEntity;
import cn.velrovik.www.newenergy.my.http.PositionDetailsTask;
import cn.velrovik.www.newenergy.my.http.SendResumeTask;

import com.bumptech.glide.Glide;

/**
 * 职位详情
 */
public class PositionDetailsActivity extends BaseNavigationActivity {
    @BindView(R.id.positionName)
    TextView positionName;
    @BindView(R.id.positionSalary)
    TextView positionSalary;
    @BindView(R.id.companyLogoUrl)
    ImageView companyLogoUrl;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.positionIntroduce)
    TextView positionIntroduce;
    @BindView(R.id.positionRequirement)
    TextView positionRequirement;
    @BindView(R.id.positionAddress)
    TextView positionAddress;
    @BindView(R.id.call_phone)
    LinearLayout callPhone;
    @BindView(R.id.send_resume)
    LinearLayout sendResume;
    @BindView(R.id.layout_conpany)
    LinearLayout layoutConpany;
    @BindView(R.id.go_map)
    LinearLayout goMap;
    @BindView(R.id.white)
    View white;
    /**
     * Read from the extras in onCreate and sent with both the details request and the resume
     * request.
     */
    String positionId;

    /**
     * Labels for the first child of sendResume, which must be a TextView because it is cast
     * whenever the label is set.
     */
    public static final String SEND_RESUME = "发送简历";
    public static final String SENDED = "已发送";

    public static void setIntent(Context context, String positionId) {
        Intent intent = new Intent(context, PositionDetailsActivity.class);
        intent.putExtra("positionId", positionId);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_position_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        setTitle("职位详情");

        // Until details arrive, the call button is selected while the resume button is unselected
        // and unclickable, so a resume cannot be sent before the position is loaded.
        callPhone.setSelected(true);
        sendResume.setSelected(false);
        sendResume.setClickable(false);

        positionId = getIntent().getExtras().getString("positionId");
        // Starts the details load on the background handler; the views are filled only when the UI
        // message with the same code arrives.
        sendBackgroundMessage(1048832);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                // A request that fails or comes back without success posts nothing, so the page
                // keeps its initial state and the resume button stays off.
                PositionDetailsTask positionDetailsTask = new PositionDetailsTask(activity, positionId);
                if (positionDetailsTask.request() && positionDetailsTask.success) {

                    sendUiMessage(1048832, positionDetailsTask.entity);
                }
                break;
            case 1048833:
                // Only a null token counts as not logged in. In that case a toast message is
                // posted, followed by the login screen.
                String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
                if (token != null) {
                    SendResumeTask sendResumeTask = new SendResumeTask(activity, positionId, token);
                    // There are three outcomes. Success marks the resume sent, a code ending in -3
                    // leads to the prompt to upload a resume, and any other failure shows the
                    // task's msg. If request() itself returns false, nothing is shown.
                    if (sendResumeTask.request()) {
                        if (sendResumeTask.success) {
                            sendUiMessage(1048835);
                        } else if (sendResumeTask.code.endsWith("-3")) {
                            sendUiMessage(1048836);
                        } else {
                            sendUiMessage(1048833, sendResumeTask.msg);
                        }
                    }
                } else {
                    sendUiMessage(1048833, "未登录，请先登陆");
                    sendUiMessage(1048834);
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                // The entity is final so that the listeners below can use it after this method
                // returns; a null entity leaves the page untouched.
                final PositionDetailsEntity entity = (PositionDetailsEntity) msg.obj;
                if (entity != null) {
                    // The white view is hidden only here, so it stays shown whenever no details
                    // arrive.
                    white.setVisibility(View.GONE);
                    positionName.setText(entity.getPositionName());
                    // The logo value is appended to a fixed host prefix, with one image shown
                    // while loading and another on error.
                    Glide.with(activity).load("http://www.app-host.example/" + entity.getCompanyLogoUrl()).placeholder(R.mipmap.head_banner).error(R.mipmap.loading_iv).into(companyLogoUrl);
                    companyName.setText(entity.getCompanyName());
                    cityName.setText(entity.getCityName());
                    positionSalary.setText(entity.getPositionSalary());
                    // Education codes 1 to 3 and experience codes 0 to 3 get labels; any other
                    // code leaves the text as it was laid out.
                    switch (entity.getEducation()) {
                        case 1:
                            education.setText("大学本科");
                            break;
                        case 2:
                            education.setText("硕士学位");
                            break;
                        case 3:
                            education.setText("博士学位");
                            break;
                    }
                    switch (entity.getExperience()) {
                        case 0:
                            experience.setText("无经验");
                            break;
                        case 1:
                            experience.setText("1-3年");
                            break;
                        case 2:
                            experience.setText("3-5年");
                            break;
                        case 3:
                            experience.setText("5年以上");
                            break;
                    }
                    positionIntroduce.setText(entity.getPositionIntroduce());
                    positionRequirement.setText(entity.getPositionRequirement());
                    positionAddress.setText(entity.getPositionAddress());


                    // Sending needs confirmation in a dialog; the confirm button only queues the
                    // background send.
                    sendResume.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog(activity).builder().setTitle("提示").setMsg("简历是否确认投递该公司").setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendBackgroundMessage(1048833);
                                }
                            })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    });

                    // 是否已经发送简历 ，0未发送,1已发送
                    switch (entity.getIsResume()) {
                        case 0:
                            ((TextView) sendResume.getChildAt(0)).setText(SEND_RESUME);
                            sendResume.setSelected(true);
                            sendResume.setClickable(true);
                            break;
                        case 1:
                            ((TextView) sendResume.getChildAt(0)).setText(SENDED);
                            sendResume.setSelected(false);
                            sendResume.setClickable(false);
                            break;
                    }


                    layoutConpany.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CompanyDetailsActivity.setIntent(activity, String.valueOf(entity.getCompanyId()),"");
                        }
                    });
                    callPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The dialog shows the number. On confirm, the CALL_PHONE permission
                            // is only checked, not requested, and a missing grant ends with a
                            // toast instead of the call.
                            new AlertDialog(activity).builder().setTitle("拨打电话").setMsg(entity.getContactMobile()).setPositiveButton("呼叫", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getContactMobile()));
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ToastUtils.show("没有电话权限");
                                        return;
                                    }
                                    startActivity(intent);
                                }
                            })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();

                        }
                    });
                    goMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the position's latitude, longitude and company name to the
                            // map screen.
                            BaiduMapActivity.setIntent(activity, entity.getLatitude(), entity.getLongitude(), entity.getCompanyName());
                        }
                    });
                }
                break;
            // Shows text posted from the background side, either the task's message or the
            // not-logged-in notice.
            case 1048833:
                ToastUtils.show((String) msg.obj);
                break;

            case 1048834:
                startActivity(LoginActivity.class);
                break;
            // The resume was sent, so the button takes the same sent state as isResume 1, and then
            // a confirmation dialog appears.
            case 1048835:
                ((TextView) sendResume.getChildAt(0)).setText(SENDED);
                sendResume.setSelected(false);
                sendResume.setClickable(false);
                new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg("恭喜您！应聘成功，请保持电话畅通！")
                        .setPositiveButton("我知道啦！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            // Reached when the send failed with a code ending in -3; confirming the dialog opens
            // the resume screen.
            case 1048836:
                new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg("您还未上传简历，赶快上传简历吧！")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(MyResumeActivity.class);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;

        }
    }
}
