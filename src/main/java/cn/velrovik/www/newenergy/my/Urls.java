/*
 * Holds the app's server endpoints and web page addresses as public static strings that other
 * classes read directly; there are no methods and no state beyond these fields. Most API endpoints
 * are BASE_URL plus a path, so changing BASE_URL moves them all at once. Page, asset, payment and
 * host addresses are full literals that do not follow it. Joining is plain string concatenation
 * with no slash handling, so a path keeps whatever leading slash it was written with. The final
 * fields are compile-time constants that Java copies into calling classes, so edits here reach
 * those classes only when they are recompiled too.
 */
package cn.velrovik.www.newenergy.my;

/**
 * 存放所有的url
 */
public class Urls {
    //接口地址
    public static final String BASE_URL = "https://api.evapp.example/";


    //微信支付地址
    public static final String PAY = "http://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android";
    //获取签名
    public static final String GET_GENERATESIGN = BASE_URL + "/caruser/appev/center/v1/generateSign";

    //获取验证码地址
    public static final String GET_CODE = BASE_URL + "/caruser/app/login/v1/appSendCode";
    //检测OpenID
    public static final String CHECK_OPEN_ID = BASE_URL + "/caruser/app/login/v1/checkopenid";


    //登录地址
    public static final String LOGIN = BASE_URL + "/caruser/app/login/v1/moblielogin";
    //退出登录地址
    public static final String LOG_OUT = BASE_URL + "/caruser/app/login/v1/logout";

    //安装后接口地址
    public static final String ACTIVATION = BASE_URL + "/caruser/app/appUserInfo/v1/appinstall";

    //上传文件接口地址
    public static final String UP_FILE = BASE_URL + "/caruser/appev/baseinfo/v1/upload_file";

    //获取当前城市地址
    public static final String LOCATION_CITY = BASE_URL + "caruser/app/news/v1/areaLocation";
    //获取城市列表地址
    public static final String GET_CITY_LIST = BASE_URL + "caruser/app/group/v1/area";
    //通讯录列表地址
    public static final String MAIL_LIST = BASE_URL + "/caruser/app/appUserInfo/v1/mailList";
    //更改密码地址
    public static final String CHANGE_PW = BASE_URL + "/caruser/app/login/v1/updatePassword";
    //获取评论列表
    public static final String COMMONT_LIST = BASE_URL + "caruser/app/news/v1/getCommont";

    //获取新闻列表地址
    public static final String NEWS_LIST = BASE_URL + "/caruser/appev/news/v1/newsList";
    //获取新闻类型地址
    public static final String NEWS_TYPE = BASE_URL + "/caruser/appev/news/v1/newsType";

    //获取新闻详情地址
    public static final String NEWS_DETAILS = BASE_URL + "/caruser/appev/news/v1/getNewsDetails";

    //收藏接口地址
    public static final String SAVE_COLLECTION = BASE_URL + "/caruser/app/center/v1/saveCollection";
    //取消收藏地址
    public static final String CANCEL_COLLECTION = BASE_URL + "/caruser/app/center/v1/cancelCollection";
    //广告地址
    public static final String ADVERTISMENT = BASE_URL + "/caruser/appev/baseinfo/v1/peacockAdvertisement";
    //广告列表地址
    public static final String ADVERTLIST = BASE_URL + "/caruser/appev/baseinfo/v1/advertList";


    /**
     * 发现
     */
    //本周热点
    public static final String WEEK_HOT = BASE_URL + "/caruser/appev/find/v1/weekHot";
    //本周热点详情
    public static final String WEEK_HOT_DETAILS = BASE_URL + "/caruser//appev/find/v1/weekHotDetails";
    //排行榜
    public static final String RANKING_LIST = BASE_URL + "/caruser/appev/find/v1/rankingList";
    //排行榜详情
    public static final String RANKING_LIST_DETAILS = BASE_URL + "/caruser/appev/find/v1/rankingListDetails";
    //最新新闻
    public static final String LATEST_NEWS = BASE_URL + "/caruser/appev/find/v1/latestNews";
    //热点新闻
    public static final String HOT_NEWS = BASE_URL + "/caruser/appev/find/v1/hotNews";
    //扫码登录接口
    public static final String APP_SAO_LOGIN = BASE_URL + "/caruser/appev/center/v1/appSaoLogin";


