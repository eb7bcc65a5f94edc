/*
 * Callback receiving the picked entry as an id and name, both strings.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 选择条目
 */
public interface ChooseItem {
	public void setItem(String id, String name);
}
