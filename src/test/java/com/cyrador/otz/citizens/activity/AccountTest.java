/*
 * Walks the four account jobs end to end. Each test sets its account up through TestSupport, then
 * builds the screens in turn from the intents the previous screen started. It types and taps
 * through them and waits on the backend's replies. The static helpers at the end are shared with
 * AccountErrorTest.
 */
package com.cyrador.otz.citizens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1 to 4: the start with a stored login, phone login, register, forgotten password; each
 * through its screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void startWithStoredLoginRefreshesUserAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        String mobile = TestSupport.newMobile();
        // Stores a full login, then overwrites the name, so the expected name shows the start
        // screen fetched it again.
        TestSupport.loggedIn(app, mobile, "start123");
        SpUtil.setUserName(app, "stale");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent next = waitForStart(logo);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The refreshed name is the fixed prefix plus the last four digits: substring(7) of
        // 13812345678 is 5678.
        assertEquals("用户" + mobile.substring(7), SpUtil.getUserName(app));
        // The session is rebuilt from the stored id and token, joined by a comma.
        assertEquals(SpUtil.getUserId(app) + "," + SpUtil.getUserToken(app), ELApplication.getInstance().getAuthentication());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void phoneLoginStoresSessionAndOpensMain() {
        String mobile = TestSupport.newMobile();
        TestSupport.registerUser(mobile, "phone123");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();

        // The main screen is started by the login screen itself, which must then be finishing.
        logIn(login, mobile, "phone123");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertTrue(SpUtil.getIsLogin(login));
        assertEquals(mobile, SpUtil.getMobile(login));
        assertEquals(SpUtil.getUserId(login) + "," + SpUtil.getUserToken(login), ELApplication.getInstance().getAuthentication());
        assertTrue(login.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void registerWithSmsCodeThenLoginScreenLogsTheNewAccountIn() {
        String mobile = TestSupport.newMobile();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.btn_register);
        // The register screen is built from the intent the login screen started, so any extras it
        // passes are present.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // Tapping the picture code loads an image into it before anything is typed.
        click(register, R.id.iv_code);
        assertNotNull(((ImageView) register.findViewById(R.id.iv_code)).getDrawable());
        type(register, R.id.edt_phone, mobile);
        type(register, R.id.edt_pwd, "reg12345");
        click(register, R.id.send_code);
        TestSupport.waitFor(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back only after the send toast, so it exists by then.
        type(register, R.id.edt_verification_code, TestSupport.sms(mobile, "5"));
        click(register, R.id.btn_register);

        // The main screen is expected as started by the login screen, not the register screen,
        // which only finishes; the session is stored under the new number.
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertEquals(mobile, SpUtil.getMobile(login));
        controller.pause().stop().destroy();
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        String mobile = TestSupport.newMobile();
        TestSupport.registerUser(mobile, "old12345");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        click(controller.get(), R.id.tv_forget_pwd);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // The shared header shows this screen's title.
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_two)).getText().toString());

        type(forget, R.id.edt_phone, mobile);
        click(forget, R.id.send_code);
        TestSupport.waitFor(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // The forgotten-password flow reads the code sent for type 6.
        type(forget, R.id.edt_verification_code, TestSupport.sms(mobile, "6"));
        click(forget, R.id.btn_next_go);
        // The new-password screen is built from the intent the forgotten-password screen starts
        // once the code is accepted.
        SetUpNewPwdActivity newPwd = Robolectric.buildActivity(SetUpNewPwdActivity.class, waitForStart(forget)).setup().get();

        type(newPwd, R.id.edt_pwd, "new12345");
        type(newPwd, R.id.edt_new_pwd, "new12345");
        click(newPwd, R.id.btn_next_go);
        // Saving returns to the start screen and finishes the first login screen, which is then
        // torn down.
        assertEquals(LogoActivity.class.getName(), waitForStart(newPwd).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        // A fresh login screen proves the backend took the new password.
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        logIn(again.get(), mobile, "new12345");
        assertEquals(MainActivity.class.getName(), waitForStart(again.get()).getComponent().getClassName());
        again.pause().stop().destroy();
    }

    @Test
    public void newPasswordFieldsDropOnlyTheSymbol() {
        SetUpNewPwdActivity newPwd = Robolectric.buildActivity(SetUpNewPwdActivity.class).setup().get();
        // Each field drops only its symbol, keeping the letters on both sides.
        type(newPwd, R.id.edt_pwd, "abc$def");
        type(newPwd, R.id.edt_new_pwd, "abc#def");
        assertEquals("abcdef", ((TextView) newPwd.findViewById(R.id.edt_pwd)).getText().toString());
        assertEquals("abcdef", ((TextView) newPwd.findViewById(R.id.edt_new_pwd)).getText().toString());
    }

    /** Opens the login form, fills it in and taps login. */
    static void logIn(LoginActivity login, String mobile, String pwd) {
        click(login, R.id.btn_login);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, pwd);
        click(login, R.id.btn_login_other);
    }

    /**
     * Peek waits without consuming; get then takes the intent, so a later call sees the next
     * start.
     */
    static Intent waitForStart(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the whole text at once rather than typing keys, so whatever the field does to input
     * acts on the full string.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // Runs what the click posted to the main looper before the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
