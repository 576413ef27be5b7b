/*
 * Keeps one process-wide instance, reached through getInstance, which builds the shared services
 * in onCreate. After that it serves as a store that the screens read and write: the login header,
 * the safe flag, and the last address and coordinates. doErrorCode parses a failed reply with Gson
 * and shows its message. For one code it also posts two events on the default EventBus, for
 * whichever screens subscribe.
 */
package com.cyrador.otz.citizens;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.bean.BaseBean;
import com.cyrador.otz.citizens.eventbus.EventBusBindPhone;
import com.cyrador.otz.citizens.eventbus.FinishDissmissDialog;
import com.cyrador.otz.citizens.util.ChatManager;
import com.cyrador.otz.citizens.util.LocationService;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.util.WxManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The manifest's application. It registers WeChat at start and holds what the screens share: the
 * request header, the chat client, the location service and the last located address.
 */
public class ELApplication extends Application {

    /**
     * The code the backend answers 1005 with when the WeChat account is bound to no phone yet.
     */
    private static final String CODE_UNBOUND = "202";

    /**
     * Null until onCreate runs. It is assigned before the services are built, so getInstance
     * already answers while they start.
     */
    private static ELApplication instance;

    private ChatManager mChatManager;

    public LocationService locationService;

    /**
     * 1 while a screen of the app is shown, 0 once the login state is settled.
     */
    private int safe = 0;

    /**
     * The "authentication" header value, "<id>,<token>"; empty before login.
     */
    private String authentication = "";

    /**
     * These start empty rather than null, so readers get "" until a setter stores a value.
     */
    private String locationStr = "";
    private String latitude = "";//纬度
    private String longitude = "";//经度

    public static ELApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //注册微信
        WxManager.regToWx(this);
        //RTM
        mChatManager = new ChatManager(this);
        mChatManager.init();
        //定位
        locationService = new LocationService(getApplicationContext());
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public int getSafe() {
        return safe;
    }

    public void setAuthentication(String id, String token) {
        // Joins the two parts with a comma: id 7 and token abc give 7,abc. A null part becomes the
        // text null.
        this.authentication = id + "," + token;
    }

    public String getAuthentication() {
        return authentication;
    }

    /**
     * Shows the message of a reply whose code is not "200". For an unbound WeChat account it also
     * closes the login screen's loading dialog and sends the user to bind a phone.
     */
    public void doErrorCode(String result, Context context) {
        // Gson returns null for an empty reply, which the check below handles; malformed JSON
        // throws an exception out of this method.
        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
        if (bean == null) {
            return;
        }
        ToastUtil.showToast(context, bean.getMessage());
        // The constant comes first, so a reply with no code simply does not match. The dialog
        // event is posted before the bind-phone event.
        if (CODE_UNBOUND.equals(bean.getCode())) {
            EventBus.getDefault().post(new FinishDissmissDialog());
            EventBus.getDefault().post(new EventBusBindPhone());
        }
    }

    public ChatManager getChatManager() {
        return mChatManager;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
