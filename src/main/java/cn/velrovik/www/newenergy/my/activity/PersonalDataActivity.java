/*
 * Lets the user edit their nickname and head picture, reading the current nickname, mobile number,
 * head picture path and token from preferences. Picking a picture goes through onActivityResult to
 * background message 1048832, which uploads it; the UI message 1048834 then stores the returned
 * path in headUrl and redraws the head. Saving goes through background message 1048833, which
 * sends the nickname and whatever headUrl holds at that moment, so a picture still uploading is
 * not included. Only after the server accepts does UI message 1048835 write both values to
 * preferences and close the page.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.http.UpPhotoTask;
import cn.velrovik.www.newenergy.my.http.UserEditTask;

/**
 * 个人资料：头像和昵称。选好的头像先用 UpPhotoTask 上传，保存时 UserEditTask 把昵称和头像地址交给服务器，
 * 成功后写回偏好，我的页面 onResume 时读出
 */
public class PersonalDataActivity extends BaseNavigationActivity {

    /**
     * Tags the picker request so that onActivityResult only reacts to results coming back from the
     * image picker.
     */
    private static final int REQUEST_PHOTO = 1;
    /** Same host as MineFragment loads the head picture from. */
    private static final String HOST = "http://api.app.example/";

    ImageView headpic;
    EditText nickName;
    TextView mobile;
    TextView submit;

    /** Relative path of the head picture: the stored one, or the one just uploaded. */
    String headUrl;
    GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();

    @Override
    protected int findLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base navigation bar's right-hand icon and text are not used on this page.
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("个人资料");
        headpic = (ImageView) findViewById(R.id.headpic);
        nickName = (EditText) findViewById(R.id.nickName);
        mobile = (TextView) findViewById(R.id.mobile);
        submit = (TextView) findViewById(R.id.submit);

        // The stored path can be null; showHead copes with that, and the value stays as it is
        // until an upload succeeds.
        headUrl = PreferenceUtils.getString(BaseApplication.getContext(), PreferenceConstants.HEADPIC_URL);
        String name = PreferenceUtils.getString(BaseApplication.getContext(), PreferenceConstants.NICK_NAME);
        // A missing nickname is shown as empty text rather than null.
        nickName.setText(name == null ? "" : name);
        mobile.setText(PreferenceUtils.getString(BaseApplication.getContext(), PreferenceConstants.MOBILE_NUMBER));
        showHead();

        headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty nickname stops the save with a toast, so UserEditTask never runs
                // without a name.
                if (isEmpty(nickName)) {
                    ToastUtils.show("请输入昵称");
                } else {
                    sendBackgroundMessage(1048833);
                }
            }
        });
    }

    private void showHead() {
        // Prefixes HOST to the relative path, so a null path becomes the bare host. It also passes
        // the head_pic mipmap and a white colour to the circular-border loader.
        imageLoader.loadCircleBorderImage(HOST + (headUrl == null ? "" : headUrl), R.mipmap.head_pic, headpic, 2, getResources().getColor(R.color.white));
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Reads the token again for each message, so both the upload and the save send the token
        // stored at that moment.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), PreferenceConstants.TOKEN);
        switch (msg.what) {
            case 1048832://上传头像
                // msg.obj is the Uri posted by onActivityResult; if the image cannot be read, a
                // toast reports it and no upload is attempted.
                String imgData = BitmapUtils.readImage(activity, (Uri) msg.obj);
                if (imgData == null) {
                    sendUiMessage(1048832, "图片读取失败");
                    break;
                }
                UpPhotoTask upTask = new UpPhotoTask(activity, imgData, "1", token);
                // When request() returns false, nothing is posted back, so the user sees no toast.
                if (upTask.request()) {
                    if (upTask.success) {
                        // upTask.code is posted as a String and becomes headUrl in UI case
                        // 1048834; preferences are not touched until a save succeeds.
                        sendUiMessage(1048834, upTask.code);
                    } else {
                        sendUiMessage(1048832, upTask.msg);
                    }
                }
                break;
            case 1048833://保存资料
                // The nickname is read when the message is handled, not when the button was
                // pressed.
                String name = getValue(nickName);
                UserEditTask editTask = new UserEditTask(activity, headUrl, token, name);
                if (editTask.request()) {
                    // The server's message is shown whether or not the save succeeded; only
                    // success leads on to 1048835.
                    sendUiMessage(1048832, editTask.msg);
                    if (editTask.success) {
                        sendUiMessage(1048835, name);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // Shared toast case for a failed image read, a failed upload and the save result.
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048834:
                // headUrl is changed only here, so the next save sends the newly uploaded path.
                headUrl = (String) msg.obj;
                showHead();
                break;
            case 1048835:
                PreferenceUtils.setString(BaseApplication.getContext(), PreferenceConstants.NICK_NAME, (String) msg.obj);
                // Preferences are written only after a successful save; on failure the stored
                // nickname and head picture stay as they were.
                PreferenceUtils.setString(BaseApplication.getContext(), PreferenceConstants.HEADPIC_URL, headUrl);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or Uri, is ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            sendBackgroundMessage(1048832, data.getData());
        }
    }
}