    /**
     * Unlike its neighbours this field is not final, so it is not a compile-time constant. It is
     * computed when the class initialises, and any code may reassign it; every later read then
     * sees the new value, including reads from classes compiled earlier. The final fields built
     * from BASE_URL have no such runtime path and change only through a rebuild. Its value follows
     * the same BASE_URL-plus-path pattern as the rest, so the same rule applies: a leading slash
     * in the path is kept as written after BASE_URL's trailing slash.
     */
    public static String FIND_ADVERT_LIST = BASE_URL + "/caruser/appev/baseinfo/v1/homePageList";

    //电子名片引导页
    public static final String CARD_GUIDE = BASE_URL + "/caruser/appev/baseinfo/v1/cardGuide";
    //电子名片引导页详情接口
    public static final String CARD_GUIDE_DETAILS = BASE_URL + "/caruser/appev/baseinfo/v1/cardGuideDetails";
    //个人管理中的更新用户信息地址
    public static final String UPDATA_USERINFO = BASE_URL + "/caruser/app/login/v1/updateUserData";
    //名片广场
    public static final String CARD_SQUARE = BASE_URL + "/caruser//appev/find/v1/visitCardSquare";
    //用户扫码进入app后的接口地址
    public static final String FIND_VISIT_CARD = BASE_URL + "/caruser/appev/center/v1/findVisitCard";
    //根据id查询名片接口
    public static final String FIND_VISIT_CARDBYID = BASE_URL + "/caruser/appev/center/v1/findVisitCardById";
    //名片关系状态查询接口
    public static final String RELATION_STATUS = BASE_URL + "/caruser/appev/center/v1/visitCardRelationStatus";
    //获取未读消息条数接口
    public static final String GET_READ_NUMBER = BASE_URL + "/caruser/appev/center/v1/receivedNotReadNumber";
    //获取系统消息列表接口
    public static final String GET_MESSAGE = BASE_URL + "/caruser/appev/news/v1/findSystemMessage";
    //保存名片信息
    public static final String SAVE_VISIT_CARD = BASE_URL + "/caruser/appev/center/v1/saveVisitCard";
    //我收藏的名片列表
    public static final String GET_MY_CARD_BOX = BASE_URL + "/caruser/appev/center/v1/visitCardClip";
    //获取简历信息接口
    public static final String GET_RESUME_INFO = BASE_URL + "/caruser/appev/center/v1/getResumeInfo";


    /**
     * 我的积分
     */
    //查询签到基本信息
    public static final String GET_INTEGRAL = BASE_URL + "/caruser/app/bersinfo/v1/signtotalIntegral";
    //签到
    public static final String SET_INTEGRAL = BASE_URL + "/caruser/app/bersinfo/v1/sign";
    //签到积分记录表
    public static final String GET_INTEGRAL_LIST = BASE_URL + "/caruser/app/bersinfo/v1/signList";

    //更新用户头像请求
    public static final String UPDATA_HEADPIC = "http://api.evapp.example/carinfo/wap/wechat/businesscard/mobileupload";
    //意见反馈地址
    public static final String FEED_BACK = BASE_URL + "/caruser/app/login/v1/feedback";

    //版本号地址
    public static final String VERSION = BASE_URL + "/caruser/appev/baseinfo/v1/versionManagemeng";
    //app下载地址
    public static final String APP_DOWNLOAD = BASE_URL + "caruser/appev_download.html";

    //商城轮播图
    public static final String SHOP_BANNER = BASE_URL + "/caruser/appev/shop/v1/shopCarouselMap";
    //热门搜索已经推荐品牌车型
    public static final String SEARCH_HOT_RECOMMEND = BASE_URL + "/caruser/appev/shop/v1/searchHotRecommend";
    //商城搜索接口
    public static final String SHOP_SEARCH = BASE_URL + "/caruser/appev/shop/v1/search";
    //车辆品牌车型地址
    public static final String CAR_BRAND_STYLE_LIST = BASE_URL + "/caruser/appev/shop/v1/carBrandStyleList";
    //车型详情地址
    public static final String CAR_STYLE_DETAILS = BASE_URL + "/caruser/appev/shop/v1/carStyleDetailInfo";
    //车系详情
    public static final String CAR_SERIAL_DETAIL = BASE_URL + "/caruser/appev/shop/v1/carSerialDetail";
    //商城车型头部图片接口
    public static final String CAR_STYLE_IMAGE = BASE_URL + "/caruser/appev/shop/v1/carStyleImage";
    //推荐车型
    public static final String CAR_STYLE = BASE_URL + "/caruser/appev/shop/v1/recommendCarStyle";
    //底价咨询
    public static final String FLOOR_PRICE = BASE_URL + "/caruser/appev/shop/v1/floorPriceConsultation";
    //提交订单
    public static final String SUBMIT_ORDERS = BASE_URL + "/caruser/appev/shop/v1/submitOrders";
    //支付订单
    public static final String PAYMENT_ORDERS = BASE_URL + "/caruser/appev/shop/v1/paymentOrders";

