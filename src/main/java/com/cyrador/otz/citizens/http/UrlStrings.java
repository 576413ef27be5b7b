/*
 * Turns a request code from UrlIds into an absolute endpoint URL for NetWorkTask. Most entries
 * append a path to DOMAIN; two point at an external OAuth service instead. UpHead is a fixed URL
 * that getUrl never returns. The lookup is a switch that writes a static field and then returns
 * it.
 */
package com.cyrador.otz.citizens.http;

public class UrlStrings {
    /**
     * Ends with a slash, so every path below is appended without a leading one. Changing the host
     * here moves every DOMAIN-based endpoint, including UpHead, at once.
     */
    public static final String DOMAIN = "https://backend.example:7032/";

    public static final String UpHead = DOMAIN + "api/v1/Personal/upload";

    /**
     * Shared by all getUrl calls and never reset, so a code without a case returns the URL from
     * the previous call, or null if nothing has matched yet. For example, getUrl(1001) followed by
     * getUrl(9999) returns the login URL twice.
     */
    private static String url;

    public static String getUrl(int requestCode) {
        switch (requestCode) {
            case UrlIds.LOGIN:
                url = DOMAIN + "api/v1/Auth/login";
                break;
            case UrlIds.REGISTER:
                url = DOMAIN + "api/v1/Auth/register";
                break;
            case UrlIds.GET_ACCESS_TOKEN:
                // Like several entries below, this URL ends with "?" and is passed as-is to OkGo
                // together with the parameter map.
                url = "https://api.weixin.qq.com/sns/oauth2/access_token?";
                break;
            case UrlIds.GET_USERINFO_WX:
                url = "https://api.weixin.qq.com/sns/userinfo?";
                break;
            case UrlIds.WX2LOGIN:
                url = DOMAIN + "api/v1/Auth/oauthLogin";
                break;
            case UrlIds.BIND_PHONE:
                url = DOMAIN + "api/v1/Auth/bindMobile";
                break;
            case UrlIds.GET_VERIFICATION_CODE:
                url = DOMAIN + "api/v1/Auth/smsCode";
                break;
            case UrlIds.CHECK_VERIFICATION_CODE:
                url = DOMAIN + "api/v1/Auth/checkCode";
                break;
            case UrlIds.UPDATE_USER:
                url = DOMAIN + "api/v1/Auth/refreshUser";
                break;
            case UrlIds.BANNER:             //banner图
                url = DOMAIN + "api/v1/Ad/index";
                break;
            case UrlIds.MailAndAidList:     //邮件和求助联系人列表
                url = DOMAIN + "api/v1/Contact/index";
                break;
            case UrlIds.ADD_MAIL:           //添加邮件联系人
                url = DOMAIN + "api/v1/Contact/actions";
                break;
            case UrlIds.ADD_AID_CONTACTS:   //添加求助联系人
                url = DOMAIN + "api/v1/Contact/emergency";
                break;
            case UrlIds.DELETE_CONTACTS:    //删除联系人
                url = DOMAIN + "api/v1/Contact/delete";
                break;
            case UrlIds.AID_COMMON:         //急救知识分类
                url = DOMAIN + "api/v1/Knowledge/cat";
                break;
            case UrlIds.AID_COMMON_LIST:    //急救知识列表
                url = DOMAIN + "api/v1/Knowledge/lists?";
                break;
            case UrlIds.COLLECT_CANCEL:     //急救知识 收藏/取消 收藏
                url = DOMAIN + "api/v1/knowledge/doCollect";
                break;
            case UrlIds.MY_COLLECT:         //我的收藏
                url = DOMAIN + "api/v1/knowledge/myCollect?";
                break;
            case UrlIds.HELP_RECORD:        //求助记录
                url = DOMAIN + "api/v1/call/record";
                break;
            case UrlIds.ADD_MY_ADDRESS:    //添加地址
                url = DOMAIN + "api/v1/Personal/addressAdd";
                break;
            case UrlIds.MODIFY_MY_ADDRESS://修改地址
                // Same path as ADD_MY_ADDRESS, so both codes reach one endpoint and only the
                // parameters sent with them can differ.
                url = DOMAIN + "api/v1/Personal/addressAdd";
                break;
            case UrlIds.DELETE_MY_ADDRESS://删除地址
                url = DOMAIN + "api/v1/Personal/deleteAddress?";
                break;
            case UrlIds.ONE_KEY_HELP:     //一键求助
                url = DOMAIN + "api/v1/call/help";
                break;
            case UrlIds.MODIFY_PASSWORD: //修改密码
                url = DOMAIN + "api/v1/Auth/changePass";
                break;
            case UrlIds.MODIFY_PHONE:     //修改手机号
                url = DOMAIN + "api/v1/Auth/changeMobile";
                break;
            case UrlIds.NOTICE:            //通知消息
                url = DOMAIN + "api/v1/Mess/index?";
                break;
            case UrlIds.GET_AREA:           //获取地区联动城市
                url = DOMAIN + "api/v1/Personal/tests";
                break;
            case UrlIds.MY_ADDRESS:          //我的地址
                url = DOMAIN + "api/v1/Personal/myAddress";
                break;
            case UrlIds.MY_INFORMATION:      //我的资料
                url = DOMAIN + "api/v1/Personal/userInfo";
                break;
            case UrlIds.MODIFY_INFORMATION: //修改资料
                url = DOMAIN + "api/v1/Personal/perfectData";
                break;
            case UrlIds.PLATFORM_NOTICE:  //平台消息
                url = DOMAIN + "api/v1/Mess/notice?";
                break;
            case UrlIds.KNOWLEDGE_DETAIL://急救知识详情
                url = DOMAIN + "api/v1/Knowledge/detail?";
                break;
            case UrlIds.BIND_XG_DEVICE://绑定信鸽
                url = DOMAIN + "api/v1/Auth/bindDevice";
                break;
            case UrlIds.CALL_TO_SERVER://拨打客服电话
                url = DOMAIN + "api/v1/Call/makeCall";
                break;
            case UrlIds.MODIFY_AID_MAN://修改急救联系人
                url = DOMAIN + "api/v1/Contact/updateEmergency";
                break;
        }
        // Returns the shared field rather than a local value, which is why an unmatched code
        // yields a stale URL or null.
        return url;
    }
}
