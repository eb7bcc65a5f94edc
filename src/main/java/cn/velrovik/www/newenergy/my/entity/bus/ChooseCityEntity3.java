/*
 * Holds one public name string and one id string, numbered three; both are null until assigned.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class ChooseCityEntity3 {
    public String name3;
    public String id3;
}
