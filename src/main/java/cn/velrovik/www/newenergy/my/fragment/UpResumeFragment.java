/*
 * Handles the user's résumé through two message handlers. handleBackgroundMessage runs the network
 * tasks and the file copy, and handleUiMessage updates the views, shows toasts or opens files. The
 * loaded résumé info decides which panel is shown. Picking a file goes through onActivityResult,
 * copyToCache and UpFileTask, and on success the info is loaded again. Online preview asks
 * DownloadResumeTask for a server path, downloads the file with DownTask into the cache and opens
 * it with openResume. A single message code can stand for different steps on each side: 1048835
 * asks for the path in the background and starts the download on the UI side.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.activity.ComputerActivity;
import cn.velrovik.www.newenergy.my.activity.WPSActivity;
import cn.velrovik.www.newenergy.my.entity.GetResumeInfoEntity;
import cn.velrovik.www.newenergy.my.http.DownTask;
import cn.velrovik.www.newenergy.my.http.DownloadResumeTask;
import cn.velrovik.www.newenergy.my.http.GetResumeInfoTask;
import cn.velrovik.www.newenergy.my.http.UpFileTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传简历: shows the résumé held on the server (name and upload time) or, while there is none,
 * the two ways to upload one: on a computer (ComputerActivity logs it in by scan) or from a file on the
 * phone (UpFileTask). "在线预览" downloads the résumé (DownTask) and opens it in a viewer app;
 * without one it offers the WPS page.
 */
