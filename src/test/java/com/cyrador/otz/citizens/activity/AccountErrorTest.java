/*
 * Drives the login and register screens under Robolectric with real backend calls. It checks what
 * is refused and how, mostly through the latest toast. Each test builds its own screens and tears
 * the login screen down through pause, stop and destroy.
 */
package com.cyrador.otz.citizens.activity;

import static com.cyrador.otz.citizens.activity.AccountTest.click;
import static com.cyrador.otz.citizens.activity.AccountTest.logIn;
import static com.cyrador.otz.citizens.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules and error paths of the account jobs: the login screen's own checks and controls, and the
 * backend's refusals shown through the request layer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorTest {

    @Test
    public void loginFormRefusesNonStandardPhoneAndEmptyPassword() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();

        // The number starts with 2, which the screen's own check rejects before any request, so
        // the toast can be checked at once.
        logIn(login, "23800138000", "abc12345");
        assertEquals("您输入的手机号码不标准", ShadowToast.getTextOfLatestToast());
        // A valid new number with an empty password trips the password check instead.
        logIn(login, TestSupport.newMobile(), "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Gives any request that slipped out time to answer before asserting that no screen was
        // started.
        TestSupport.settle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordAndWrongSmsCodeShowTheBackendsMessage() {
        String mobile = TestSupport.newMobile();
        // The account exists with another password, so the refusal comes from the password check
        // rather than from an unknown number.
        TestSupport.registerUser(mobile, "right123");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        logIn(login, mobile, "wrong123");
        // Waits because the refusal arrives from the network; the screen neither opens another nor
        // finishes.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        String newMobile = TestSupport.newMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone, newMobile);
        type(register, R.id.edt_pwd, "reg12345");
        click(register, R.id.send_code);
        TestSupport.waitFor(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // Whatever the real code is, the typed one differs from it: 000000, unless that is the
        // real code, then 111111.
        String wrong = TestSupport.sms(newMobile, "5").equals("000000") ? "111111" : "000000";
        type(register, R.id.edt_verification_code, wrong);
        click(register, R.id.btn_register);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void loginScreenFiltersPasswordTogglesItOpensAgreementAndExitsOnSecondBack() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // Opens the login form first, as logIn does, so the password field is on screen.
        click(login, R.id.btn_login);
        EditText pwd = login.findViewById(R.id.edt_pwd);
        // The field drops the symbol, keeps the rest and shows a toast.
        type(login, R.id.edt_pwd, "ab1#");
        assertEquals("ab1", pwd.getText().toString());
        assertEquals("请输入数字或字母", ShadowToast.getTextOfLatestToast());
        // Each tap flips the input type between visible password and masked text password.
        click(login, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(login, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

        click(login, R.id.tv_tip_agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("用户注册协议", page.getStringExtra("title"));
        // The agreement screen is built from the very intent the login started and must load the
        // URL passed in it.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only warns; the second, sent at once, finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
        controller.pause().stop().destroy();
    }
}
