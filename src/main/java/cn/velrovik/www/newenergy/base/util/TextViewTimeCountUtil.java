/*
 * Runs a CountDownTimer that rewrites a TextView on each tick with the days and h:m:s left. When
 * time runs out it shows the cancelled text and reports status 2 through the optional callback.
 * Call start() to run it.
 */
package cn.velrovik.www.newenergy.base.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.velrovik.www.newenergy.my.inter.TimeCallBack;

import java.util.Locale;

/**
 * 待付款订单的支付倒计时：计时中在 TextView 上显示剩余时间，到时显示"已取消"并回调状态 2（已取消）
 */
public class TextViewTimeCountUtil extends CountDownTimer {

    private final TextView textView;
    private final TimeCallBack callBack;

    public TextViewTimeCountUtil(long millisInFuture, long countDownInterval, TextView textView, TimeCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 90061000 ms left is 90061 s, which shows as 1天01:01:01.
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format(Locale.CHINA, "待付款 剩余%d天%02d:%02d:%02d",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("已取消");
        if (callBack != null) {
            callBack.setStatus(2);
        }
    }
}
