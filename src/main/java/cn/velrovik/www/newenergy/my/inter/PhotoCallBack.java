/*
 * Callback carrying a photo type code and a list position.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 拍摄照片
 */
public interface PhotoCallBack {
	public void setIntent(int type, int position);
}
