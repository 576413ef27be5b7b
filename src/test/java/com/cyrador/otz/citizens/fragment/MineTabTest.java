package com.cyrador.otz.citizens.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.WebViewActivity;
import com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity;
import com.cyrador.otz.citizens.activity.mine.CallRecordActivity;
import com.cyrador.otz.citizens.activity.mine.MyCollectionActivity;
import com.cyrador.otz.citizens.activity.mine.information.PersonalInformationActivity;
import com.cyrador.otz.citizens.activity.mine.setup.SetUpActivity;
import com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity;
import com.cyrador.otz.citizens.eventbus.EventBusModifyPhone;
import com.cyrador.otz.citizens.util.SpUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Log lines of the WeChat SDK refusing a request because WeChat is not installed. */
    static int weChatRequests() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq failed")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void showsStoredNameAndPhoneAndItsRowsOpenTheirScreens() {
        MineTab tab = new MineTab();
        assertEquals(tab.name(), ((TextView) tab.view(R.id.tv_name)).getText().toString());
        assertEquals(tab.mobile, ((TextView) tab.view(R.id.tv_phone)).getText().toString());

        int[] rows = {R.id.iv_head, R.id.tv_name, R.id.iv_message, R.id.iv_set_up, R.id.rel_urgent, R.id.rel_call_record,
                R.id.rl_collect, R.id.rl_instruction};
        Class<?>[] screens = {PersonalInformationActivity.class, PersonalInformationActivity.class, NoticeActivity.class,
                SetUpActivity.class, UrgentContactsActivity.class, CallRecordActivity.class, MyCollectionActivity.class,
                WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.view(rows[i]).performClick();
            Intent next = shadowOf(tab.main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == rows.length - 1) {
                assertEquals("http://service.example:7032/api/v1/Contact/citizen", next.getStringExtra("url"));
            }
        }
    }

    @Test
    public void shareSheetButtonsSendTheirWeChatRequestsAndCloseIt() {
        MineTab tab = new MineTab();
        int[] buttons = {R.id.rl_wechat, R.id.rl_friend, R.id.rl_cancel};
        int[] requests = {1, 1, 0};
        for (int i = 0; i < buttons.length; i++) {
            tab.view(R.id.rel_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof BottomSheetDialog);
            assertTrue(sheet.isShowing());
            int before = weChatRequests();
            sheet.findViewById(buttons[i]).performClick();
            assertEquals(requests[i], weChatRequests() - before);
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void anEmptyStoredNameShowsNothingAndAPhoneChangeRefreshesTheHeader() {
        MineTab tab = new MineTab();
        SpUtil.setUserName(tab.app, "");
        String mobile = com.cyrador.otz.citizens.TestSupport.newMobile();
        SpUtil.setMobile(tab.app, mobile);
        EventBus.getDefault().post(new EventBusModifyPhone());
        TextView name = (TextView) tab.view(R.id.tv_name);
        assertEquals("", name.getHint().toString());
        assertEquals(mobile, ((TextView) tab.view(R.id.tv_phone)).getText().toString());
    }
}
