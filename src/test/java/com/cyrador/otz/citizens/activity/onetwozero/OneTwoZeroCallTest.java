/*
 * Places 120 calls through the app's call screen against the backend and checks the chat intent's
 * extras, the wait panel when every operator is busy, and that refused permissions place no call.
 * Each test keeps its main screen, call screen and call ids in fields, so the @After method can
 * hang up every call and close the sockets even after a failed assertion. The busy test first
 * holds every operator with another user's calls, then frees one and expects that operator to
 * reach the waiting call.
 */
package com.cyrador.otz.citizens.activity.onetwozero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.homepage.VideoChatViewActivity;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneTwoZeroCallTest {

    /**
     * Either of these operators may be assigned, so the free-operator test checks only membership.
     */
    private static final List<String> OPERATORS = Arrays.asList("operator_120_01", "operator_120_02");

    private MainActivity main;
    private OneTwoZeroCallActivity screen;
    /** Calls to free whatever happens. */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        // The screen's bean holds the call it placed, so a call that never reached a chat is freed
        // too; bean is null when no call was placed.
        if (screen != null && screen.bean != null) {
            calls.add(screen.bean.getData().getCallId());
        }
        CallTestSupport.tearDown(main, calls);
    }

    @Test
    public void voiceCallWithAFreeOperatorOpensTheChatAndHangingUpSendsHangUp() {
        main = CallTestSupport.mainScreen();
        screen = CallTestSupport.open120(main);
        ShadowActivity.PermissionsRequest request = CallTestSupport.call(screen, R.id.iv_call);
        // The voice call still requests the camera, and the exact order is checked.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                request.requestedPermissions);

        Intent chat = CallTestSupport.chatStarted(screen);
        assertEquals(VideoChatViewActivity.class.getName(), chat.getComponent().getClassName());
        String callId = chat.getStringExtra("callId");
        // The id is recorded at once so teardown frees the call if a later assertion fails.
        calls.add(callId);
        assertTrue(OPERATORS.contains(chat.getStringExtra("callNumber")));
        assertEquals("call_" + callId, chat.getStringExtra("call_channel"));
        // The voice call carries "0" for both extras and the video call in the busy test carries
        // "1"; the key is spelled mediaTYpe as the screen writes it.
        assertEquals("0", chat.getStringExtra("mediaTYpe"));
        assertEquals("0", chat.getStringExtra("helpMode"));

        // The chat screen ends unanswered; the 120 screen frees the call.
        shadowOf(screen).receiveResult(chat, 1001, null);
        // The wait polls the backend's event log for this call's hang_up.
        TestSupport.waitFor(() -> CallTestSupport.eventSeen("hang_up", "callId", callId));
    }

    @Test
    public void withEveryOperatorBusyTheWaitPanelShowsUntilAnotherCallHangsUp() {
        // Every operator is taken before this test's user exists, so all are busy when the screen
        // calls.
        Map<String, String> held = CallTestSupport.takeAllOperators();
        // The held ids go into calls so teardown releases them whatever happens.
        calls.addAll(held.keySet());
        main = CallTestSupport.mainScreen();
        screen = CallTestSupport.open120(main);
        screen.findViewById(R.id.tv_call_he).performClick();
        CallTestSupport.call(screen, R.id.iv_video);
        TestSupport.waitFor(() -> screen.findViewById(R.id.rel_wait).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rel_bg).getVisibility());
        assertEquals("所有话务员繁忙，请等待", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(500);
        // Half a second with no started activity shows the call waits instead of opening a chat.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Another call hangs up: its operator is sent to this call.
        String freed = held.get(calls.get(0));
        // Removing the id keeps teardown from hanging it up a second time.
        CallTestSupport.hangUp(calls.remove(0));
        Intent chat = CallTestSupport.chatStarted(screen);
        assertEquals(screen.bean.getData().getCallId(), chat.getStringExtra("callId"));
        assertEquals(freed, chat.getStringExtra("callNumber"));
        assertEquals("1", chat.getStringExtra("mediaTYpe"));
        assertEquals("1", chat.getStringExtra("helpMode"));
        // The 120 screen finishes once it has started the chat.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedPermissionsPlaceNoCall() {
        main = CallTestSupport.mainScreen();
        screen = CallTestSupport.open120(main);
        screen.findViewById(R.id.iv_call).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).getNextStartedActivity();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Index 1 is CAMERA in the order the first test asserts; denying that one permission is
        // enough for the screen to refuse.
        results[1] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertEquals("请给予APP权限,否则该功能可能无法使用", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(500);
        // Reads the user's call records of type 1 straight from the backend; an empty info array
        // means no call was created.
        String records = TestSupport.call("GET", "api/v1/call/record", ELApplication.getInstance().getAuthentication(),
                "page", "1", "limit", "10", "type", "1");
        assertEquals(0, JsonParser.parseString(records).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("info").size());
    }
}
