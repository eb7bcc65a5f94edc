package cn.velrovik.www.newenergy.base.plugin.timmer;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    TimerInterface context;
    public long time;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TimerInterface context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        time = millisUntilFinished;
        // Truncates to whole seconds: 4999 ms reports 4.
        long second = millisUntilFinished / 1000;
        context.setTime(second);
    }

    @Override
    public void onFinish() {
        // onTick is not guaranteed to fire at zero, so 0 is reported here.
        time = 0;
        context.setTime(0);
        cancel();
    }

}
