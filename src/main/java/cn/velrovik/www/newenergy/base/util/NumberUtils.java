package cn.velrovik.www.newenergy.base.util;

import java.util.regex.Pattern;

public class NumberUtils {

    public static final int QQ = 4;
    public static final int WX = 3;
    public static final int SINA = 5;
    public static final String SUCCESS = "success";
    public static final String MSG = "msg";
    public static final String DATA = "data";
    public static final String HTTP_METHED = "POST";

    //是否debug模式 IS_DEBUG
    public static final boolean IS_DEBUG = true;
    //最大线程 MAX_THREAD
    public static final int MAX_THREAD = 50;

    //数据库基本信息 DB_VERSION DB_NAME
    public static final int DB_VERSION = 0;
    public static final String DB_NAME = "new_energy";

    public static final int CONTENT_TIMEOUT = 10;//连接超时


    public static final int READ_TIMEOUT = 30;      //读取超时

    public static final int WRITE_TIMEOUT = 10;//上传超时

    /**
     * 去掉字符串中所有非数字字符
     */
    public static String getString(String s){
        // Only ASCII digits 0-9 survive, so "+86 138-0000" gives "861380000". The trim has nothing
        // left to remove. A null argument makes Pattern.matcher throw NullPointerException.
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(s).replaceAll("").trim();
    }
}
