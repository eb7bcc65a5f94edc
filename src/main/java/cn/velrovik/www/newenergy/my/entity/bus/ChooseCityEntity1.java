/*
 * Holds three public name and id string pairs, numbered one to three; every field is null until
 * assigned.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class ChooseCityEntity1 {
    public String name1, name2, name3;
    public String id1, id2, id3;
}
