/*
 * Helpers shared by the Robolectric tests. Two of them pump the main looper while network replies
 * come in on other threads. The rest make direct HTTP calls to the test backend to register
 * accounts, read sent SMS codes and store a login as the app would. Because the tests run the main
 * looper by hand with idle(), both waiting helpers poll in a loop. loggedIn writes to SpUtil and
 * ELApplication, so it must run before the screen under test is built.
 */
package com.cyrador.otz.citizens;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyrador.otz.citizens.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: waiting for the app's network callbacks on the main looper, and talking to the backend
 * stand-in directly (its SMS outbox, setting up accounts).
 */
public final class TestSupport {

    public static final String BACKEND = "https://backend.example:7032/";

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 seconds; the looper runs before each check, so a
        // condition met by queued work passes on the first round.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network answers arrive and runs the main looper for a while. */
    public static void settle(long millis) {
        // Unlike waitFor this always takes the whole time; the final idle runs work posted during
        // the last sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request to the backend stand-in; params are name, value pairs sent as a form (POST) or query (GET). */
    public static String call(String method, String path, String authentication, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params must alternate name and value; an odd count makes params[i + 1] throw,
            // surfacing as an AssertionError. Only values are URL-encoded, so a value "a b" goes
            // as a+b.
            for (int i = 0; i < params.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            // GET puts the form after a question mark; other methods carry it only as a POST body.
            String url = BACKEND + path + ("GET".equals(method) && form.length() > 0 ? "?" + form : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (authentication != null) {
                connection.setRequestProperty("authentication", authentication);
            }
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Status 400 and above read the error stream, so a refusal's body is returned rather
            // than thrown; I/O failures become AssertionErrors.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A mobile number no test has used yet. */
    public static String newMobile() {
        // nextInt(899999999) gives 0 to 899999998, so numbers run from 13100000000 to 13999999998,
        // always eleven digits; they are random and not checked against earlier ones.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    /** The code the backend stand-in's SMS gateway sent to that mobile for that type. */
    public static String sms(String mobile, String type) {
        // trim drops whitespace around the code in the reply body.
        return call("GET", "stub/sms", null, "mobile", mobile, "type", type).trim();
    }

    /** Registers an account at the backend stand-in, as the register screen does. */
    public static void registerUser(String mobile, String pwd) {
        // The code request must come first, since register sends the code that sms reads back for
        // type 5.
        call("POST", "api/v1/Auth/smsCode", null, "mobile", mobile, "type", "5", "mark_id", "test");
        call("POST", "api/v1/Auth/register", null, "mobile", mobile, "pwd", pwd, "code", sms(mobile, "5"));
    }

    /** Registers and logs in an account, stored as the login screen stores it; returns its authentication. */
    public static String loggedIn(Context context, String mobile, String pwd) {
        registerUser(mobile, pwd);
        // Reads the login reply's data object; a JSON null name becomes an empty name.
        JsonObject data = JsonParser.parseString(call("POST", "api/v1/Auth/login", null, "mobile", mobile, "pwd", pwd, "mark_id", "test"))
                .getAsJsonObject().getAsJsonObject("data");
        SpUtil.setUserName(context, data.get("name").isJsonNull() ? "" : data.get("name").getAsString());
        SpUtil.setUserId(context, data.get("id").getAsString());
        SpUtil.setMobile(context, mobile);
        SpUtil.setUserToken(context, data.get("access_token").getAsString());
        SpUtil.setIsLogin(context, true);
        // Also sets the in-memory authentication, so requests in this process carry the new
        // session; the tests compare it with user id and token joined by a comma.
        ELApplication.getInstance().setAuthentication(data.get("id").getAsString(), data.get("access_token").getAsString());
        return ELApplication.getInstance().getAuthentication();
    }

    /** The first TextView under root (a screen's or a dialog's decor view) showing exactly that text, or null. */
    public static android.widget.TextView viewWithText(android.view.View root, String text) {
        // Searches depth first, parent before children, returning the first match in child order;
        // only exact text counts.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