    //用户退款申请
    public static final String REFUND_APPLY = BASE_URL + "/caruser/appev/shop/v1/refundApply";

    //我的车型订单
    public static final String MY_SHOP_ORDERS = BASE_URL + "/caruser/appev/shop/v1/myShopOrders";


    //招聘地址
    //职位分类地址
    public static final String POSITION_LIST = BASE_URL + "/caruser/appev/recruit/v1/positionList";
    //公司分类
    public static final String COMPANY_LIST = BASE_URL + "/caruser/appev/recruit/v1/companyList";
    //已投递职位
    public static final String DELIVERED_POSITION = BASE_URL + "/caruser/appev/recruit/v1/deliveredPosition";
    //关注公司
    public static final String MY_FOLLOW_COMPANY = BASE_URL + "/caruser/appev/recruit/v1/myFollowCompany";
    //联系人
    public static final String GET_CONTACTS = BASE_URL + "/caruser/appev/recruit/v1/contacts";
    //公司详情
    public static final String COMPANY_DETAILS = BASE_URL + "/caruser/appev/recruit/v1/company_details";
    //职位详情
    public static final String POSITION_DETAILS = BASE_URL + "/caruser/appev/recruit/v1/position_details";
    //投简历
    public static final String SEND_RESUME = BASE_URL + "/caruser/appev/recruit/v1/delivery_resume";
    //下载简历信息地址
    public static final String DownLoad_Resume = BASE_URL + "/caruser/appev/baseinfo/v1/download_resume";

    //获取城市列表
    public static final String CHOOSE_CITY =  BASE_URL+ "/caruser/appev/center/v1/findAreaList";
    //获取热门城市列表
    public static final String HOT_CITY =  BASE_URL+ "caruser//appev/baseinfo/v1/hotCityList";


    //关于我们
    public static final String ABOUT_MINE = "http://static.evapp.example/login/about-us-appev.html";

    //隐私政策
    public static final String PRIVACY_POLICY = "http://static.evapp.example/app-h5/hdev-privacy-policy.html";
    //服务协议
    public static final String NETWORK_SERVICE = "http://static.evapp.example/app-h5/hdev-network-service-protocol.html";
    //商务合作
    public static final String COOPERATION_URL = "http://static.evapp.example/app-h5/en-business-cooperation.html";
    //充电指南
    public static final String CHARGING_GUIDE = "http://static.evapp.example/appev_two_level_navigation/charging_guide/chargingGuide.png";
    //积分规则
    public static final String INTEGRAL_RULE = "http://static.evapp.example/integral/score-ev-rule.html";

    //分享APP下载地址
    public static final String SHARE_APP_URL = "http://m.evapp.example/carinfo/app_download.html";
    /**
     * From here down the host constants are literals, not derived from BASE_URL, so changing
     * BASE_URL leaves them untouched and each must be edited on its own. They use plain http while
     * BASE_URL uses https. HON_DIAN_QI_CHE and HONG_DIAN_QI_CHE differ by one letter but hold
     * different hosts, so choose between them by value, not by name. This one holds exactly the
     * same string as HEAD_URL below, trailing slash included, so a path appended to it behaves the
     * same way it would after HEAD_URL.
     */
    public static final String HON_DIAN_QI_CHE = "http://api.evapp.example/";
    //测试地址
    public static final String HONG_DIAN_QI_CHE = "http://test.evapp.example";
    //测试地址
    public static final String CESHI = "http://192.168.1.6:8080";
    /**
     * CESHI_HOST_BASE has no trailing slash, while HEAD_URL below carries the same host with one,
     * so the two are not interchangeable when a path is appended. With this one a path needs its
     * own leading slash: CESHI_HOST_BASE + "/caruser" gives one separator, whereas HEAD_URL +
     * "/caruser" gives two. A path written without a slash joins cleanly only onto HEAD_URL.
     */
    public static final String CESHI_HOST_BASE = "http://api.evapp.example";
    //接口地址
    public static final String HEAD_URL = "http://api.evapp.example/";
    //图片地址
    public static final String IMAGE_URL = "http://www.evapp.example/";


}
