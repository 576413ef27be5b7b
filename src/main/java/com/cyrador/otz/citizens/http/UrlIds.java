/*
 * Integer request codes that callers pass to NetWorkTask.execute. UrlStrings.getUrl maps each code
 * to an endpoint, and the same code comes back in onNetWorkResponse so one callback can tell
 * replies apart.
 */
package com.cyrador.otz.citizens.http;

public abstract class UrlIds {
    /**
     * Codes run consecutively from 1001 to 1035. A new code needs its own case in
     * UrlStrings.getUrl, or getUrl returns the URL it resolved last.
     */
    public static final int LOGIN = 1001;
    public static final int REGISTER = 1002;
    /**
     * This code and the next resolve to external OAuth endpoints rather than to paths under
     * DOMAIN.
     */
    public static final int GET_ACCESS_TOKEN = 1003;
    public static final int GET_USERINFO_WX = 1004;
    public static final int WX2LOGIN = 1005;
    public static final int BIND_PHONE = 1006;
    public static final int GET_VERIFICATION_CODE = 1007;
    public static final int CHECK_VERIFICATION_CODE = 1008;
    public static final int UPDATE_USER = 1009;
    public static final int BANNER = 1010;
    public static final int MailAndAidList = 1011;        //邮件列表和求助列表
    public static final int ADD_MAIL = 1012;//添加邮件列表
    public static final int ADD_AID_CONTACTS = 1013;    //添加求助联系人
    public static final int DELETE_CONTACTS = 1014;     //删除联系人
    public static final int AID_COMMON = 1015;          //急救知识分类
    public static final int AID_COMMON_LIST = 1016;     //急救知识列表
    public static final int COLLECT_CANCEL = 1017;     //急救知识收藏/取消收藏
    public static final int MY_COLLECT = 1018;         //我的收藏列表
    public static final int HELP_RECORD = 1019;        //求助记录
    /**
     * This code and MODIFY_MY_ADDRESS resolve to the same path.
     */
    public static final int ADD_MY_ADDRESS = 1020;      //添加我的地址
    public static final int MODIFY_MY_ADDRESS = 1021;   //修改我的地址
    public static final int DELETE_MY_ADDRESS = 1022;   //删除我的地址
    public static final int ONE_KEY_HELP = 1023;        //一键求助
    public static final int MODIFY_PASSWORD = 1024;    //修改密码
    public static final int MODIFY_PHONE = 1025;    //修改电话号码
    public static final int NOTICE = 1026;          //通知信息
    public static final int GET_AREA = 1027;        //地区联动城市
    public static final int MY_ADDRESS = 1028;      //我的地址
    public static final int MY_INFORMATION = 1029;  //我的资料
    public static final int MODIFY_INFORMATION = 1030;//修改资料
    public static final int PLATFORM_NOTICE = 1031;//平台消息
    public static final int KNOWLEDGE_DETAIL = 1032;//急救知识详情
    public static final int BIND_XG_DEVICE = 1033;//绑定信鸽与设备ID
    public static final int CALL_TO_SERVER = 1034;//拨打客服电话
    public static final int MODIFY_AID_MAN = 1035;//修改急救联系人
}
