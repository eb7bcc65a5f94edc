package cn.velrovik.www.newenergy.my.db;

import org.xutils.db.annotation.Table;

/**
 * 商城最近搜索记录（本地数据库）
 */
@Table(name = "shop_search_info")
public class ShopSearchInfo extends SearchInfo {
}
