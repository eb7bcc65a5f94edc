/*
 * Counts down and pushes the remaining whole seconds to a TimerInterface on each tick, then zero
 * at the end.
 */
package cn.velrovik.www.newenergy.base.plugin.timmer;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    TimerInterface timerInterface;
    public long time;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TimerInterface timerInterface) {
        super(millisInFuture, countDownInterval);
        this.timerInterface = timerInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps the raw milliseconds left for callers that read time directly.
        time = millisUntilFinished;
        // Integer division truncates, e.g. 2999 ms left reports 2 seconds.
        long second = millisUntilFinished / 1000;
        timerInterface.setTime(second);
    }

    @Override
    public void onFinish() {
        time = 0;
        timerInterface.setTime(0);
        cancel();
    }

}
