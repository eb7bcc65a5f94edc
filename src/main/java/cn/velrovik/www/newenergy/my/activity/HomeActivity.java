/*
 * Hosts six root fragments behind a bottom tab bar and runs start-up background work. onCreate
 * adds every fragment hidden, and showTab swaps which one is visible. It also posts a version
 * check, plus an activation report until one succeeds. Background results come back through
 * sendUiMessage to handleUiMessage, which may open UpdataDialog. SetLoadDialogEntity and
 * NotificationsEntity events each start an ApkViewHolder download; its progress shows as a
 * blocking dialog or as a notification, and it ends by opening the system installer.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseActivity;
import cn.velrovik.www.newenergy.base.dialog.ios.ProgersssDialog;
import cn.velrovik.www.newenergy.base.entity.SetLoadDialogEntity;
import cn.velrovik.www.newenergy.base.manager.download.DownloadState;
import cn.velrovik.www.newenergy.base.manager.download.DownloadViewHolder;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.dialog.UpdataDialog;
import cn.velrovik.www.newenergy.my.entity.VersionEntity;
import cn.velrovik.www.newenergy.my.entity.bus.NotificationsEntity;
import cn.velrovik.www.newenergy.my.fragment.CarShopFragment;
import cn.velrovik.www.newenergy.my.fragment.FindFragment;
import cn.velrovik.www.newenergy.my.fragment.FirstFragment;
import cn.velrovik.www.newenergy.my.fragment.MineFragment;
import cn.velrovik.www.newenergy.my.fragment.RecruitFragment;
import cn.velrovik.www.newenergy.my.fragment.SquareCardFragment;
import cn.velrovik.www.newenergy.my.http.ActivationTask;
import cn.velrovik.www.newenergy.my.http.VersionTask;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页（启动页）：底部栏切换各个根页面；启动时检查版本，有新版本时弹出更新框并下载安装包
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes shared by the background and UI handlers; MSG_VERSION names both the request
     * and its result.
     */
    private static final int MSG_VERSION = 1048832;
    private static final int MSG_ACTIVATION = 1048833;
    /** 底部栏各项，与 createTab 的页面一一对应 */
    private static final int[] TAB_IDS = {R.id.tab_home_first, R.id.tab_home_find, R.id.tab_home_shop,
            R.id.tab_home_recruit, R.id.tab_home_card, R.id.tab_home_mine};
    /**
     * Filled once in onCreate and indexed by tab position.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing and cannot match the
     * requested index.
     */
    private int current = -1;

    private ProgersssDialog loadDialog;             // 强制更新时的下载等待框
    private NotificationManager notificationManager;// 普通更新时状态栏显示下载进度
    private NotificationCompat.Builder notifyBuilder;
    /**
     * A fixed ID makes each progress update replace the same notification instead of adding a new
     * one.
     */
    private final int notifyID = 17340560;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // 各根页面启动时全部加入（先隐藏），它们订阅的事件（如打开我的名片）从首屏起就有人接收
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = createTab(i);
            transaction.add(R.id.home_content, tabs[i]).hide(tabs[i]);
        }
        // Committed before showTab's own transaction, which runs after it, so fragment 0 has been
        // added by the time it is shown.
        transaction.commit();
        showTab(0);
        // The version check runs on every launch.
        sendBackgroundMessage(MSG_VERSION);
        // IS_FIRST defaults to false, meaning activation has not been reported; it turns true only
        // after a successful report.
        if (!PreferenceUtils.getBoolean(this, PreferenceConstants.IS_FIRST, false)) {
            sendBackgroundMessage(MSG_ACTIVATION);
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new FirstFragment();
            case 1:
                return new FindFragment();
            case 2:
                return new CarShopFragment();
            case 3:
                return new RecruitFragment();
            case 4:
                return new SquareCardFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // Tab IDs are distinct, so at most one matches; a view that is not in TAB_IDS changes
        // nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /** 显示第 index 个页面，隐藏当前页面 */
    private void showTab(int index) {
        // Tapping the current tab again skips a needless transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        transaction.show(tabs[index]);
        transaction.commit();
        current = index;
        // Exactly the chosen tab view is marked selected, which drives the tab bar highlight.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_VERSION) {
            VersionTask task = new VersionTask(this);
            // Only a completed, successful request with a non-null data body reaches the UI; any
            // failure is dropped silently.
            if (task.request() && task.success && task.entity != null && task.entity.getData() != null) {
                sendUiMessage(MSG_VERSION, task.entity.getData());
            }
        } else if (msg.what == MSG_ACTIVATION) {
            // 安装后首次启动上报一次，成功后不再上报
            ActivationTask task = new ActivationTask(this, 2, PreferenceUtils.getString(this, PreferenceConstants.TOKEN),
                    JPushInterface.getRegistrationID(this), null);
            // On failure IS_FIRST stays false, so the next launch tries again.
            if (task.request() && task.success) {
                PreferenceUtils.setBoolean(this, PreferenceConstants.IS_FIRST, true);
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == MSG_VERSION) {
            VersionEntity.DataBean data = (VersionEntity.DataBean) msg.obj;
            // The dialog opens when the update is forced or the server asks for a prompt, and only
            // if the server version is newer. For example, force 0 with prompt "0" shows nothing.
            boolean force = data.getIsForceUpdate() == 1;
            if ((force || "1".equals(data.getIsPromptUpdate())) && isNewer(data.getVersionname(), versionName())) {
                new UpdataDialog(this, data.getVersionContent(), appUrl(data), R.mipmap.ic_launcher, force).show();
            }
        }
    }

    /**
     * If the lookup fails the result is "", which isNewer counts as 0 in every segment, so any
     * nonzero server version counts as newer.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 按“.”分段逐段比较数字，server 比 app 大时为 true */
    static boolean isNewer(String server, String app) {
        // String.valueOf turns null into "null", whose segment is not numeric and counts as 0.
        String[] s = String.valueOf(server).split("\\.");
        String[] a = String.valueOf(app).split("\\.");
        // Missing segments count as 0: "1.2.10" against "1.2.9" is newer at the third segment,
        // while "1.2" against "1.2.0" is equal and gives false.
        for (int i = 0; i < Math.max(s.length, a.length); i++) {
            int diff = part(s, i) - part(a, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        // Segments that are not 1 to 9 digits, such as "3-beta", count as 0; the nine-digit limit
        // keeps parseInt within int range.
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    /** 应用不区分市场，取服务端列出的第一个下载地址 */
    private static String appUrl(VersionEntity.DataBean data) {
        // A null or empty URL list gives null.
        if (data.getAppUrl() == null || data.getAppUrl().isEmpty()) {
            return null;
        }
        // Gson converts the first element into a JSON object, and the value of its first entry is
        // returned as a string whatever its key; an object with no entries gives null.
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(data.getAppUrl().get(0)).getAsJsonObject().entrySet()) {
            return e.getValue().getAsString();
        }
        return null;
    }

    /** 强制更新：显示不可取消的等待框，下载完成后安装 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetLoadDialogEntity entity) {
        // Kept in a field so that ApkViewHolder's onSuccess or onError can dismiss it.
        loadDialog = new ProgersssDialog(this);
        loadDialog.show();
        // If no NotificationsEntity has arrived, notifyBuilder is null and progress updates are
        // skipped, so only the dialog shows.
        new ApkViewHolder(entity.url).responseDownloadEvent();
    }

    /** 普通更新：在状态栏通知里显示下载进度，下载完成后安装 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationsEntity entity) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android 8.0 and later need a channel before notifying; creating the same channel ID
        // again only updates it, and low importance keeps the repeated progress updates quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        notifyBuilder = new NotificationCompat.Builder(this, "update")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载新版本");
        // The builder is set before the download starts, so the first progress callback already
        // has a notification to update.
        new ApkViewHolder(entity.url).responseDownloadEvent();
    }

    /** 安装包的下载：保存到缓存目录（DownloadManager 按 url 定的路径） */
    private class ApkViewHolder extends DownloadViewHolder {

        ApkViewHolder(String url) {
            super(url);
        }

        @Override
        public void updateProgressAndState(long progressTotal, long progress, DownloadState state) {
            // A null builder means the forced-update path, where the dialog stands for progress.
            if (notifyBuilder == null) {
                return;
            }
            if (state == DownloadState.FINISHED) {
                notifyBuilder.setContentText("下载完成").setProgress(0, 0, false);
            } else {
                // Percent from bytes: 2,500,000 of 10,000,000 gives 25. An unknown total of 0 or
                // less shows 0 rather than dividing by zero.
                notifyBuilder.setProgress(100, progressTotal > 0 ? (int) (progress * 100 / progressTotal) : 0, false);
            }
            // Reusing notifyID updates one notification in place.
            notificationManager.notify(notifyID, notifyBuilder.build());
        }

        @Override
        public void onSuccess(File result) {
            super.onSuccess(result);
            if (loadDialog != null) {
                loadDialog.dismiss();
            }
            // Installation starts automatically after every successful download, on both paths.
            clickWhenDownloadFinished();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            if (loadDialog != null) {
                loadDialog.dismiss();
            }
            showToast("下载失败");
        }

        /** 打开系统安装界面 */
        @Override
        public void clickWhenDownloadFinished() {
            // The saved path comes from the holder's download info. FileProvider wraps it in a
            // content URI because recent Android versions reject file URIs passed in intents; the
            // authority must match a provider declared under packageName.fileprovider.
            File apk = new File(getDownloadInfo().getFileSavePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
