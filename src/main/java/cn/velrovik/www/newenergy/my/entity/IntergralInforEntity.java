/*
 * Gives a read-only sign-in summary: total points and today's sign flag, both ints with getters
 * only.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 签到基本信息：总积分，今日是否已签到（0 未签到）
 */
public class IntergralInforEntity {

    private int totalIntegral;
    private int isSign;

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public int getIsSign() {
        return isSign;
    }
}
