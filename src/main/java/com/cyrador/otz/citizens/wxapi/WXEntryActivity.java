/*
 * Receives WeChat's replies and turns them into app events. Both onCreate and onNewIntent pass the
 * intent to handleIntent, which calls onResp. onResp posts one of two events and then always
 * finishes, so this screen never stays open after a reply.
 */
package com.cyrador.otz.citizens.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrador.otz.citizens.eventbus.FinishDissmissDialog;
import com.cyrador.otz.citizens.eventbus.WxloginEvent;
import com.cyrador.otz.citizens.util.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here. A granted login hands its code on through Constants.code and
 * WxloginEvent; any other answer only closes the login screen's loading dialog. The screen then
 * closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WxAppId, false);
        // An intent that is not a WeChat answer calls no handler, so the screen closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the reply being handled when the screen is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A reply counts as a login only when it is a SendAuth.Resp with ERR_OK; any other
        // successful reply also goes the dialog-closing way.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            //微信登录授权成功
            Constants.code = ((SendAuth.Resp) baseResp).code;
            EventBus.getDefault().post(new WxloginEvent());
        } else {
            //取消、拒绝或其他回调
            EventBus.getDefault().post(new FinishDissmissDialog());
        }
        finish();
    }
}
