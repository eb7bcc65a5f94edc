/*
 * Holds a single public url string and nothing else.
 */
package cn.velrovik.www.newenergy.base.entity;

public class SetLoadDialogEntity {
     public  String url;
}
