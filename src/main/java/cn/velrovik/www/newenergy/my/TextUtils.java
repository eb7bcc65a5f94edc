/*
 * Gathers the fixed Chinese texts shown on the login and personal card screens: login prompts,
 * card titles and button labels, and one prompt for each card form field.
 */
package cn.velrovik.www.newenergy.my;

/**
 * 常量
 */
public class TextUtils{

    public static final String EDIT_CARD = "修改名片";

    public static final String NO_LOGIN = "未登录，请登陆！";
    public static final String OTHER_LOGIN = "账号在其他地方登陆，请重新登陆！";

    public static final String NO_NICKNAME = "未设置昵称";
    public static final String GREATE_CARD_TITLE = "您还没有个人名片，请输入以下信息制作！";
    public static final String EIDT_CARD_TITLE = "您可以修改以下信息！";
    public static final String GREATE_CARD = "生成名片";


    /**
     * The first three prompts ask the user to pick a province, a city and a county in turn. The
     * rest ask for typed input or a photo upload.
     */
    public static final String EDIT_PROVINCEID_PLEASE = "请选择省份";
    public static final String EDIT_CITYID_PLEASE = "请选择市";
    public static final String EDIT_COUNTYID_PLEASE = "请选择县";
    public static final String EDIT_DETAILEDADDRESS_PLEASE = "请输入详细地址";
    public static final String EDIT_COMPANYNAME_PLEASE = "请输入公司名称";
    public static final String EDIT_POSITIONNAME_PLEASE = "请输入部门名称";
    public static final String EDIT_MAILBOXNUMBER_PLEASE = "请输入邮箱号";
    public static final String EDIT_NAME_PLEASE = "请输入姓名";
    public static final String EDIT_HEADPIC_PLEASE = "请上传头像";
    public static final String EDIT_TELEPHONE_PLEASE = "请输入电话号码";

}
