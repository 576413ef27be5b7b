/*
 * Helpers shared by the 120 call tests, working both through the app's screens under Robolectric
 * and directly against the backend. mainScreen and open120 bring up the call screen, call presses
 * a button and answers the permission request as granted, and chatStarted polls for the chat
 * intent that follows. For the busy cases, otherUser and makeCall place calls as a second user
 * through the HTTP API until takeAllOperators finds no operator left. hangUp releases calls by
 * emitting hang_up over Socket.IO and confirms them through eventSeen, which reads the backend's
 * stub/events log. tearDown frees the collected calls and closes the app's shared socket.
 */
package com.cyrador.otz.citizens.activity.onetwozero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.util.SingleSocket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared steps of the call tests: the main screen and its 120 button, placing a call as the user
 * does, and freeing operators through the backend's Socket.IO server.
 */
public final class CallTestSupport {

    /**
     * The private constructor leaves only the static helpers.
     */
    private CallTestSupport() {
    }

    /** A fresh logged-in user's main screen; its home tab locates and its chat client logs in. */
    public static MainActivity mainScreen() {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(300);
        return main;
    }

    /** Taps the main screen's 120 button and opens the screen it starts. */
    public static OneTwoZeroCallActivity open120(MainActivity main) {
        main.findViewById(R.id.iv_first_aid).performClick();
        return Robolectric.buildActivity(OneTwoZeroCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps voice or video and grants the permissions the screen asks for; returns what it asked. */
    public static ShadowActivity.PermissionsRequest call(OneTwoZeroCallActivity screen, int button) {
        // A click right after another is dropped until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(button).performClick();
        // The click asks for permissions rather than calling; the last request is the one
        // onRequestPermissionsResult must answer.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The permission request is started as an activity; it is not the chat.
        shadowOf(screen).getNextStartedActivity();
        // Granting on the application shadow as well means later permission checks in the screen
        // agree with the result passed in below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, in the same order; three requested
        // permissions give three granted entries.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return request;
    }

    /** Waits for the chat screen the 120 screen starts. */
    public static Intent chatStarted(OneTwoZeroCallActivity screen) {
        // The one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals; the assignment inside the condition both stores and
        // tests it.
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Registers and logs in a user at the backend without storing it in the app; its authentication. */
    public static String otherUser(String mobile) {
        TestSupport.registerUser(mobile, "123456");
        JsonObject data = JsonParser.parseString(TestSupport.call("POST", "api/v1/Auth/login", null, "mobile", mobile, "pwd", "123456",
                "mark_id", "test")).getAsJsonObject().getAsJsonObject("data");
        // The authentication is the login data's id and access_token joined by a comma; id 7 and
        // token t give "7,t".
        return data.get("id").getAsString() + "," + data.get("access_token").getAsString();
    }

    /** 1034 for another user, straight at the backend; its data. */
    public static JsonObject makeCall(String authentication) {
        // The arguments are fixed; callers read isHave, callId and callNumber from the returned
        // data.
        return JsonParser.parseString(TestSupport.call("POST", "api/v1/Call/makeCall", authentication, "address", "test",
                "accuracy", "116.4", "latitude", "39.9", "isVideo", "2", "isMe", "1")).getAsJsonObject().getAsJsonObject("data");
    }

    /** Takes every free operator with calls of another user; returns their call ids and operators. */
    public static Map<String, String> takeAllOperators() {
        String authentication = otherUser(TestSupport.newMobile());
        // LinkedHashMap keeps placement order, so the first key is the earliest held call, which
        // the busy test frees first.
        Map<String, String> held = new LinkedHashMap<>();
        while (true) {
            JsonObject data = makeCall(authentication);
            // The loop ends only when the backend answers isHave 0; that last call holds no
            // operator, so it is hung up instead of kept, and only the calls that got an operator
            // are returned.
            if (data.get("isHave").getAsInt() == 0) {
                hangUp(data.get("callId").getAsString());
                return held;
            }
            held.put(data.get("callId").getAsString(), data.get("callNumber").getAsString());
        }
    }

    /** Sends hang_up for each call as the app does, and waits until the server has the last one. */
    public static void hangUp(String... callIds) {
        hangUp(Arrays.asList(callIds));
    }

    public static void hangUp(List<String> callIds) {
        // An empty list returns before connecting, which also keeps callIds.get(size - 1) from
        // running on an empty list.
        if (callIds.isEmpty()) {
            return;
        }
        try {
            Socket socket = IO.socket("http://127.0.0.1:7033").connect();
            // connect() returns before the connection is up; this polls up to 200 times every 50
            // ms, about 10 s, and then emits even if still unconnected.
            for (int i = 0; i < 200 && !socket.connected(); i++) {
                Thread.sleep(50);
            }
            for (String id : callIds) {
                // The payload is JSON built by string concatenation and sent as a string, not as
                // an object; eventSeen accepts both forms.
                socket.emit("hang_up", "{\"callId\":\"" + id + "\"}");
            }
            // Only the last id is awaited in the event log, with the same 10 s bound, and the loop
            // ends without failing if it never appears.
            for (int i = 0; i < 200 && !eventSeen("hang_up", "callId", callIds.get(callIds.size() - 1)); i++) {
                Thread.sleep(50);
            }
            socket.disconnect();
        } catch (Exception e) {
            // Any failure to connect, sleep or emit becomes an AssertionError, so the calling test
            // fails.
            throw new AssertionError(e);
        }
    }

    /** Whether the server has received the event with that call id (from /stub/events). */
    public static boolean eventSeen(String event, String key, String value) {
        for (JsonElement e : JsonParser.parseString(TestSupport.call("GET", "stub/events", null)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Entries for other events and entries whose data is JSON null are skipped.
            if (!event.equals(o.get("event").getAsString()) || o.get("data").isJsonNull()) {
                continue;
            }
            JsonElement data = o.get("data");
            // Data may be a JSON object or a string holding JSON, as hangUp sends it; the string
            // form is parsed a second time, so "{\"callId\":\"5\"}" yields an object whose callId
            // is "5".
            JsonObject fields = data.isJsonPrimitive() ? JsonParser.parseString(data.getAsString()).getAsJsonObject() : data.getAsJsonObject();
            // Values are compared as strings, so a numeric callId matches its text.
            if (fields.has(key) && value.equals(fields.get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Frees the calls, logs the user's chat client out and closes the app's socket. */
    public static void tearDown(MainActivity main, List<String> calls) {
        // Calls are freed before the screen closes.
        hangUp(calls);
        if (main != null) {
            main.finish();
        }
        // SingleSocket is a singleton that outlives the activity, so its connection is closed here
        // explicitly.
        SingleSocket.getInstance().disConnect();
        TestSupport.settle(100);
    }
}
