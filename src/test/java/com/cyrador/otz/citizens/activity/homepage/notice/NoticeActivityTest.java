/*
 * Covers the notices screen: help requests from users who list the caller as an urgent contact,
 * and the platform announcement preview and list. Each test logs in a fresh mobile.
 * otherUserAsksForHelp uses direct server calls to make a second user who holds the caller's
 * mobile as an emergency contact and sends a help request. The tests then check the request's row,
 * the dial flow behind a confirm dialog and the CALL_PHONE permission request. Announcement tests
 * set the platform flag in SpUtil and check the preview text, the unread dot and the flag being
 * cleared once the list is opened.
 */
package com.cyrador.otz.citizens.activity.homepage.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: help messages and platform announcements. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * Expected text of the newest announcement on the backend, compared both with the preview and
     * with the first row of the announcement list.
     */
    private static final String NEWEST = "平台将于本周六凌晨2点至4点进行系统维护，期间呼叫服务不受影响。";

    private Application app;
    private String mobile;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        mobile = TestSupport.newMobile();
        TestSupport.loggedIn(app, mobile, "abc123");
    }

    /** Another user puts the caller's mobile among their urgent contacts and asks for help; returns their mobile. */
    private String otherUserAsksForHelp() {
        String other = TestSupport.newMobile();
        TestSupport.registerUser(other, "abc123");
        JsonObject data = JsonParser.parseString(TestSupport.call("POST", "api/v1/Auth/login", null,
                "mobile", other, "pwd", "abc123", "mark_id", "test")).getAsJsonObject().getAsJsonObject("data");
        String auth = data.get("id").getAsString() + "," + data.get("access_token").getAsString();
        TestSupport.call("POST", "api/v1/Contact/actions", auth, "name", "朋友", "mobile", mobile);
        // A newly registered user has only the contact just added, so the first entry of the first
        // page is that contact.
        String contactId = JsonParser.parseString(TestSupport.call("GET", "api/v1/Contact/index", auth, "page", "1", "limit", "10", "type", "1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("info").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.call("POST", "api/v1/Contact/emergency", auth, "sex", "1", "relation_ship", "朋友", "relation_id", contactId);
        TestSupport.call("POST", "api/v1/call/help", auth, "address", "广州市天河区天河路", "accuracy", "113.33", "latitude", "23.13");
        return other;
    }

    private NoticeActivity openNotices() {
        return Robolectric.buildActivity(NoticeActivity.class, new Intent(app, NoticeActivity.class)).setup().get();
    }

    /**
     * Waits until the list has laid out at least one child, so the row exists before it is read.
     */
    private static View firstRow(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first walk that returns the first TextView whose whole text equals the given text,
     * or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** Taps the row; the confirm dialog must ask to call name, and is confirmed. */
    private static void tapAndConfirmCall(View row, String name) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        // The question is "确认拨打给" plus the name plus "的电话吗？"; after 确定 the dialog must be closed.
        assertTrue(findText(decor, "确认拨打给" + name + "的电话吗？") != null);
        findText(decor, "确定").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpRequestOfAnotherUserShowsAndConfirmedTapDialsTheSender() {
        String other = otherUserAsksForHelp();
        // Granting the permission up front makes a tap go straight to the confirm dialog, with no
        // permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.iv_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();

        View row = firstRow(notices);
        // The sender's shown name is "用户" plus the last four digits of their mobile: a mobile
        // ending 5678 gives 用户5678.
        String name = "用户" + other.substring(other.length() - 4);
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(other, text(row, R.id.tv_phone));
        assertEquals(name + "发起了一键求助，位置：广州市天河区天河路", text(row, R.id.tv_content));

        tapAndConfirmCall(row, name);
        Intent dial = shadowOf(notices).getNextStartedActivity();
        // The confirmed tap opens the dialer with "tel:" plus the sender's mobile; it does not
        // place the call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + other, dial.getDataString());
    }

    @Test
    public void tapAsksForTheCallPermissionRefusedGivesToastGrantedAsksToCall() {
        String other = otherUserAsksForHelp();
        NoticeActivity notices = openNotices();
        View row = firstRow(notices);
        String[] call = {Manifest.permission.CALL_PHONE};

        row.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(notices).getLastRequestedPermission();
        // Without the permission the tap requests CALL_PHONE with request code 200, and the
        // results below are fed back with that same code.
        assertEquals(200, request.requestCode);
        assertArrayEquals(call, request.requestedPermissions);
        // Clearing started activities means the null check below sees only what follows the
        // denial.
        shadowOf(notices).clearNextStartedActivities();
        notices.onRequestPermissionsResult(200, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请给予APP拨打电话权限,否则该功能可能无法使用哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notices).getNextStartedActivity());

        // Toasts are reset so the null check proves a grant shows no toast.
        ShadowToast.reset();
        shadowOf(app).grantPermissions(call);
        notices.onRequestPermissionsResult(200, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getTextOfLatestToast());
        String name = "用户" + other.substring(other.length() - 4);
        tapAndConfirmCall(row, name);
        assertEquals("tel:" + other, shadowOf(notices).getNextStartedActivity().getDataString());
    }

    @Test
    public void previewShowsTheNewestAnnouncementOnlyWhilePlatformFlagIsSet() {
        // With the flag "1" the preview shows the newest announcement and the dot is visible. With
        // "0" the preview shows the placeholder and the dot is gone.
        SpUtil.setNoticePlatform(app, "1");
        NoticeActivity flagged = openNotices();
        TextView preview = flagged.findViewById(R.id.tv_notice);
        TestSupport.waitFor(() -> preview.getText().length() > 0);
        assertEquals(NEWEST, preview.getText().toString());
        assertEquals(View.VISIBLE, flagged.findViewById(R.id.iv_dot).getVisibility());

        SpUtil.setNoticePlatform(app, "0");
        NoticeActivity read = openNotices();
        TextView placeholder = read.findViewById(R.id.tv_notice);
        TestSupport.waitFor(() -> placeholder.getText().length() > 0);
        assertEquals("暂无最新消息", placeholder.getText().toString());
        assertEquals(View.GONE, read.findViewById(R.id.iv_dot).getVisibility());
    }

    @Test
    public void announcementsListAndClearTheFlagAndTheDotHidesOnReturn() {
        SpUtil.setNoticePlatform(app, "1");
        NoticeActivity notices = openNotices();
        View dot = notices.findViewById(R.id.iv_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        notices.findViewById(R.id.rel_notice).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(notices).getNextStartedActivityForResult();
        assertEquals(PlatformAnnouncementActivity.class.getName(), opened.intent.getComponent().getClassName());
        PlatformAnnouncementActivity announcements = Robolectric.buildActivity(PlatformAnnouncementActivity.class, opened.intent).setup().get();
        // Building the announcements screen alone sets the flag to "0".
        assertEquals("0", SpUtil.getNoticePlatform(app));
        ListView list = announcements.findViewById(R.id.list_view);
        // The backend holds three announcements, with the maintenance notice first.
        TestSupport.waitFor(() -> list.getCount() == 3 && list.getChildCount() > 0);
        assertEquals("系统维护公告", text(list.getChildAt(0), R.id.tv_title));
        assertEquals(NEWEST, text(list.getChildAt(0), R.id.tv_content));

        // The toolbar's up button is its ImageButton child, and clicking it finishes the screen.
        ViewGroup toolbar = announcements.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(announcements.isFinishing());
        // Returning with RESULT_CANCELED and no data still hides the dot, because the flag was
        // cleared when the list opened.
        shadowOf(notices).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, dot.getVisibility());
    }
}
