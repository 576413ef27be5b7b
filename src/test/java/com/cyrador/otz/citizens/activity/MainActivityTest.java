/*
 * Builds the main screen for a freshly logged-in account. It checks the tabs, back handling, chat
 * login, push token upload, the province data file and the notification prompt. setUp logs a new
 * number in and empties CityWheelUtil's provinces, so each test starts with no loaded city data
 * and can wait for it to fill. The city file sits in external storage at a fixed path. Each test
 * either starts without it or writes it itself with a stored version.
 */
package com.cyrador.otz.citizens.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.onetwozero.OneTwoZeroCallActivity;
import com.cyrador.otz.citizens.util.CityWheelUtil;
import com.cyrador.otz.citizens.util.SpUtil;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** Job 6: the main screen as the login opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The province data version the backend serves; a stored version equal to it keeps the local
     * file.
     */
    private static final String CITY_VERSION = "1.0.0";

    private Application app;
    private String mobile;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        mobile = TestSupport.newMobile();
        TestSupport.loggedIn(app, mobile, "abc123");
        // Empty before every test, so a length above zero shows the screen under test loaded the
        // data.
        CityWheelUtil.mProvinceDatas = new String[0];
    }

    /**
     * A new screen on each call; tests calling it twice get two separate screens.
     */
    private ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /**
     * The file the province data is saved to and read from.
     */
    private static File cityFile() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "heibao" + File.separator + "otz"
                + File.separator + "province" + File.separator + "province");
    }

    /**
     * Depth-first search for a TextView with exactly that text, first match in child order, or
     * null.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The 50 ms settle lets anything the key posts reach the views before the checks.
     */
    private static void pressBack(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle(50);
    }

    @Test
    public void showsHomeTabSwitchesByRadioBarOpens120AndExitsOnSecondBack() {
        List<Integer> states = new ArrayList<>();
        // Registered before the screen starts, so every state the chat client passes through is
        // recorded in order.
        ELApplication.getInstance().getChatManager().registerListener(new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                states.add(state);
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            }

            @Override
            public void onTokenExpired() {
            }
        });
        MainActivity activity = start().get();
        // Lets start-up work and its first replies run before the tabs are checked.
        TestSupport.settle(100);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        RadioButton home = activity.findViewById(R.id.homepage);
        RadioButton mine = activity.findViewById(R.id.mine);
        assertTrue(home.isChecked());
        assertNotNull(activity.findViewById(R.id.banner));

        // The second radio button turns the pager to page 1, and turning the pager back checks the
        // first button again, so the two stay in step both ways.
        mine.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(home.isChecked());
        assertFalse(mine.isChecked());

        activity.findViewById(R.id.iv_first_aid).performClick();
        // The first-aid button starts the call screen directly.
        assertEquals(OneTwoZeroCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The chat client logged in at start; the exit logs it out.
        assertEquals(List.of(3), states);
        pressBack(activity);
        assertNotNull(findText(activity.findViewById(R.id.coor), "再按一次退出程序"));
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
        // Exactly these two states in this order, with no others in between.
        assertEquals(List.of(3, 1), states);
    }

    @Test
    public void backAfterMoreThanTwoSecondsOnlyWarnsAgain() throws InterruptedException {
        MainActivity activity = start().get();
        pressBack(activity);
        // 2100 ms lies past the two-second window, so the next press counts as a first one and
        // only warns; the third, straight after, finishes.
        Thread.sleep(2100);
        pressBack(activity);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startSendsPushTokenAndDownloadsAndLoadsCityData() throws Exception {
        String[] token = new String[1];
        // Registers push before the screen starts, to learn the token the screen is expected to
        // send.
        XGPushManager.registerPush(app, new com.tencent.android.tpush.XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                token[0] = data.toString();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
        TestSupport.settle(20);
        // No city file exists yet, so the screen must download it.
        assertFalse(cityFile().exists());

        start();
        TestSupport.waitFor(() -> CityWheelUtil.mProvinceDatas.length > 0);
        assertEquals(CITY_VERSION, SpUtil.getCityVersionCode(app));
        // The saved file must equal, byte for byte, what the backend serves.
        assertEquals(TestSupport.call("GET", "stub/area/province.json", null),
                new String(Files.readAllBytes(cityFile().toPath()), StandardCharsets.UTF_8));
        assertEquals("广东省", CityWheelUtil.mProvinceDatas[0]);
        // getCode takes province, city and district names; the list's first element is the
        // province's code.
        assertEquals("440000", CityWheelUtil.getCode("广东省", "广州市", "天河区").get(0));
        // The upload runs in the background, so the test waits until the backend's device record
        // for this number holds the token.
        TestSupport.waitFor(() -> token[0].equals(TestSupport.call("GET", "stub/device", null, "mobile", mobile)));
    }

    @Test
    public void cityFileIsKeptWhenStoredVersionMatchesAndDownloadedAgainWhenOutdated() throws Exception {
        // One province with no cities, unlike the backend's data, so its name shows which source
        // was loaded.
        String local = "[{\"name\":\"本地省\",\"code\":\"1\",\"cities\":[]}]";
        cityFile().getParentFile().mkdirs();
        Files.write(cityFile().toPath(), local.getBytes(StandardCharsets.UTF_8));
        SpUtil.setCityVersionCode(app, CITY_VERSION);
        start();
        TestSupport.waitFor(() -> CityWheelUtil.mProvinceDatas.length > 0);
        // Waits longer, so a download, if one were started, would have overwritten the file and
        // the data.
        TestSupport.settle(300);
        assertArrayEquals(new String[]{"本地省"}, CityWheelUtil.mProvinceDatas);
        assertEquals(local, new String(Files.readAllBytes(cityFile().toPath()), StandardCharsets.UTF_8));

        // An older stored version makes the next start fetch the file again and store
        // CITY_VERSION.
        SpUtil.setCityVersionCode(app, "0.9");
        start();
        TestSupport.waitFor(() -> CITY_VERSION.equals(SpUtil.getCityVersionCode(app)));
        assertEquals("广东省", CityWheelUtil.mProvinceDatas[0]);
    }

    @Test
    public void offNotificationsAskToOpenTheirSettings() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = start().get();
        View toSettings = null;
        // Takes the first dialog still showing that has a view with the settings text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && toSettings == null) {
                toSettings = findText(dialog.getWindow().getDecorView(), "去设置");
            }
        }
        toSettings.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The intent opens this app's notification page, named by package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
