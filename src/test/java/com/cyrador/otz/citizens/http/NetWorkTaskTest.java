/*
 * Exercises NetWorkTask along each way a reply can end. Code 200 passes the id and body to the
 * INetWorkCallBack, while other codes are handled inside the task with a toast. An empty body or a
 * refused connection shows an error, and a silent server brings up a ten-second time-out dialog
 * whose retry sends again. Every callback is recorded in results as "id body", so an empty results
 * list proves a path stayed out of the callback. Loopback ServerSockets play the refused and
 * silent servers, and acceptInto collects their connections on a daemon thread.
 */
package com.cyrador.otz.citizens.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 25, the request layer, against the backend stand-in. The empty-body, refused and time-out
 * paths need a URL that no request id maps to, so those tests hand it to sendRequest, the method
 * execute calls with the id's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkTaskTest {

    /**
     * A thread-safe list, because the test thread polls it while replies add to it.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Joins id and body with a space, for example "1029 {...}" for MY_INFORMATION.
     */
    private final INetWorkCallBack callBack = (id, result) -> results.add(id + " " + result);

    @Test
    public void code200ReachesTheCallbackAndOtherCodesGoToDoErrorCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), TestSupport.newMobile(), "net12345");
        new NetWorkTask(callBack, activity).execute(UrlIds.MY_INFORMATION, new HashMap<String, String>(), HttpConstantValue.TYPE_GET);
        TestSupport.waitFor(() -> !results.isEmpty());
        // Passing the entry as the message prints the whole body if the prefix check fails.
        assertTrue(results.get(0), results.get(0).startsWith("1029 {\"code\":\"200\""));

        // The same request with a token the backend does not know: code 401.
        ELApplication.getInstance().setAuthentication("1", "wrong");
        new NetWorkTask(callBack, activity).execute(UrlIds.MY_INFORMATION, new HashMap<String, String>(), HttpConstantValue.TYPE_GET);
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, results.size());
    }

    @Test
    public void emptyBodyShowsTheRetryTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called directly with a URL that no request id maps to; the id still travels with the
        // request.
        new NetWorkTask(callBack, activity).sendRequest(UrlIds.UPDATE_USER, HttpConstantValue.TYPE_POST,
                UrlStrings.DOMAIN + "stub/empty", new HashMap<String, String>());
        TestSupport.waitFor(() -> "请求异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The empty reply never reaches the callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void refusedConnectionTurnsTheLoadingDialogIntoTheFailTip() throws IOException {
        int closedPort;
        // Binding port 0 lets the system choose a free port. Closing the socket at once leaves
        // that port with no listener, so the request's connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With true as the third argument, the task shows a loading dialog at once, which the next
        // line picks up.
        NetWorkTask task = new NetWorkTask(callBack, activity, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        task.sendRequest(UrlIds.UPDATE_USER, HttpConstantValue.TYPE_GET, "http://127.0.0.1:" + closedPort + "/", new HashMap<String, String>());

        // The fail tip is a new dialog; waiting for the latest dialog to change avoids checking
        // the loading dialog by mistake.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请求异常"));
        assertTrue(!loading.isShowing() && results.isEmpty());
    }

    @Test
    public void afterTenSecondsTheTimeOutDialogSendsTheRequestAgain() throws IOException {
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        // This server accepts but never writes, so the request hangs until the time-out. The
        // backlog of 5 leaves room for the retried connection.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            acceptInto(silent, accepted);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            NetWorkTask task = new NetWorkTask(callBack, activity, true);
            // What execute sets before sending, with a URL that never answers.
            task.requestCode = UrlIds.UPDATE_USER;
            task.type = HttpConstantValue.TYPE_GET;
            task.map = new HashMap<>();
            task.url = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            task.sendRequest(task.requestCode, task.type, task.url, task.map);
            // Waiting for the accept makes sure the request is in flight before the clock is
            // advanced.
            TestSupport.waitFor(() -> accepted.size() == 1);

            // idleFor moves the main looper's clock ten seconds on and runs what became due,
            // bringing up the time-out dialog without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Dialog timeOut = ShadowDialog.getLatestDialog();
            assertNotNull(findText(timeOut.getWindow().getDecorView(), "请求超时"));
            findText(timeOut.getWindow().getDecorView(), "重新发送").performClick();
            // The retry opens a second connection; the time-out dialog is closed and nothing has
            // called back yet.
            TestSupport.waitFor(() -> accepted.size() == 2);
            assertTrue(!timeOut.isShowing() && results.isEmpty());
            // Both connections answer now: the first request was given up, so the callback runs once.
            for (Socket socket : accepted) {
                try {
                    // Content-Length 14 is the byte length of {"code":"200"}; Connection: close
                    // ends each reply after its body.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 14\r\nConnection: close\r\n\r\n"
                            + "{\"code\":\"200\"}").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // closed by the app
                }
            }
            TestSupport.waitFor(() -> !results.isEmpty());
            // settle leaves time for a late callback from the first connection; the count staying
            // at 1 shows that answer was dropped.
            TestSupport.settle(1000);
            assertEquals(1, results.size());
            for (Socket socket : accepted) {
                socket.close();
            }
        }
    }

    @Test
    public void leavingTheScreenDropsTheTimeOutAndTheRequest() throws IOException {
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            acceptInto(silent, accepted);

            // A ComponentActivity gives the task a lifecycle it can follow. Destroying it before
            // the ten seconds pass leaves the loading dialog as the latest one, so no time-out
            // dialog appears.
            ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
            NetWorkTask task = new NetWorkTask(callBack, screen.get(), true);
            Dialog loading = ShadowDialog.getLatestDialog();
            task.sendRequest(UrlIds.UPDATE_USER, HttpConstantValue.TYPE_GET, "http://127.0.0.1:" + silent.getLocalPort() + "/", new HashMap<String, String>());
            TestSupport.waitFor(() -> accepted.size() == 1);

            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertSame(loading, ShadowDialog.getLatestDialog());
            // The app closes the connection: the request is given up.
            accepted.get(0).setSoTimeout(5000);
            accepted.get(0).getInputStream().readAllBytes();
            accepted.get(0).close();
        }
    }

    /** Accepts every connection to that server into the list, until the server closes. */
    private static void acceptInto(ServerSocket silent, List<Socket> accepted) {
        // Loops until accept throws, which happens when try-with-resources closes the server. The
        // thread is a daemon so that a blocked acceptor cannot keep the JVM alive.
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    accepted.add(silent.accept());
                }
            } catch (IOException e) {
                // closed at the end of the test
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given string
     * exactly, and returns the first match in child order, or null.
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
}
