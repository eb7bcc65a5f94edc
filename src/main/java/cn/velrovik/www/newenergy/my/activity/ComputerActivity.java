/*
 * Scans a code with the camera and uses the scanned text as a uuid for two chained server calls. A
 * tap asks PermissionGen for camera permission, and only the granted handler opens
 * ScanningActivity for a result. A usable scan starts GetGenerateSignTask in the background. On
 * success, its time and sign feed AppSaoLoginTask, and that call's success closes the screen. Each
 * call's server message is toasted through the UI handler.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionBelowM;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionDenied;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGen;
import cn.velrovik.www.newenergy.base.manager.permission.PermissionGranted;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.GetGenerateSignEntity;
import cn.velrovik.www.newenergy.my.http.AppSaoLoginTask;
import cn.velrovik.www.newenergy.my.http.GetGenerateSignTask;

public class ComputerActivity extends BaseNavigationActivity {
	AlertDialog permissionDialog;
	String uuid;
	/**
	 * This one request code ties the permission request to the annotated granted, denied and
	 * below-M handlers.
	 */
	protected static final int PERMISSION_REQUEST = 100;
	public static final int SCANNING = 123;
	@BindView(R.id.tab_scanning)
	TextView tabScanning;
	@Override
	protected int findLayoutId() {
		return R.layout.activity_computer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		ivBack.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.INVISIBLE);
		tvTitle.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.GONE);
		tvTitle.setText("上传简历");
	}

	@OnClick(R.id.tab_scanning)
	public void onViewClicked(View view) {
		switch (view.getId()){
			case R.id.tab_scanning:
				PermissionGen.with(activity)
						.addRequestCode(PERMISSION_REQUEST)
						.permissions(Manifest.permission.CAMERA)
						.request();
				break;
		}
	}

	/**
	 * Builds the text for the denial dialog and inserts the application name twice.
	 */
	protected String getPermissionTip() {
		return "在设置-应用-" + AppUtils.getApplicationName(this) + "-权限中开启"
				+ "存储空间权限，以正常使用" + AppUtils.getApplicationName(this) + "功能";
	}

	@SuppressWarnings("unused")
	@PermissionDenied(PERMISSION_REQUEST)
	public void permissionFail() {
		permissionDialog = new AlertDialog(activity).builder().setTitle("提示").setMsg(getPermissionTip())
				.setPositiveButton("开启", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The positive button opens the app's permission settings page through
						// AppUtils; the negative button only dismisses.
						AppUtils.goPrivilegePage(activity);
					}
				})
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});
		permissionDialog.show();
	}

	@SuppressWarnings("unused")
	@PermissionBelowM(PERMISSION_REQUEST)
	public boolean permissionBelowM() {
		return true;
	}

	@SuppressWarnings("unused")
	@PermissionGranted(PERMISSION_REQUEST)
	public void permissionSuccess() {
			// The scanner opens only after camera permission is granted, and its answer returns
			// under SCANNING.
			Intent scanningIntent = new Intent(activity,
					ScanningActivity.class);
			startActivityForResult(scanningIntent, SCANNING);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SCANNING: {
				if (resultCode == RESULT_OK) {
					// A result_type of 1 marks a usable scan. Any other value toasts a failure and
					// sends no request.
					if (data.getExtras().getInt("result_type") == 1) {
						uuid = data.getExtras().getString("result_string");
						sendBackgroundMessage(1048832);
					} else {
						ToastUtils.show("扫描失败");
					}
				}
			}
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		super.handleBackgroundMessage(msg);
		String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
		switch (msg.what) {
			case 1048832: {
				// The first call sends the token and uuid, and its message is toasted whatever the
				// outcome.
				GetGenerateSignTask task=new GetGenerateSignTask(activity,token,uuid);
				if(task.request()){
					sendUiMessage(1048832,task.msg);
					if(task.success){
						// On success the entity is handed to a second background message, so the
						// next call also stays off the UI thread.
						sendBackgroundMessage(1048833,task.entity);
					}
				}
			}break;
			case 1048833:{
				GetGenerateSignEntity entity=(GetGenerateSignEntity)msg.obj;
				// The second call reuses the same uuid with the time and sign from the first, and
				// only its success finishes the activity.
				AppSaoLoginTask task=new AppSaoLoginTask(activity,token,uuid,entity.getTime(),entity.getSign());
				if(task.request()){
					sendUiMessage(1048832,task.msg);
					if(task.success){
						sendUiMessage(1048833);
					}
				}
			}
		}
	}

	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
			case 1048833:{
				finish();
			}break;
			case 1048832: {
				// Both server calls report through this code, so the user sees one toast per
				// completed request.
				ToastUtils.show((String) msg.obj);
				
			}
		}

	}

}
