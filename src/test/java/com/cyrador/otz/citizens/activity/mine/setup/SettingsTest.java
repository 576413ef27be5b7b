/*
 * Tests the settings screen reached through the mine tab's settings icon: what it shows, the
 * screens and links its rows open, clearing the cache, the two-step phone change and logout.
 * open() builds a fresh logged-in tab each time and follows it into SetUpActivity. modifyPhone()
 * also keeps the started intent in request, so the phone screen's result can be handed back with
 * returned. The phone change first verifies the current number with a code and then sets a new
 * one. Each step waits for either a new toast or the second step's button to become visible.
 */
package com.cyrador.otz.citizens.activity.mine.setup;

import static com.cyrador.otz.citizens.fragment.MineTab.click;
import static com.cyrador.otz.citizens.fragment.MineTab.follow;
import static com.cyrador.otz.citizens.fragment.MineTab.returned;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import java.util.Collections;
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
    private SetUpActivity setUp;
    /**
     * Set only by modifyPhone() and used to return the phone screen's result to setUp.
     */
    private Intent request;

    private void open() {
        tab = new MineTab();
        click(tab.view(R.id.iv_set_up));
        setUp = follow(tab.main, SetUpActivity.class);
    }

    private ModifyPhoneActivity modifyPhone() {
        open();
        click(setUp.findViewById(R.id.rel_modify_phone));
        request = started(setUp, ModifyPhoneActivity.class);
        return Robolectric.buildActivity(ModifyPhoneActivity.class, request).setup().get();
    }

    /** Types the number and the code, taps the button and waits for the toast or the second step. */
    private static void step(ModifyPhoneActivity modify, String mobile, String code, int button) {
        ((EditText) modify.findViewById(R.id.edt_phone)).setText(mobile);
        ((EditText) modify.findViewById(R.id.edt_verification_code)).setText(code);
        // Counting toasts first lets the wait ignore toasts from earlier steps.
        int toasts = ShadowToast.shownToastCount();
        click(modify.findViewById(button));
        // An accepted first step reveals btn_Go, so for btn_next_go the wait also ends there; for
        // every other button only a new toast ends it.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts
                || button == R.id.btn_next_go && modify.findViewById(R.id.btn_Go).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsShowPhoneAndVersionAndOpenTheirScreens() {
        open();
        assertEquals(tab.mobile, text(setUp, R.id.tv_phone));
        assertEquals("版本号：1.0.0", text(setUp, R.id.tv_about_we));

        click(setUp.findViewById(R.id.rel_modify_pwd));
        // The change-password row reuses the forgotten-password screen, marked by the "source"
        // extra "no".
        assertEquals("no", started(setUp, ForgetPwdActivity.class).getStringExtra("source"));

        click(setUp.findViewById(R.id.rel_about_we));
        AboutWeActivity about = follow(setUp, AboutWeActivity.class);
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version_name));
        click(about.findViewById(R.id.rel_score));
        // Rating opens a market URI for the app's package; without checkActivities, Robolectric
        // records the intent even though nothing handles it.
        assertEquals("market://details?id=com.cyrador.otz.citizens", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.rel_copyright));
        assertEquals("https://app.example:7032/api/v1/contact/privacy", started(about, WebViewActivity.class).getStringExtra("url"));
        click(about.findViewById(R.id.rel_agreement));
        assertEquals("https://app.example:7032/api/v1/contact/agreement", started(about, WebViewActivity.class).getStringExtra("url"));

        click(setUp.findViewById(R.id.rel_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认清除缓存吗？", text(TestSupport.viewWithText(confirm.getWindow().getDecorView(), "确认清除缓存吗？")));
        click(TestSupport.viewWithText(confirm.getWindow().getDecorView(), "确定"));
        assertFalse(confirm.isShowing());
        // Clearing the cache must leave the user logged in.
        assertTrue(SpUtil.getIsLogin(tab.app));
    }

    @Test
    public void changePhoneChecksTheCurrentNumberThenSetsTheNewOneAndSettingsShowIt() {
        ModifyPhoneActivity modify = modifyPhone();
        // A code is requested for the current number first; the countdown on the button shows the
        // request went through.
        step(modify, tab.mobile, "", R.id.send_code);
        assertEquals("验证码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> text(modify, R.id.send_code).endsWith("秒"));
        // TestSupport.sms gives the code sent to this number. Passing the first step hides its
        // button and resets the number field and the code button for the new number.
        step(modify, tab.mobile, TestSupport.sms(tab.mobile, "2"), R.id.btn_next_go);
        assertEquals(View.GONE, modify.findViewById(R.id.btn_next_go).getVisibility());
        assertEquals("", text(modify, R.id.edt_phone));
        assertEquals("获取验证码", text(modify, R.id.send_code));

        String newMobile = TestSupport.newMobile();
        step(modify, newMobile, "", R.id.send_code);
        // The second step stores the new number locally before the screen returns.
        step(modify, newMobile, TestSupport.sms(newMobile, "2"), R.id.btn_Go);
        assertEquals(newMobile, SpUtil.getMobile(tab.app));
        returned(setUp, request, modify);
        assertEquals(newMobile, text(setUp, R.id.tv_phone));
        assertEquals(newMobile, text(tab.view(R.id.tv_phone)));
        // Logging in with the new number and the tab's password shows the server changed the
        // account's number.
        assertTrue(TestSupport.call("POST", "api/v1/Auth/login", null, "mobile", newMobile, "pwd", MineTab.PWD, "mark_id", "t")
                .contains("\"code\":\"200\""));
    }

    @Test
    public void changePhoneRefusesABadNumberAMissingOrWrongCodeAndLeavingChangesNothing() {
        ModifyPhoneActivity modify = modifyPhone();
        ((EditText) modify.findViewById(R.id.edt_phone)).setText("1234567");
        click(modify.findViewById(R.id.send_code));
        assertEquals("您输入的手机号码不标准", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(200);
        assertEquals("获取验证码", text(modify, R.id.send_code));

        // Without a code, the missing-parameter message is expected.
        step(modify, tab.mobile, "", R.id.btn_next_go);
        assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());
        step(modify, tab.mobile, "", R.id.send_code);
        String code = TestSupport.sms(tab.mobile, "2");
        // Picks a code that differs from the real one, so it is wrong even when the sent code is
        // 000000.
        step(modify, tab.mobile, code.equals("000000") ? "111111" : "000000", R.id.btn_next_go);
        // A wrong code keeps the screen on its first step with the number still filled in.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.btn_next_go).getVisibility());
        assertEquals(tab.mobile, text(modify, R.id.edt_phone));

        // Leaving by back returns no new number, so settings keep showing the old one.
        modify.onBackPressed();
        returned(setUp, request, modify);
        assertEquals(tab.mobile, text(setUp, R.id.tv_phone));
    }

    @Test
    public void logoutClearsStorageLogsChatOutAndReturnsToTheStartScreen() {
        open();
        // Collects the chat connection states reported while logging out.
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
        click(setUp.findViewById(R.id.tv_logout));
        assertFalse(SpUtil.getIsLogin(tab.app));
        assertEquals("", SpUtil.getMobile(tab.app));
        assertEquals("", SpUtil.getUserToken(tab.app));
        // Logout must report exactly one connection state change, with the value 1.
        assertEquals(Collections.singletonList(1), states);
        started(setUp, LogoActivity.class);
        // Both settings and the main screen are finishing, so neither remains open behind the
        // start screen.
        assertTrue(setUp.isFinishing());
        assertTrue(tab.main.isFinishing());
    }

    @Test
    public void ratingWithoutAMarketShowsItsTip() {
        open();
        click(setUp.findViewById(R.id.rel_about_we));
        AboutWeActivity about = follow(setUp, AboutWeActivity.class);
        // With checkActivities on, starting an activity that nothing can handle fails, as on a
        // device without a market, and the rating row then shows its tip.
        shadowOf(tab.app).checkActivities(true);
        click(about.findViewById(R.id.rel_score));
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }
}
