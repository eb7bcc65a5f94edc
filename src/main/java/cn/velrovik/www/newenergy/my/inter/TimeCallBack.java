/*
 * Single callback reporting an integer status code.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 时间
 */
public interface TimeCallBack {
	public void setStatus(int status);
}
