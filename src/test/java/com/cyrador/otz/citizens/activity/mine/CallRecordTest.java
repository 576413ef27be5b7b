/*
 * Checks the call records screen opened from the mine tab: its two tabs, the 120 calls and the
 * help requests, each with a CallRecordFragment list. The first test drives calls through
 * CallTestSupport against the backend: operators are taken, calls are placed and hung up, and a
 * help request is posted. It then reads the rows from each tab's adapter. The other tests build
 * the screen directly and check that a reattached tab does not duplicate records and that a reused
 * row view is rebound. Call ids gathered in calls, together with main, go to
 * CallTestSupport.tearDown after each test.
 */
package com.cyrador.otz.citizens.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.onetwozero.CallTestSupport;
import com.cyrador.otz.citizens.fragment.CallRecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 18: the mine tab's call records row opens two tabs, the 120 calls and the help requests.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordTest {

    /**
     * Set only by the first test; the other tests leave it null when tearDown runs.
     */
    private MainActivity main;
    /**
     * Ids of calls and operators taken during a test, handed to tearDown.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        CallTestSupport.tearDown(main, calls);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordsShowTheCallsAndTheHelpRequestsOnTheirTabs() {
        main = CallTestSupport.mainScreen();
        String auth = ELApplication.getInstance().getAuthentication();
        // A call no operator took, then one an operator took, each hung up; then a help request.
        calls.addAll(CallTestSupport.takeAllOperators().keySet());
        // All operators are held at this point, so this call waits unanswered. Hanging up the
        // collected calls then frees an operator for the next call.
        String waiting = CallTestSupport.makeCall(auth).get("callId").getAsString();
        CallTestSupport.hangUp(waiting);
        CallTestSupport.hangUp(calls);
        String taken = CallTestSupport.makeCall(auth).get("callId").getAsString();
        calls.add(taken);
        CallTestSupport.hangUp(taken);
        TestSupport.call("POST", "api/v1/call/help", auth, "address", "test", "accuracy", "116.4", "latitude", "39.9");

        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.rel_call_record).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CallRecordActivity records = Robolectric.buildActivity(CallRecordActivity.class, next).setup().get();
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        assertEquals("120呼叫", tabs.getTabAt(0).getText().toString());
        assertEquals("一键求助", tabs.getTabAt(1).getText().toString());

        ListView[] lists = new ListView[2];
        // Each fragment's "position" argument gives its tab index, so lists[0] is the 120 list and
        // lists[1] the help list.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallRecordFragment) {
                lists[f.getArguments().getInt("position")] = f.getView().findViewById(R.id.list_view);
            }
        }
        // Two 120 calls and one help request are expected before any row is read.
        TestSupport.waitFor(() -> lists[0].getCount() == 2 && lists[1].getCount() == 1);

        // Row 0 is the answered call, whose source shows the duration as 时长:mm:ss; row 1 is the
        // unanswered one.
        View took = lists[0].getAdapter().getView(0, null, lists[0]);
        assertEquals("呼叫成功", text(took, R.id.tv_call_state));
        assertTrue(text(took, R.id.tv_call_source).matches("语音呼叫 \\(时长:\\d\\d:\\d\\d\\)"));
        View missed = lists[0].getAdapter().getView(1, null, lists[0]);
        assertEquals("未接通", text(missed, R.id.tv_call_state));
        assertTrue(text(missed, R.id.tv_call_source).startsWith("语音呼叫"));
        View help = lists[1].getAdapter().getView(0, null, lists[1]);
        assertEquals("呼叫成功", text(help, R.id.tv_call_state));
        assertEquals("一键求助", text(help, R.id.tv_call_source));
    }

    /** Opens the call records screen; the fragment of that tab. */
    private static Fragment openTab(int position) {
        // Built with no intent; returns the fragment whose "position" argument matches, or null if
        // there is none.
        CallRecordActivity records = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) {
                return f;
            }
        }
        return null;
    }

    private static ListView listOf(Fragment tab) {
        return tab.getView().findViewById(R.id.list_view);
    }

    @Test
    public void aRecreatedTabShowsEachRecordOnce() {
        String auth = TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "123456");
        TestSupport.call("POST", "api/v1/call/help", auth, "address", "test", "accuracy", "116.4", "latitude", "39.9");
        Fragment help = openTab(1);
        TestSupport.waitFor(() -> listOf(help).getCount() == 1);
        // Detaching and reattaching recreates the fragment's view and reloads it. After
        // settle(1000) the single help request must still appear once, not appended a second time.
        help.getParentFragmentManager().beginTransaction().detach(help).commitNow();
        help.getParentFragmentManager().beginTransaction().attach(help).commitNow();
        TestSupport.settle(1000);
        assertEquals(1, listOf(help).getCount());
    }

    @Test
    public void aVideoCallRowShowsItsOwnStateWhenARowIsReused() {
        String auth = TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "123456");
        // A voice call still waiting for an operator, then a video call no operator took.
        calls.addAll(CallTestSupport.takeAllOperators().keySet());
        calls.add(CallTestSupport.makeCall(auth).get("callId").getAsString());
        // The video call is placed with a direct makeCall request that passes isVideo and isMe as
        // "1".
        String video = JsonParser.parseString(TestSupport.call("POST", "api/v1/Call/makeCall", auth, "address", "test", "accuracy", "116.4",
                "latitude", "39.9", "isVideo", "1", "isMe", "1")).getAsJsonObject().getAsJsonObject("data").get("callId").getAsString();
        CallTestSupport.hangUp(video);
        ListView list = listOf(openTab(0));
        TestSupport.waitFor(() -> list.getCount() == 2);
        // Row 1, the voice call waiting for an operator, shows 呼叫成功. Passing that view as
        // convertView for row 0, the unanswered video call, must change it to 未接通, so the state is
        // set on each bind.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("呼叫成功", text(row, R.id.tv_call_state));
        list.getAdapter().getView(0, row, list);
        assertEquals("未接通", text(row, R.id.tv_call_state));
    }
}
