package cn.velrovik.www.newenergy.my.entity;

/**
 * 开屏广告（AdvertisementTask 的 data）；页面暂未读取其中的字段
 */
public class AdvertismentEntity {
}
