/*
 * Single callback receiving the chosen position as an int.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 通知适配器改变状态
 */
public interface ChooseDB {
	public void setChoose(int position);
}
