/*
 * Adds app-wide reactions to the server's result code on top of BasicTask. After the parent has
 * parsed a response and set code, resolveResult either sends the user to login or closes the
 * screen, always on the held activity's UI thread because request() may run elsewhere. The
 * error-toast hook can also broadcast a refresh event.
 */
package cn.velrovik.www.newenergy.base.http;

import android.app.Activity;
import android.content.Intent;

import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.activity.LoginActivity;
import cn.velrovik.www.newenergy.my.entity.bus.RefreshEntity;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseTask extends BasicTask {

    public boolean isFinish = true;     //请求错误后是否结束页面，默认是结束，false则不结束
    /**
     * When true, a failed request also posts a RefreshEntity on the default EventBus before the
     * parent decides on its error toast.
     */
    protected boolean isShowHttpError = false;

    private Activity activity;
    public BaseTask(Activity activity) {
        this.activity = activity;
    }


    @Override
    protected void resolveResult(JSONObject json) {
        try {
            String decodedText = URLDecoder.decode(json.toString().replaceAll("%(?![0-9a-fA-F]{2})", "%25"),
                    "UTF-8");
            JSONObject decodedJson = new JSONObject(decodedText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // code is the string BasicTask copied from the response; "-1" and "0" drop the stored
        // token and open LoginActivity, and the current screen closes unless isFinish was set to
        // false.
        if (code.equals("-1") || code.equals("0")) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    PreferenceConstants.clearToken();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    if (isFinish == false)
                        return;
                    activity.finish();
                }
            });

        } else if (code.equals("-2")) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
          // For "-2" the same toast shows everywhere, but HomeActivity stays open while any other
          // activity is finished.
          if (activity.getClass().getSimpleName().equals("HomeActivity")) {
              ToastUtils.show("数据异常");
          } else {
              ToastUtils.show("数据异常");
              activity.finish();
          }
                }
            });
        }

    }

    @Override
    protected boolean isShowHttpErrorToast() {
        if (isShowHttpError) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshEntity());
                }
            });
        }

        // The event is extra; whether the toast appears is still the parent's answer.
        return super.isShowHttpErrorToast();
    }

}
