/*
 * Catches uncaught exceptions for the whole process and turns the stack trace, the device model,
 * the Android release and the build fingerprint into text. It logs that text and stores it as a
 * CrashEntity in the app's xUtils database. It then reports the text to the listener, shows a
 * toast on a new looper thread and posts a FinishBusEntity on EventBus. Last, it waits, records
 * the crash time and kills the process. The context must be a BaseApplication, because the
 * database is reached through a cast.
 */
package cn.velrovik.www.newenergy.base.application;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import cn.velrovik.www.newenergy.base.entity.CrashEntity;
import cn.velrovik.www.newenergy.base.entity.FinishBusEntity;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 全局异常捕获类
 *
 */

public class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    private OnHandlerExceptionListener listener;//异常发生时处理结果监听器

    public AppUncaughtExceptionHandler(Context context,OnHandlerExceptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
    }

    /**
     * 处理异常
     * @param throwable
     */
    private void handleException(Throwable throwable) {
        // A null throwable returns before the try block, so neither the crash time is saved nor
        // the process killed.
        if(throwable == null){
            return;
        }
        try {
            //转换日志
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // Three extra frames are appended so that printStackTrace writes the device data after
            // the real frames. For example, a 10-frame trace becomes 13 frames, with indexes 10 to
            // 12 holding the model, the release and the fingerprint.
            StackTraceElement[] newTrace = new StackTraceElement[stackTrace.length + 3];
            System.arraycopy(stackTrace, 0, newTrace, 0, stackTrace.length);
            newTrace[stackTrace.length +0 ]= new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
            newTrace[stackTrace.length +1 ]= new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
            newTrace[stackTrace.length +2 ]= new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);

            throwable.setStackTrace(newTrace);
            throwable.printStackTrace(printWriter);
            String error = writer.toString();
            printWriter.close();
            LogUtils.e("------->系统奔溃异常信息:\n" + error);
            //保存日志，本地数据库
            try {
                String time = DateUtils.format(Calendar.getInstance().getTime(), "yyyy.MM.dd HH:mm");
                // If the context is not a BaseApplication, this cast throws ClassCastException,
                // which the outer catch takes rather than the DbException catch.
                BaseApplication app = (BaseApplication)context;
                app.getDbManager().save(new CrashEntity("时间："+time+"\n"+error));
            } catch (DbException e) {
                e.printStackTrace();
            }
            //回调处理结果
            if(listener!=null){
                // The second and third arguments are the toString of the appended MODEL and
                // VERSION frames, not the bare Build strings.
                listener.handExceptionResult(error,newTrace[stackTrace.length +0 ].toString(),newTrace[stackTrace.length +1 ].toString());
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A toast needs a looper on its thread. Looper.loop keeps this thread running
                    // until the process is killed.
                    Looper.prepare();
                    if(listener != null&&isAllowRestart()){
                        ToastUtils.show( "很抱歉，程序出现异常，重新启动.", Toast.LENGTH_LONG);
                    }else{
                        ToastUtils.show( "很抱歉，程序出现异常，即将退出.", Toast.LENGTH_LONG);
                    }
                    Looper.loop();
                }
            }).start();
            //通知关闭页面
            EventBus.getDefault().post(new FinishBusEntity());
            // isAllowRestart returns false, so the else branch runs and waits 2000 ms, which gives
            // the toast time to appear before the kill.
            if(listener != null&&isAllowRestart()){
                Thread.sleep(1000);
                LogUtils.e("------->系统奔溃,重新启动\n");
            }else{
                Thread.sleep(2000);
            }
        } catch (Exception e) {
            // Any failure above still falls through to the finally block, which saves the crash
            // time and kills the process.
            e.printStackTrace();
        } finally {
            //记录最新的奔溃时间
            PreferenceUtils.setLong(context ,"last_crash_time", System.currentTimeMillis());
            //结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**程序是否允许重新启动
     * @return 目前始终返回false
     */
    private boolean isAllowRestart() {
        return false;
    }

    public interface OnHandlerExceptionListener {
        void handExceptionResult(String error, String machineModel, String androidVersion);//处理异常结果回调接口
    }
}
