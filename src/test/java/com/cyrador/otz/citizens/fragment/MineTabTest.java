/*
 * Checks the mine tab: it shows the new account's name and mobile, each row or icon starts its
 * screen, and the share row opens a bottom sheet whose WeChat buttons each send one SDK request.
 * WeChat is absent, so a sent request shows up only as a refusal line the SDK logs, and
 * weChatRequests counts those lines through ShadowLog. Tests compare counts before and after a
 * tap, because the log keeps everything written since the test started.
 */
package com.cyrador.otz.citizens.fragment;

import static com.cyrador.otz.citizens.fragment.MineTab.click;
import static com.cyrador.otz.citizens.fragment.MineTab.started;
import static com.cyrador.otz.citizens.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.WebViewActivity;
import com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity;
import com.cyrador.otz.citizens.activity.mine.CallRecordActivity;
import com.cyrador.otz.citizens.activity.mine.MyCollectionActivity;
import com.cyrador.otz.citizens.activity.mine.information.PersonalInformationActivity;
import com.cyrador.otz.citizens.activity.mine.setup.SetUpActivity;
import com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Requests the WeChat SDK got and refused (WeChat is not installed). */
    static int weChatRequests() {
        // Counts the lines under the SDK's tag that start with the refusal prefix; the total only
        // grows, so callers take differences.
        return (int) ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(item -> item.msg.startsWith("sendReq failed")).count();
    }

    @Test
    public void showsStoredNameAndPhoneAndItsRowsOpenTheirScreens() {
        MineTab tab = new MineTab();
        assertEquals(tab.name(), text(tab.view(R.id.tv_name)));
        assertEquals(tab.mobile, text(tab.view(R.id.tv_phone)));

        // rows and screens are parallel arrays; the head image and the name both open the personal
        // information screen.
        int[] rows = {R.id.iv_head, R.id.tv_name, R.id.iv_message, R.id.iv_set_up, R.id.rel_urgent, R.id.rel_call_record,
                R.id.rl_collect};
        Class<?>[] screens = {PersonalInformationActivity.class, PersonalInformationActivity.class, NoticeActivity.class,
                SetUpActivity.class, UrgentContactsActivity.class, CallRecordActivity.class, MyCollectionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each start is checked right after its tap because started consumes starts in order;
            // the started screens are never built, so the tab stays in front.
            click(tab.view(rows[i]));
            started(tab.main, screens[i].asSubclass(Activity.class));
        }
        click(tab.view(R.id.rl_instruction));
        // The instruction row opens the web view and passes the contact page address in the url
        // extra.
        assertEquals("https://service.example:7032/api/v1/Contact/citizen", started(tab.main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theIconsInTheInstructionAndShareRowsOpenWhatTheirRowsOpen() {
        MineTab tab = new MineTab();
        click(tab.view(R.id.iv_instruction));
        assertEquals("https://service.example:7032/api/v1/Contact/citizen", started(tab.main, WebViewActivity.class).getStringExtra("url"));
        click(tab.view(R.id.iv_wx_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSheetButtonsSendTheirWeChatRequestsAndCloseIt() {
        MineTab tab = new MineTab();
        int[] buttons = {R.id.rl_wechat, R.id.rl_friend, R.id.rl_cancel};
        // Each share button sends one request and cancel sends none; all three close the sheet.
        int[] requests = {1, 1, 0};
        for (int i = 0; i < buttons.length; i++) {
            // A new sheet is opened for every button because each tap closes the previous sheet.
            click(tab.view(R.id.rel_share));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
            int before = weChatRequests();
            sheet.findViewById(buttons[i]).performClick();
            assertEquals(requests[i], weChatRequests() - before);
            assertFalse(sheet.isShowing());
        }
    }
}