public class UpResumeFragment extends BaseFragment {
    @BindView(R.id.tab_computer)
    TextView tabComputer;
    @BindView(R.id.tab_updata)
    TextView tabUpdata;
    @BindView(R.id.up)
    LinearLayout up;
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.resume_name)
    TextView resumeName;
    @BindView(R.id.resume_time)
    TextView resumeTime;
    @BindView(R.id.online_show)
    TextView onlineShow;
    @BindView(R.id.re_up)
    TextView reUp;
    Unbinder unbinder;

    /**
     * Request code checked in onActivityResult to pick out the result of the file picker.
     */
    public static final int CHOOSE_FILE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_up_resume, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Neither panel shows until the server has said whether there is a résumé.
        up.setVisibility(View.GONE);
        show.setVisibility(View.GONE);
        // Message codes: 1048832 loads the résumé info, 1048833 uploads the file picked (msg.obj
        // is its Uri), 1048834 toasts msg.obj, 1048835 asks where the résumé can be downloaded,
        // 1048836 opens the downloaded file.
        sendBackgroundMessage(1048832);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tab_computer, R.id.tab_updata, R.id.online_show, R.id.re_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_computer:
                startActivity(ComputerActivity.class);
                break;
            case R.id.tab_updata:
            // Re-uploading opens the same file picker as the first upload.
            case R.id.re_up:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Accepts any MIME type; CATEGORY_OPENABLE asks for a Uri that copyToCache can
                // open as a stream.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, CHOOSE_FILE);
                } catch (ActivityNotFoundException e) {
                    // startActivityForResult throws when no app handles ACTION_GET_CONTENT; this
                    // catch turns that into a toast instead of a crash.
                    showToast("没有可选择文件的应用");
                }
                break;
            case R.id.online_show:
                sendBackgroundMessage(1048835);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored. The Uri itself is handed to the
        // background side for copying.
        if (requestCode == CHOOSE_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            sendBackgroundMessage(1048833, data.getData());
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The token is read again for every message, so the latest saved token is always used.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832: {
                GetResumeInfoTask task = new GetResumeInfoTask(activity, token);
                // Nothing is posted when the request fails or success is false, so the panels keep
                // their current state. On the first load that means both stay hidden.
                if (task.request() && task.success) {
                    sendUiMessage(1048832, task.entity);
                }
                break;
            }
            case 1048833: {
                // The picked Uri need not be a file path, so its content is first copied into the
                // cache and the copy is uploaded.
                File file = copyToCache((Uri) msg.obj);
                if (file == null) {
                    sendUiMessage(1048834, "文件读取失败");
                    break;
                }
                UpFileTask task = new UpFileTask(activity, token, "file", file);
                // The server's message is shown whether or not the upload succeeded; a failed
                // request posts nothing.
                if (task.request()) {
                    sendUiMessage(1048834, task.msg);
                    if (task.success) {
                        // Loads the info again so the page switches to the new résumé's name and
                        // upload time.
                        sendBackgroundMessage(1048832);
                    }
                }
                break;
            }
            case 1048835: {
                DownloadResumeTask task = new DownloadResumeTask(activity, token);
                if (task.request()) {
                    if (task.success) {
                        // Only the relative path is passed on; the UI side puts Urls.BASE_URL in
                        // front of it.
                        sendUiMessage(1048835, task.url);
                    } else {
                        sendUiMessage(1048834, task.msg);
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
            case 1048832: {
                GetResumeInfoEntity entity = (GetResumeInfoEntity) msg.obj;
                // up is checked so that a reply arriving when no bound view is present changes
                // nothing.
                if (entity != null && up != null) {
                    // 是否已上传简历，1已上传
                    if (entity.getIsUploadResume() == 1) {
                        up.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                        resumeName.setText(entity.getResumeName());
                        resumeTime.setText("上传时间：" + entity.getTime());
                    } else {
                        // Any value other than 1 counts as no résumé and shows the upload choices.
                        show.setVisibility(View.GONE);
                        up.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 1048834:
                showToast((String) msg.obj);
                break;
            case 1048835: {
                // The path names one upload, so a re-uploaded résumé is never read from the cache.
                String url = (String) msg.obj;
                // The download goes into resume/ under the app's cache directory, and openResume
                // later shares the file through FileProvider.
                File dir = new File(activity.getCacheDir(), "resume");
                dir.mkdirs();
                // Every character other than a word character, a dot or a hyphen becomes an
                // underscore. For example, /upload/a b.doc becomes _upload_a_b.doc, so the whole
                // path turns into one flat file name.
                new DownTask().downLoadFile(Urls.BASE_URL + url, dir.getAbsolutePath(), url.replaceAll("[^\\w.\\-]", "_"),
                        new DownTask.ReqProgressCallBack() {
                            @Override
                            public void failedCallBack(String msg, DownTask.ReqProgressCallBack callBack) {
                                // Download callbacks post through sendUiMessage instead of
                                // touching views; a failure is shown as a toast through 1048834.
                                sendUiMessage(1048834, msg);
                            }

                            @Override
                            public void successCallBack(File file, DownTask.ReqProgressCallBack callBack) {
                                // The file is opened as a separate step, 1048836.
                                sendUiMessage(1048836, file);
                            }

                            @Override
                            public void onProgress(long total, long current) {
                            }
                        });
                break;
            }
            case 1048836:
                openResume((File) msg.obj);
                break;
        }
    }

    /**
     * Opens the file in an app that views its type; without one, offers the WPS page.
     */
    private void openResume(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        // The authority has to match a FileProvider declared for the app, and getUriForFile throws
        // if the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Lets the chosen viewer read this content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app views this type; the dialog offers to open the WPS
            // page instead.
            new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg("没有可以打开简历的应用，是否前往WPS官网下载？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(WPSActivity.class);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }

    /**
     * Copies the picked document into the cache under its own name, so the upload carries it.
     */
    private File copyToCache(Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            // Asks only for the display name. Some providers return no row or throw, and either
            // case leaves name null.
            cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A missing or empty display name falls back to the Uri's last path segment, and then to
        // "resume".
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "resume" : uri.getLastPathSegment();
        }
        File dir = new File(activity.getCacheDir(), "upload");
        dir.mkdirs();
        // Keeps only the text after the last slash, so docs/cv.pdf becomes cv.pdf and the file
        // sits directly in upload/.
        File file = new File(dir, name.substring(name.lastIndexOf('/') + 1));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Overwrites any earlier copy that has the same name.
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A null result makes the caller show 文件读取失败 instead of uploading.
            return null;
        } finally {
            // Runs on every path, including the early return when no stream could be opened.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
