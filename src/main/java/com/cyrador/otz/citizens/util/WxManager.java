/*
 * Wraps the WeChat Open SDK for the app: registering the app, paying, sharing text, web links and
 * pictures, WeChat login, and opening the WeChat app. Every request is built as an SDK request
 * object and sent through the one static IWXAPI. regToWx must therefore run before any other
 * method, or api is still null. Several share methods first show a bottom sheet whose two rows
 * pick the target: rl_wechat sends to a friend chat (WXSceneSession) and rl_friend to Moments
 * (WXSceneTimeline). Login is a chain of three network calls that pass their results through
 * static fields of Constants and end by opening MainActivity.
 */
package com.cyrador.otz.citizens.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.bean.LoginBean;
import com.cyrador.otz.citizens.bean.WXAccessBean;
import com.cyrador.otz.citizens.bean.WxUserInfoBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.NoDoubleClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Wechat manager
 *
 */
public class WxManager {

    /**
     * Single SDK handle shared by every static method; it stays null until regToWx assigns it.
     */
    private static IWXAPI api;
    /**
     * One auth request reused by every WxAuth call, so each call overwrites the same scope and
     * state before sending it again.
     */
    private static final SendAuth.Req req = new SendAuth.Req();

    /**
     * Creates the SDK handle for Constants.WxAppId with signature checking on (the true flag),
     * then registers that app id with WeChat; call it once, with the Application context, before
     * any send.
     */
    public static void regToWx(Application application) {
        api = WXAPIFactory.createWXAPI(application, Constants.WxAppId, true);
        api.registerApp(Constants.WxAppId);
    }

    /**
     * pay
     *
     * @param mchid     partner id
     * @param prepay_id 预支付交易会话id
     * @param packages  package 扩展字段
     * @param nonceStr  随机字符串
     * @param timeStamp 时间戳
     * @param sign      sign
     */
    public static void pay(String mchid, String prepay_id, String packages, String nonceStr, String timeStamp,
                           String sign) {
        // Copies the server-issued prepay fields unchanged into a PayReq; appId always comes from
        // Constants, so it matches the id passed to regToWx.
        PayReq request = new PayReq();
        request.appId = Constants.WxAppId;
        request.partnerId = mchid;
        request.prepayId = prepay_id;
        request.packageValue = packages;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Only hands the request to WeChat; the payment result comes back asynchronously outside
        // this method, not as a return value.
        api.sendReq(request);
    }


