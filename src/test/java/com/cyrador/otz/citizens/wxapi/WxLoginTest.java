/*
 * Walks through WeChat login end to end. Because WeChat is absent, answerFromWeChat taps the login
 * icon for its toast and then hands WXEntryActivity a checksummed SendAuth response carrying a
 * chosen auth code. For a code the backend has not seen, login leads to BindPhoneActivity; binding
 * a fresh mobile with its SMS code returns to login and opens the main screen. A second answer
 * with the same code then logs in directly. The other test checks that the bind screen's code
 * button becomes usable again after its countdown and restarts the countdown.
 */
package com.cyrador.otz.citizens.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.BindPhoneActivity;
import com.cyrador.otz.citizens.activity.LoginActivity;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.util.SpUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

/**
 * Job 5: WeChat login. WeChat is not installed here, so the icon only toasts; the test then delivers
 * WeChat's answer to WXEntryActivity as the SDK's channel would (a SendAuth.Resp with an auth code).
 */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Test
    public void unboundAccountBindsPhoneThenNextWeChatLoginGoesStraightIn() {
        // A random code makes the WeChat user new to the backend on every run, so the first login
        // takes the unbound path; reusing the code later identifies the same user.
        String code = "wxcode-" + UUID.randomUUID();
        String mobile = TestSupport.newMobile();

        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        answerFromWeChat(first.get(), code);
        // peek does not consume the intent, so waitFor can poll until the login reply starts a
        // screen; get then takes it.
        TestSupport.waitFor(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        Intent bind = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((TextView) bindPhone.findViewById(R.id.edt_phone)).setText(mobile);
        ((TextView) bindPhone.findViewById(R.id.edt_pwd)).setText("bind1234");
        click(bindPhone, R.id.send_code);
        TestSupport.waitFor(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) bindPhone.findViewById(R.id.edt_verification_code)).setText(TestSupport.sms(mobile, "1"));
        click(bindPhone, R.id.btn_register);
        // The bind result makes the login screen log in with the bound phone.
        TestSupport.waitFor(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        // The bind screen finishes after handing its result back to login.
        assertTrue(bindPhone.isFinishing());
        assertEquals(mobile, SpUtil.getMobile(first.get()));
        // The first login screen is torn down before the second pass so that only one
        // LoginActivity is live.
        first.pause().stop().destroy();

        // The same WeChat user again: now bound, so 1005 logs in directly.
        SpUtil.clear(RuntimeEnvironment.getApplication());
        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        answerFromWeChat(second.get(), code);
        TestSupport.waitFor(() -> shadowOf(second.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, SpUtil.getMobile(second.get()));
        assertTrue(SpUtil.getIsLogin(second.get()));
        second.pause().stop().destroy();
    }

    @Test
    public void secondCodeRequestStartsTheCountdownAgain() {
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        TextView send = bindPhone.findViewById(R.id.send_code);
        ((TextView) bindPhone.findViewById(R.id.edt_phone)).setText(TestSupport.newMobile());
        click(bindPhone, R.id.send_code);
        // The first toast is the reply to the code request.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Sixty-one seconds of looper time run out the countdown, after which the button shows its
        // re-request label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
        click(bindPhone, R.id.send_code);
        // Right after the second tap the button is already unclickable, so the countdown restarts
        // before the reply arrives.
        assertFalse(send.isClickable());
        // The second request's reply adds a second toast.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
    }

    /** Taps the WeChat icon (WeChat absent: a toast), then WeChat's answer reaches WXEntryActivity. */
    private static void answerFromWeChat(LoginActivity login, String code) {
        click(login, R.id.iv_wechart);
        assertEquals("您的应用没有安装微信，请下载", ShadowToast.getTextOfLatestToast());

        // ERR_OK with a code and a state forms a successful authorization answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "citizens";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The token, content, SDK version and sender package make the bundle read as a message
        // from the WeChat package.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        bundle.putString(ConstantsAPI.CONTENT, content);
        bundle.putInt(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        bundle.putString(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        // The checksum the SDK's message channel puts on every message.
        bundle.putByteArray(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // An intent from the login screen to the entry activity, carrying the bundle as its
        // extras.
        Intent intent = new Intent(login, WXEntryActivity.class).putExtras(bundle);

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry activity finishes itself after passing the answer on.
        assertTrue(entry.isFinishing());
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs the work the tap posted before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
