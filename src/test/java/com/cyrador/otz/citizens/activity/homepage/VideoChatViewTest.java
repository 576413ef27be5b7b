/*
 * Tests the chat screen opened for a 120 call. openChat goes from the main screen to the 120 call
 * screen and places a voice or video call with the given button. It then logs an RTM client in as
 * the operator under the callNumber extra, and only after that builds VideoChatViewActivity. The
 * operator's listener parses every peer text as JSON into received. operatorSays sends plain texts
 * back to the user's token, so the tests can answer the call and hang up. ShadowMediaPlayer hooks
 * capture the ringtone player. tearDown logs the operator out, destroys the chat screen unless a
 * test already did, and passes the call id to CallTestSupport.tearDown.
 */
package com.cyrador.otz.citizens.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.onetwozero.CallTestSupport;
import com.cyrador.otz.citizens.activity.onetwozero.OneTwoZeroCallActivity;
import com.cyrador.otz.citizens.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoChatViewTest {

    private MainActivity main;
    private OneTwoZeroCallActivity callScreen;
    private Intent chatIntent;
    private ActivityController<VideoChatViewActivity> chat;
    /** The operator's RTM client and the texts it received. */
    private RtmClient operator;
    private final List<JsonObject> received = new ArrayList<>();
    /**
     * Holds the most recently created MediaPlayer, which the tests treat as the ringtone.
     */
    private MediaPlayer ringtone;

    @Before
    public void setUp() {
        // Any data source plays, so the ringtone can be watched.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each new player replaces the previous one, so ringtone is always the last player
        // created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtone = player);
    }

    @After
    public void tearDown() {
        if (operator != null) {
            operator.logout(null);
        }
        // The third test destroys the screen itself; isDestroyed keeps the lifecycle from being
        // run again on it.
        if (chat != null && !chat.get().isDestroyed()) {
            chat.pause().stop().destroy();
        }
        // chatIntent is null when openChat failed before a chat started, and then no call id is
        // passed.
        CallTestSupport.tearDown(main, chatIntent == null ? Collections.emptyList() : Arrays.asList(chatIntent.getStringExtra("callId")));
    }

    /** A 120 call from the main screen's button; the operator it reaches logs in to RTM; the chat screen opens. */
    private VideoChatViewActivity openChat(int button) throws Exception {
        main = CallTestSupport.mainScreen();
        callScreen = CallTestSupport.open120(main);
        CallTestSupport.call(callScreen, button);
        chatIntent = CallTestSupport.chatStarted(callScreen);
        // The operator logs in before the chat screen is built, so the first invitation the screen
        // sends reaches it.
        operator = loggedInOperator(chatIntent.getStringExtra("callNumber"));
        chat = Robolectric.buildActivity(VideoChatViewActivity.class, chatIntent).setup();
        return chat.get();
    }

    private RtmClient loggedInOperator(String id) throws Exception {
        RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "operator", new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                // Every incoming text is expected to be JSON; a plain text here would throw inside
                // the callback.
                received.add(JsonParser.parseString(message.getText()).getAsJsonObject());
            }

            @Override
            public void onTokenExpired() {
            }
        });
        client.login(null, id, null);
        TestSupport.settle(50);
        return client;
    }

    private void operatorSays(String text) {
        RtmMessage message = operator.createMessage();
        message.setText(text);
        // The message goes to the peer whose id is the user token from SpUtil, where the chat
        // screen is expected to receive it.
        operator.sendMessageToPeer(SpUtil.getUserToken(RuntimeEnvironment.getApplication()), message, new SendMessageOptions(), null);
        TestSupport.settle(50);
    }

    @Test
    public void theOperatorGetsTheInvitationUntilItAnswersAndItsHangUpEndsWith1002() throws Exception {
        VideoChatViewActivity screen = openChat(R.id.iv_call);
        // A voice call keeps the video container hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.remote_video_view_container).getVisibility());
        TestSupport.waitFor(() -> received.size() >= 1);
        JsonObject invitation = received.get(0);
        // The invitation carries callState "0", the call id as calleeID and the user's mobile as
        // phone.
        assertEquals("0", invitation.get("callState").getAsString());
        assertEquals(chatIntent.getStringExtra("callId"), invitation.get("calleeID").getAsString());
        assertEquals(SpUtil.getMobile(screen), invitation.get("phone").getAsString());
        assertTrue(ringtone.isPlaying());

        // Re-sent every 5 s until answered.
        TestSupport.waitFor(() -> received.size() >= 2);
        operatorSays("1");
        // The answer "1" stops the ringtone and hides the listening tip.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(ringtone).getState());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_listener_tip).getVisibility());
        int sent = received.size();
        // 5500 ms is longer than one 5 s resend period, so an unchanged count shows the resending
        // stopped once the call was answered.
        TestSupport.settle(5500);
        assertEquals(sent, received.size());

        operatorSays("2");
        assertTrue(screen.isFinishing());
        // The operator's "2" finishes the screen with result 1002; compare the user's own hang-up
        // below, which ends with 1001.
        assertEquals(1002, shadowOf(screen).getResultCode());

        // Back on the 120 screen the call is hung up at the server.
        shadowOf(callScreen).receiveResult(chatIntent, 1002, null);
        TestSupport.waitFor(() -> CallTestSupport.eventSeen("hang_up", "callId", chatIntent.getStringExtra("callId")));
    }

    @Test
    public void theHangUpButtonTellsTheOperatorAndEndsUnansweredWith1001() throws Exception {
        VideoChatViewActivity screen = openChat(R.id.iv_video);
        // A video call shows the local preview and the camera switch.
        ViewGroup container = screen.findViewById(R.id.remote_video_view_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // For a video call the first child of the container is the local preview surface.
        assertTrue(container.getChildAt(0) instanceof SurfaceView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_switch_camera).getVisibility());
        screen.findViewById(R.id.btn_switch_camera).performClick();
        TestSupport.waitFor(() -> received.size() >= 1);

        screen.findViewById(R.id.btn_end_call).performClick();
        TestSupport.settle(50);
        JsonObject last = received.get(received.size() - 1);
        // The last message is the user's hang-up: callState "2", with mediaType "1" for this video
        // call.
        assertEquals("2", last.get("callState").getAsString());
        assertEquals("1", last.get("mediaType").getAsString());
        assertTrue(screen.isFinishing());
        // An unanswered call ended from the button finishes with 1001.
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    @Test
    public void aClosedCallScreenNoLongerHearsTheOperator() throws Exception {
        VideoChatViewActivity screen = openChat(R.id.iv_call);
        TestSupport.waitFor(() -> received.size() >= 1);
        screen.findViewById(R.id.btn_end_call).performClick();
        // The screen is destroyed before the operator answers, so the answer has no screen left to
        // handle it.
        chat.pause().stop().destroy();
        operatorSays("1");
        // The tip is still visible, showing that the closed screen did not act on the answer.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_listener_tip).getVisibility());
    }
}
