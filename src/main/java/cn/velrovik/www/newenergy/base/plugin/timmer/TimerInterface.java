/*
 * Callback receiving a countdown value; MyCountDownTimer passes whole seconds remaining.
 */
package cn.velrovik.www.newenergy.base.plugin.timmer;

public interface TimerInterface {
    public void setTime(long interval);
}
