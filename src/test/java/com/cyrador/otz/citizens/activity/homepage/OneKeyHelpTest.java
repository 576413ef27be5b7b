/*
 * Tests the one-key help screen reached from the home tab. openHelp clicks the entry on a
 * MainActivity obtained from CallTestSupport and builds OneKeyHelpActivity from the intent that
 * click started. The screen counts down from five and then sends help. The tests follow the
 * countdown text, which of the card_view, send_successful and send_error panels is visible, and
 * the toasts. They also check the backend records and events reached through TestSupport.call and
 * CallTestSupport.eventSeen. tearDown clears the city property, destroys the help screen if one
 * was opened, and passes the main screen to CallTestSupport.tearDown with no call ids.
 */
package com.cyrador.otz.citizens.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.onetwozero.CallTestSupport;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneKeyHelpTest {

    private MainActivity main;
    /**
     * Stays null until openHelp runs; tearDown checks for that before destroying it.
     */
    private ActivityController<OneKeyHelpActivity> help;

    @After
    public void tearDown() {
        System.clearProperty("stub.location.city");
        if (help != null) {
            help.pause().stop().destroy();
        }
        // The list of call ids is empty because none of these tests opens a call screen.
        CallTestSupport.tearDown(main, Collections.emptyList());
    }

    /** The home tab's one-key help entry opens the screen. */
    private OneKeyHelpActivity openHelp() {
        main.findViewById(R.id.lay_launch_aid).performClick();
        help = Robolectric.buildActivity(OneKeyHelpActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return help.get();
    }

    private static boolean shown(OneKeyHelpActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void countsFiveToOneThenSendsHelpAndTellsTheServer() {
        main = CallTestSupport.mainScreen();
        // An urgent contact who is a user is the one the help goes to.
        String contactMobile = TestSupport.newMobile();
        // otherUser returns a comma-separated string; its first field is the user id later matched
        // against the help event's reciveUser.
        String contactId = CallTestSupport.otherUser(contactMobile).split(",")[0];
        String auth = ELApplication.getInstance().getAuthentication();
        // Three backend calls make the contact an urgent one: add it to the address book, read
        // back its book id, then mark that id as an emergency contact with a relation.
        TestSupport.call("POST", "api/v1/Contact/actions", auth, "name", "helper", "mobile", contactMobile);
        // Takes the first row of the type 1 list, because the new user's book holds only the
        // contact just added.
        String bookId = JsonParser.parseString(TestSupport.call("GET", "api/v1/Contact/index", auth, "page", "1", "limit", "10", "type", "1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("info").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.call("POST", "api/v1/Contact/emergency", auth, "sex", "1", "relation_ship", "friend", "relation_id", bookId);

        OneKeyHelpActivity screen = openHelp();
        TextView number = screen.findViewById(R.id.tv_number);
        List<String> seen = new ArrayList<>();
        // Records each distinct value of the countdown text while polling and skips repeats, so
        // the list shows the order of the steps rather than how often they were polled.
        TestSupport.waitFor(() -> {
            String n = number.getText().toString();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(n)) {
                seen.add(n);
            }
            return shown(screen, R.id.send_successful);
        });

        // Exactly five distinct values, 5 down to 1, with no gap or repeat before the success
        // panel appears.
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), seen);
        assertEquals(View.GONE, screen.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.send_error).getVisibility());
        assertEquals("求助信息已发送", ShadowToast.getTextOfLatestToast());
        // The help event must name the urgent contact's user id as its receiver, which shows the
        // help went to that contact.
        TestSupport.waitFor(() -> CallTestSupport.eventSeen("help", "reciveUser", contactId));
    }

    @Test
    public void withoutALocationTheErrorCardShowsAndSendAgainSendsAgain() {
        // No usable fix: the home tab stores no location, so 1023 is refused.
        System.setProperty("stub.location.city", "");
        main = CallTestSupport.mainScreen();
        OneKeyHelpActivity screen = openHelp();
        TestSupport.waitFor(() -> shown(screen, R.id.send_error));
        assertEquals("未获取到您的位置，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.send_successful).getVisibility());
        // The countdown row is hidden as well, so no count is shown while the error card is up.
        assertEquals(View.GONE, screen.findViewById(R.id.rel_number).getVisibility());

        // A fix arrives through the home tab's locate button, then send again.
        System.clearProperty("stub.location.city");
        // Clearing the property alone does not store a fix; the locate button makes the home tab
        // fetch one again before the retry.
        main.findViewById(R.id.iv_location).performClick();
        TestSupport.settle(100);
        screen.findViewById(R.id.send_again).performClick();
        // Send again switches back to the counting card at once and hides the error, before the
        // new send finishes.
        assertTrue(shown(screen, R.id.card_view));
        assertEquals(View.GONE, screen.findViewById(R.id.send_error).getVisibility());
        TestSupport.waitFor(() -> shown(screen, R.id.send_successful));
        assertEquals(View.GONE, screen.findViewById(R.id.send_error).getVisibility());
    }

    @Test
    public void cancelStopsTheCountdownAndNothingIsSent() {
        main = CallTestSupport.mainScreen();
        OneKeyHelpActivity screen = openHelp();
        TextView number = screen.findViewById(R.id.tv_number);
        // Waits until the count has moved once, to 4, so cancel interrupts a countdown that is
        // already running.
        TestSupport.waitFor(() -> "4".equals(number.getText().toString()));
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());

        // Settles well past what is left of the count, so a send would have happened if the
        // countdown had kept going.
        TestSupport.settle(6000);
        // The number is still 4, which shows the countdown stopped when cancel was pressed.
        assertEquals("4", number.getText().toString());
        String records = TestSupport.call("GET", "api/v1/call/record", ELApplication.getInstance().getAuthentication(),
                "page", "1", "limit", "10", "type", "2");
        // The new user's call record list stays empty, showing that no help was sent.
        assertEquals(0, JsonParser.parseString(records).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("info").size());
    }
}