    /**
     * 分享文本到微信
     *
     * @param text text
     */
    public static void shareText2Wx(Context context, String text) {
        // Inflates the shared share sheet and finds its three rows; the same layout and row ids
        // are reused by shareUrl2Wx and sharePic2Wx.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_bottom_sheet, null);
        RelativeLayout layout_friend = view.findViewById(R.id.rl_friend);
        RelativeLayout layout_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout layout_cancel = view.findViewById(R.id.rl_cancel);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        // The dialog is shown before the listeners are attached, which is harmless because clicks
        // are only dispatched on the UI thread after this method returns.
        dialog.show();

        layout_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        layout_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the text both as the text object and as the message description, so it
                // fills both fields of the message.
                WXTextObject textObject = new WXTextObject();
                textObject.text = text;

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObject;
                msg.description = text;

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.message = msg;
                request.transaction = "text";
                // 分享到好友会话
                request.scene = SendMessageToWX.Req.WXSceneSession;

                api.sendReq(request);
                // The sheet is dismissed only after sendReq has been called, so each row tap sends
                // exactly one request and then closes the sheet.
                dialog.dismiss();
            }
        });
        layout_friend.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                WXTextObject textObject = new WXTextObject();
                textObject.text = text;

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObject;
                msg.description = text;

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.message = msg;
                request.transaction = "text";
                // 分享到朋友圈
                request.scene = SendMessageToWX.Req.WXSceneTimeline;

                api.sendReq(request);
                dialog.dismiss();
            }
        });

    }

    /**
     * share url link
     *
     * @param url         url
     * @param title       title
     * @param description describe
     */
    public static void shareUrl2Wx(Context context, String url, String title, String description, Bitmap logoBitmap) {
        // Shows the share sheet for a web link; the two rows build the same web page message but
        // differ in scene and in where the thumbnail comes from.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_bottom_sheet, null);
        RelativeLayout layout_friend = view.findViewById(R.id.rl_friend);
        RelativeLayout layout_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout layout_cancel = view.findViewById(R.id.rl_cancel);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

        layout_friend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                // share url
                webpageObject.webpageUrl = url;
                // create instance
                WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                mediaMessage.title = title;
                mediaMessage.description = description;
                // The Moments thumbnail is always the app launcher icon at JPEG quality 1, no
                // matter what logoBitmap is passed.
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                byte[] bytes = Bitmap2Bytes(bmp);
                mediaMessage.thumbData = bytes;

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.message = mediaMessage;
                request.transaction = "webPage";
                // 分享到朋友圈
                request.scene = SendMessageToWX.Req.WXSceneTimeline;

                api.sendReq(request);
                dialog.dismiss();
            }
        });
        layout_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                // share url
                webpageObject.webpageUrl = url;
                WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                mediaMessage.title = title;
                mediaMessage.description = description;
                // The friend chat thumbnail is logoBitmap at quality 100; if logoBitmap is null,
                // thumbData stays null and the message has no thumbnail.
                byte[] bytes = Bitmap2BytesLogo(logoBitmap);
                mediaMessage.thumbData = bytes;

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.message = mediaMessage;
                request.transaction = "webPage";
                // 分享到好友会话
                request.scene = SendMessageToWX.Req.WXSceneSession;

                api.sendReq(request);
                dialog.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * share url to friends circle
     *
     * @param url         url
     * @param title       title
     * @param description description
     */
    public static void shareUrl2FriendsCircle(Context context, String url, String title, String description) {
        // Same as the Moments row of shareUrl2Wx but sent straight away with no sheet, using the
        // launcher icon at quality 1 as the thumbnail.
        WXWebpageObject webpageObject = new WXWebpageObject();
        // share url
        webpageObject.webpageUrl = url;
        // create instance
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        byte[] bytes = Bitmap2Bytes(bmp);
        mediaMessage.thumbData = bytes;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = mediaMessage;
        request.transaction = "webPage";
        // 分享到朋友圈
        request.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(request);
    }

    /**
     * Wechat share
     *
     * @param url         url
     * @param title       title
     * @param description describe
     */
    public static void shareUrl2Friends(String url, String title, String description, Bitmap bitmap) {
        // Sends a link straight to a friend chat with no sheet; the caller's bitmap becomes the
        // thumbnail at quality 100 via Bitmap2BytesLogo, and a null bitmap means no thumbnail.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        byte[] bytes = Bitmap2BytesLogo(bitmap);
        mediaMessage.thumbData = bytes;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = mediaMessage;
        request.transaction = "webPage";
        // 分享到好友会话
        request.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(request);
    }

    public static void sharePic2Wx(Context context, Bitmap bitmap, Bitmap thumbBitmap) {
        // Shows the share sheet for a picture: bitmap becomes the shared image and thumbBitmap the
        // preview at quality 1.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_bottom_sheet, null);
        RelativeLayout layout_friend = view.findViewById(R.id.rl_friend);
        RelativeLayout layout_wechat = view.findViewById(R.id.rl_wechat);
        RelativeLayout layout_cancel = view.findViewById(R.id.rl_cancel);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

        layout_friend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The image object is built from bitmap before bitmap.recycle() frees its pixels,
                // so these two steps must stay in this order.
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                bitmap.recycle();
                // thumbBitmap is not recycled here, so the caller still owns it.
                byte[] bytes = Bitmap2Bytes(thumbBitmap);
                msg.thumbData = bytes;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = "img";
                request.message = msg;
                // 分享到朋友圈
                request.scene = SendMessageToWX.Req.WXSceneTimeline;

                api.sendReq(request);
                dialog.dismiss();
            }
        });
        layout_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                bitmap.recycle();
                byte[] bytes = Bitmap2Bytes(thumbBitmap);
                msg.thumbData = bytes;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = "img";
                request.message = msg;
                // 分享到好友会话
                request.scene = SendMessageToWX.Req.WXSceneSession;

                api.sendReq(request);
                dialog.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compresses a bitmap to JPEG at quality 1, the smallest output the 0 to 100 scale allows, and
     * is used for thumbnails; a null bitmap gives null, and the SDK then sends the message without
     * a thumbnail.
     */
    private static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 1, output);
        return output.toByteArray();
    }

    /**
     * logo图片按最高质量压缩
     *
     * @param bitmap bitmap
     * @return byte
     */
    private static byte[] Bitmap2BytesLogo(Bitmap bitmap) {
        // Same as Bitmap2Bytes but at quality 100, so a logo keeps full detail at the cost of more
        // bytes.
        if (bitmap == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

    /**
     * Variant of the converters above that takes the JPEG quality, from 0 to 100, as a parameter;
     * null input returns null.
     */
    private static byte[] Bitmap2Bytes(Bitmap bitmap, int quality) {
        if (bitmap == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        return output.toByteArray();
    }

    public static void WxAuth() {
        // Asks for the snsapi_userinfo scope with a fixed state value; WeChat then returns an
        // authorization code through the SDK callback, outside this method.
        req.scope = "snsapi_userinfo";
        req.state = "citizens";
        api.sendReq(req);
    }

    public static void getAcceccToken(final Context context) {
        // First step of the login chain; it reads Constants.code, so that field must already hold
        // the authorization code. The app id and secret are sent with grant_type
        // authorization_code as a GET to UrlIds.GET_ACCESS_TOKEN.
        Map<String, String> param = new HashMap<>();
        param.put("code", Constants.code);
        param.put("appid", Constants.WxAppId);
        param.put("secret", Constants.WxAppSecret);
        param.put("grant_type", "authorization_code");
        NetWorkTask task = new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // String concatenation turns the response object into its string form before Gson
                // parses it.
                String json = "" + response;
                Gson gson = new Gson();
                WXAccessBean codeBean = gson.fromJson(json, WXAccessBean.class);
                // Stores the token, openid and unionid in static fields of Constants, which
                // getUserInfo and checkWxlogin read next, so this must happen before getUserInfo
                // is called.
                Constants.Access_token = codeBean.getAccess_token();
                Constants.openId = codeBean.getOpenid();
                Constants.wxUnionId = codeBean.getUnionid();
                // Goes on to the second step only after the token has arrived, so the three
                // requests always run one after another.
                getUserInfo(context);
            }
        }, context);
        task.execute(UrlIds.GET_ACCESS_TOKEN, param, HttpConstantValue.TYPE_GET);
    }

    private static void getUserInfo(final Context context) {
        // Second step: a GET to UrlIds.GET_USERINFO_WX with the access token and openid stored in
        // the first step; the parsed profile is then passed to checkWxlogin.
        Map<String, String> param = new HashMap<>();
        param.put("access_token", Constants.Access_token);
        param.put("openid", Constants.openId);
        NetWorkTask task = new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                String json = "" + response;
                Gson gson = new Gson();
                WxUserInfoBean userInfoBean = gson.fromJson(json, WxUserInfoBean.class);
                checkWxlogin(context, userInfoBean);
            }
        }, context);
        task.execute(UrlIds.GET_USERINFO_WX, param, HttpConstantValue.TYPE_GET);

    }

    private static void checkWxlogin(final Context context, WxUserInfoBean userInfoBean) {
        // Final step: POSTs the stored openid and unionid to the app's own server at
        // UrlIds.WX2LOGIN, which answers with the app user record parsed as LoginBean.
        Map<String, String> param = new HashMap<>();
        param.put("open_id", Constants.openId);
        param.put("union_id", Constants.wxUnionId);
        NetWorkTask task = new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                String json = "" + response;
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(json, LoginBean.class);
                // Saves the user's name, id, mobile, sex, avatar and token through SpUtil; id and
                // sex are turned into strings by concatenation with "".
                SpUtil.setUserName(context, bean.getData().getName());
                SpUtil.setUserId(context, bean.getData().getId() + "");
                SpUtil.setMobile(context, bean.getData().getMobile());
                SpUtil.setSex(context, bean.getData().getSex() + "");
                SpUtil.setImageHead(context, bean.getData().getImage());
                SpUtil.setUserToken(context, bean.getData().getAccess_token());
                SpUtil.setIsLogin(context, true);
                // Also gives the user id and server token to the application object, so the
                // session is set in memory as well as in saved preferences.
                ELApplication.getInstance().setAuthentication("" + bean.getData().getId(), bean.getData().getAccess_token());
                // Opens MainActivity and finishes every other open activity, which ends the login
                // flow.
                RxActivityTool.skipActivityAndFinishAll(context, MainActivity.class);
            }
        }, context);
        task.execute(UrlIds.WX2LOGIN, param, HttpConstantValue.TYPE_POST);
    }

    /**
     * share pic
     *
     * @param orgBitmap    org bitmap
     * @param thumbBitmap  thumb bitmap
     * @param shareChannel 1:friend circle  2:wechat
     */
    public static void sharePic(Bitmap orgBitmap, Bitmap thumbBitmap, int shareChannel) {
        // Sends a picture with no sheet: channel 1 goes to Moments and channel 2 to a friend chat,
        // with the same message in both cases.
        switch (shareChannel) {
            case 1:
                WXImageObject imageObject = new WXImageObject(orgBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // orgBitmap is recycled right after the image object is made, so the caller must
                // not use orgBitmap after this call; thumbBitmap is left alone.
                orgBitmap.recycle();
                byte[] bytes = Bitmap2Bytes(thumbBitmap);
                msg.thumbData = bytes;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = "img";
                request.message = msg;
                // 分享到朋友圈
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(request);
                break;
            case 2:
                WXImageObject imageObject1 = new WXImageObject(orgBitmap);
                WXMediaMessage msg1 = new WXMediaMessage();
                msg1.mediaObject = imageObject1;
                orgBitmap.recycle();
                byte[] bytes1 = Bitmap2Bytes(thumbBitmap);
                msg1.thumbData = bytes1;
                SendMessageToWX.Req request1 = new SendMessageToWX.Req();
                request1.transaction = "img";
                request1.message = msg1;
                // 分享到好友会话
                request1.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(request1);
                break;
            // Any other channel value, such as 0 or 3, sends nothing and does not recycle
            // orgBitmap.
            default:
                break;
        }
    }

    public static void shareFriend(Bitmap orgBitmap, Bitmap thumbBitmap) {
        // Like channel 2 of sharePic, except that orgBitmap is not recycled here, so the caller
        // keeps ownership of both bitmaps.
        WXImageObject imageObject = new WXImageObject(orgBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        byte[] bytes = Bitmap2Bytes(thumbBitmap);
        msg.thumbData = bytes;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "img";
        request.message = msg;
        // 分享到好友会话
        request.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }

    /**
     * 启动微信主界面
     */
    public static void goWeChatApp(Context context) {
        try {
            // Opens WeChat's launcher activity by its explicit package and class name, the same
            // way a home screen tap would.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including one that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If WeChat is not installed, startActivity throws ActivityNotFoundException and a
            // toast is shown instead of a crash.
            ToastUtil.showToast(context, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
