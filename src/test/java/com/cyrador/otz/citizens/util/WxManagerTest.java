/*
 * Calls each WxManager helper without WeChat installed and checks, through the SDK's log lines,
 * that every share or pay call reached the SDK and was refused. sdk counts the lines under the SDK
 * tag that start with a prefix, sheet opens a share sheet once per button to tap each, and bitmap
 * makes a small image for the picture calls. At the end, goWeChatApp runs with activity checks on,
 * finds no WeChat and only toasts.
 */
package com.cyrador.otz.citizens.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrador.otz.citizens.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat helper calls no screen reaches (the share sheet of the mine tab is in MineTabTest): without WeChat the
 * SDK refuses each request, so they end without effect.
 */
@RunWith(RobolectricTestRunner.class)
public class WxManagerTest {

    private static final String SDK = "MicroMsg.SDK.WXApiImplV10";

    /**
     * Counts over the whole test log, so callers subtract an earlier count.
     */
    private static long sdk(String prefix) {
        return ShadowLog.getLogsForTag(SDK).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    private static Bitmap bitmap() {
        // A fresh 8 by 8 ARGB bitmap on each call keeps the images tiny and separate.
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    /** Opens a sheet, taps each of its buttons once (a new sheet each time); the two share buttons send. */
    private static void sheet(Runnable open) {
        for (int button : new int[]{R.id.rl_wechat, R.id.rl_friend, R.id.rl_cancel}) {
            open.run();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(button).performClick();
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void helperCallsGoThroughTheSdkAndEndWithoutEffectWithoutWeChat() {
        // registration at start (ELApplication): the SDK made for the app's id, which refuses to register it
        assertTrue(ShadowLog.getLogsForTag(SDK).get(0).msg.contains("appId = " + Constants.WxAppId));
        assertEquals(1, sdk("register app failed"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        long before = sdk("sendReq failed");

        sheet(() -> WxManager.shareText2Wx(activity, "text"));
        sheet(() -> WxManager.sharePic2Wx(activity, bitmap(), bitmap()));
        WxManager.shareUrl2FriendsCircle(activity, "http://a.example/", "title", "description");
        WxManager.shareUrl2Friends("http://a.example/", "title", "description", bitmap());
        WxManager.sharePic(bitmap(), bitmap(), 1);
        WxManager.sharePic(bitmap(), bitmap(), 2);
        WxManager.sharePic(bitmap(), bitmap(), 3);
        WxManager.shareFriend(bitmap(), bitmap());
        WxManager.pay("mch", "prepay", "Sign=WXPay", "nonce", "1700000000", "sign");
        // Ten refusals: four from the two sheets' share buttons and the other six from the direct
        // calls.
        assertEquals(10, sdk("sendReq failed") - before);
        // None of the helpers started a screen from the activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // as it does on a device, so WeChat counts as absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WxManager.goWeChatApp(activity);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
