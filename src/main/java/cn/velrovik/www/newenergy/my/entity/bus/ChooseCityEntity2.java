/*
 * Holds two public name and id string pairs, numbered two and three; both pairs stay null until
 * assigned.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class ChooseCityEntity2 {
    public String name2, name3;
    public String id2, id3;
}
