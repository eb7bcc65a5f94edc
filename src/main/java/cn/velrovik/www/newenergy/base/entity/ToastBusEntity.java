/*
 * Pairs a message with a duration, both set by the constructor.
 */
package cn.velrovik.www.newenergy.base.entity;

public class ToastBusEntity {
    public String msg;
    public int duration;
    public ToastBusEntity(String msg,int duration){
        this.msg=msg;
        this.duration=duration;
    }
}
