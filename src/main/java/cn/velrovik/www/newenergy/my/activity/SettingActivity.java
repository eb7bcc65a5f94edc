/*
 * Builds the settings screen. On creation it shows the app version, the cache size and whether
 * push delivery is running. On every resume it reads the stored "uid" preference to decide whether
 * the bottom button logs in or logs out and whether the change-password row is shown. One click
 * handler opens other screens, clears the cache after confirmation, switches push on or off, or
 * confirms logout. Logout takes two messages: a background message runs the LogOutTask request,
 * then UI messages show its text and either clear the token and close, or send the user to login
 * when the server answers with code "-1".
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.FileUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.http.LogOutTask;
import cn.jpush.android.api.JPushInterface;

/**
 * 设置页
 * 关于我们
 * 清理缓存
 * 修改密码
 * 版本号设置
 * 退出
 */
public class SettingActivity extends BaseNavigationActivity {

    @BindView(R.id.score)
    LinearLayout score;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.cache_mysetting)
    LinearLayout cacheMysetting;
    @BindView(R.id.about_mine)
    LinearLayout aboutMine;
    @BindView(R.id.tab_jpush_mysetting)
    ImageView tabJpushMysetting;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.tab_recommend)
    LinearLayout tabRecommend;
    @BindView(R.id.change_pw)
    LinearLayout changePw;
    @BindView(R.id.change_pw_line)
    View     changePwLine;

    /**
     * Set in onResume from the stored uid. It is true when no uid is saved, so the button opens
     * the login screen, and false when one is saved, so the button offers logout; the initial true
     * only matters before the first onResume.
     */
    boolean islogin = true;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields; every field used below depends on this having run after
        // super.onCreate.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("设置");
        // getVersionName can throw if the package lookup fails; the exception is only printed, so
        // the version label keeps whatever text the layout gave it.
        try {
            version.setText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache row's second child is used as its size label; a null size is shown as "0.00B".
        String size = FileUtils.getCacheFileSize(this);
        if (size == null) {
            ((TextView) cacheMysetting.getChildAt(1)).setText("0.00B");
        } else {
            ((TextView) cacheMysetting.getChildAt(1)).setText(size);
        }
        // The switch icon mirrors the live push state: selected means push is running.
        if (JPushInterface.isPushStopped(this)) {
            tabJpushMysetting.setSelected(false);
        } else {
            tabJpushMysetting.setSelected(true);
        }
    }


    @Override
    protected void onResume() {
        // Done on every resume rather than once, so coming back from the login screen or another
        // page updates the button text and the change-password row.
        super.onResume();
        String uid = PreferenceUtils.getString(getApplicationContext(), "uid");
        if (uid == null) {
            islogin = true;
            logout.setText("登陆");
            changePw.setVisibility(View.GONE);
            changePwLine.setVisibility(View.GONE);
        } else {
            islogin = false;
            logout.setText("退出当前账号");
            changePw.setVisibility(View.VISIBLE);
            changePwLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads versionName from this app's own package info; flag 0 asks for no extra data.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * One handler for seven views, dispatched by view id; any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.about_mine, R.id.cache_mysetting, R.id.logout, R.id.score, R.id.change_pw,
            R.id.tab_jpush_mysetting, R.id.tab_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_mine:
                WebActivity.setIntent(activity, "关于我们",
                        "http://static.sample-vendor.example/login/about-us-appev.html", "",
                        "关于我们", "http://api.sample-vendor.example/caruser/appev_download.html", true, "关于我们");
                break;
            case R.id.cache_mysetting:
                new AlertDialog(activity)
                        .builder()
                        .setTitle("提示")
                        .setMsg("清理缓存之后，所有数据都要从网上重新加载？")
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The size is read again after cleaning, so the label shows what
                                // remains rather than a fixed zero.
                                FileUtils.cleanCacheFile(activity);
                                ((TextView) cacheMysetting.getChildAt(1)).setText(FileUtils.getCacheFileSize(activity));
                                showToast("缓存已清除");
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
            case R.id.change_pw:
                Retrieve1Activity.setIntent(activity, Retrieve1Activity.CHANGE);
                break;
            case R.id.logout:
                //退出登录操作
                if (islogin) {
                    startActivity(LoginActivity.class);
                } else {
                    // The uid is read again because it may have been cleared since onResume; when
                    // it is gone only a toast is shown and no dialog opens.
                    String uid = PreferenceUtils.getString(getApplicationContext(), "uid");
                    if (uid == null) {
                        ToastUtils.show("您没有登陆");
                    } else {
                        new AlertDialog(activity)
                                .builder()
                                .setTitle("提示")
                                .setMsg("是否退出当前账号？")
                                .setPositiveButton("退出", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Logout is not done here; this posts the message that
                                        // handleBackgroundMessage turns into the LogOutTask
                                        // request.
                                        sendBackgroundMessage(1048832);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.score:
                new AlertDialog(activity)
                        .builder()
                        .setTitle("跳转应用宝")
                        .setMsg("即将离开应用跳转应用宝，是否跳转？")
                        .setPositiveButton("确认", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Opens this package's store detail page through ACTION_VIEW,
                                // which leaves the app.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(
                                        "http://sj.qq.com/myapp/detail.htm?apkName=cn.velrovik.www.newenergy");
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
            case R.id.tab_jpush_mysetting:
                // The live push state is checked instead of the icon's selected flag, so each tap
                // flips push and sets the icon to the new state even if the two had drifted.
                if (JPushInterface.isPushStopped(this)) {
                    JPushInterface.resumePush(this);
                    tabJpushMysetting.setSelected(true);
                } else {
                    JPushInterface.stopPush(this);
                    tabJpushMysetting.setSelected(false);
                }
                break;
            case R.id.tab_recommend:
                //跳转到推荐页面
                startActivity(RecommendActivity.class);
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
                LogOutTask outTask = new LogOutTask(activity);
                // When request() returns false nothing is posted and the screen stays as it is.
                // Otherwise the server message is always toasted first; success then clears the
                // token and closes, code "-1" opens login, and any other failure code only shows
                // the toast.
                if (outTask.request()) {
                    sendUiMessage(1048832, outTask.msg);
                    if (outTask.success) {
                        sendUiMessage(1048833);
                    } else {
                        if (outTask.code.equals("-1")) {
                            // 需要重新登录
                            sendUiMessage(1048834);
                        }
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
            case 1048833:
                // The token is cleared before finishing so the screen that is shown next no longer
                // sees a logged-in user.
                PreferenceConstants.clearToken();
                finish();
                break;
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048834:
                // The "-1" path: open login and close settings so that back does not return here.
                startActivity(LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

}
