package com.cyrador.otz.citizens.activity.mine.setup;

import static com.cyrador.otz.citizens.fragment.MineTab.follow;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.ForgetPwdActivity;
import com.cyrador.otz.citizens.activity.LogoActivity;
import com.cyrador.otz.citizens.activity.WebViewActivity;
import com.cyrador.otz.citizens.fragment.MineTab;
import com.cyrador.otz.citizens.util.SpUtil;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MineTab tab;

    private SetUpActivity open() {
        tab = new MineTab();
        tab.view(R.id.iv_set_up).performClick();
        return follow(tab.main, SetUpActivity.class);
    }

    private static void type(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void clickText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    /** Taps "get code" and waits for the toast of the 1007 reply. */
    private static void sendCode(ModifyPhoneActivity modify) {
        int toasts = ShadowToast.shownToastCount();
        modify.findViewById(R.id.send_code).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送到您的手机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowPhoneAndVersionAndOpenTheirScreens() {
        SetUpActivity setUp = open();
        assertEquals(tab.mobile, text(setUp, R.id.tv_phone));
        assertEquals("版本号：1.0.0", text(setUp, R.id.tv_about_we));

        setUp.findViewById(R.id.rel_modify_pwd).performClick();
        assertEquals("no", started(setUp, ForgetPwdActivity.class).getStringExtra("source"));

        setUp.findViewById(R.id.rel_about_we).performClick();
        AboutWeActivity about = follow(setUp, AboutWeActivity.class);
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version_name));
        about.findViewById(R.id.rel_score).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.cyrador.otz.citizens", market.getDataString());
        about.findViewById(R.id.rel_copyright).performClick();
        assertEquals("http://app.example:7032/api/v1/contact/privacy", started(about, WebViewActivity.class).getStringExtra("url"));
        about.findViewById(R.id.rel_agreement).performClick();
        assertEquals("http://app.example:7032/api/v1/contact/agreement", started(about, WebViewActivity.class).getStringExtra("url"));

        setUp.findViewById(R.id.rel_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        clickText(confirm.getWindow().getDecorView(), "确定");
        assertFalse(confirm.isShowing());
        assertTrue(SpUtil.getIsLogin(tab.app));
    }

    @Test
    public void changePhoneChecksTheCurrentNumberThenSetsTheNewOneAndSettingsShowIt() {
        SetUpActivity setUp = open();
        setUp.findViewById(R.id.rel_modify_phone).performClick();
        Intent request = started(setUp, ModifyPhoneActivity.class);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, request).setup().get();

        type(modify, R.id.edt_phone, tab.mobile);
        sendCode(modify);
        TestSupport.waitFor(() -> text(modify, R.id.send_code).endsWith("秒"));
        type(modify, R.id.edt_verification_code, TestSupport.sms(tab.mobile, "2"));
        modify.findViewById(R.id.btn_next_go).performClick();
        TestSupport.waitFor(() -> modify.findViewById(R.id.btn_Go).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, modify.findViewById(R.id.btn_next_go).getVisibility());
        assertEquals("", text(modify, R.id.edt_phone));
        assertEquals("获取验证码", text(modify, R.id.send_code));

        String newMobile = TestSupport.newMobile();
        type(modify, R.id.edt_phone, newMobile);
        sendCode(modify);
        type(modify, R.id.edt_verification_code, TestSupport.sms(newMobile, "2"));
        modify.findViewById(R.id.btn_Go).performClick();
        TestSupport.waitFor(modify::isFinishing);
        assertEquals(newMobile, SpUtil.getMobile(tab.app));

        shadowOf(setUp).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals(newMobile, text(setUp, R.id.tv_phone));
        assertEquals(newMobile, ((TextView) tab.view(R.id.tv_phone)).getText().toString());
        assertTrue(TestSupport.call("POST", "api/v1/Auth/login", null, "mobile", newMobile, "pwd", MineTab.PWD, "mark_id", "t")
                .contains("\"code\":\"200\""));
    }

    @Test
    public void changePhoneRefusesABadNumberAMissingOrWrongCodeAndLeavingChangesNothing() {
        SetUpActivity setUp = open();
        setUp.findViewById(R.id.rel_modify_phone).performClick();
        Intent request = started(setUp, ModifyPhoneActivity.class);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, request).setup().get();

        type(modify, R.id.edt_phone, "1234567");
        modify.findViewById(R.id.send_code).performClick();
        assertEquals("您输入的手机号码不标准", ShadowToast.getTextOfLatestToast());
        assertEquals("", TestSupport.sms("1234567", "2"));

        type(modify, R.id.edt_phone, tab.mobile);
        modify.findViewById(R.id.btn_next_go).performClick();
        assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());

        sendCode(modify);
        String code = TestSupport.sms(tab.mobile, "2");
        type(modify, R.id.edt_verification_code, code.equals("000000") ? "111111" : "000000");
        int toasts = ShadowToast.shownToastCount();
        modify.findViewById(R.id.btn_next_go).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.btn_next_go).getVisibility());
        assertEquals(tab.mobile, text(modify, R.id.edt_phone));

        modify.finish();
        shadowOf(setUp).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals(tab.mobile, text(setUp, R.id.tv_phone));
    }

    @Test
    public void logoutClearsStorageLogsChatOutAndReturnsToTheStartScreen() {
        SetUpActivity setUp = open();
        List<Integer> states = new ArrayList<>();
        ELApplication.getInstance().getChatManager().registerListener(new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                states.add(state);
            }

            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
            }

            @Override
            public void onTokenExpired() {
            }
        });
        setUp.findViewById(R.id.tv_logout).performClick();
        TestSupport.settle(100);
        assertFalse(SpUtil.getIsLogin(tab.app));
        assertEquals("", SpUtil.getMobile(tab.app));
        assertEquals("", SpUtil.getUserToken(tab.app));
        assertEquals(java.util.Collections.singletonList(1), states);
        started(setUp, LogoActivity.class);
        assertTrue(setUp.isFinishing());
        assertTrue(tab.main.isFinishing());
    }

    @Test
    public void ratingWithoutAMarketShowsItsTip() {
        SetUpActivity setUp = open();
        setUp.findViewById(R.id.rel_about_we).performClick();
        AboutWeActivity about = follow(setUp, AboutWeActivity.class);
        shadowOf(tab.app).checkActivities(true);
        about.findViewById(R.id.rel_score).performClick();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }
}
