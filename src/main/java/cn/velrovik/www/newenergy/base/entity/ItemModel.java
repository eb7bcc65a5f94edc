/*
 * Holds an item's id, title, image URL, image resource id and height.
 */
package cn.velrovik.www.newenergy.base.entity;

public class ItemModel  extends Entity{
    public long id;
    public String title;
    public String imgUrl;
    public int imgRes;
    public int height;
}
