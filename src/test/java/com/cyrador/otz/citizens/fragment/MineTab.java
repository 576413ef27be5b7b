/*
 * Sets up the fixture the mine-tab tests share. The constructor stores a logged-in fresh account,
 * starts MainActivity, taps the mine tab and picks the MineFragment out of the fragment manager,
 * so view() can search that fragment's layout. The static helpers follow navigation from there.
 * click idles the main looper after a tap, started pops the next started intent and checks its
 * class, follow builds that screen, and returned hands a finished screen's result back to the
 * activity that started it.
 */
package com.cyrador.otz.citizens.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.TestSupport;
import com.cyrador.otz.citizens.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a fresh account stored as the login screen stores it, the main screen started on its mine tab; and
 * following the screens the user opens from there.
 */
public final class MineTab {

    public static final String PWD = "123456";

    public final Application app = RuntimeEnvironment.getApplication();
    public final String mobile = TestSupport.newMobile();
    public final MainActivity main;
    /**
     * Stays null if no MineFragment is attached, in which case view() throws.
     */
    public MineFragment fragment;

    public MineTab() {
        TestSupport.loggedIn(app, mobile, PWD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.mine));
        // If several MineFragments were present, the loop keeps the last one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                fragment = (MineFragment) f;
            }
        }
    }

    /** The name the backend gives a new account. */
    public String name() {
        // substring(7) keeps the characters from index 7 on; for an 11-digit mobile such as
        // 13800001234 that gives 1234.
        return "用户" + mobile.substring(7);
    }

    public View view(int id) {
        // Searches only the fragment's view, so an id that also exists on another tab resolves to
        // the mine tab's copy.
        return fragment.getView().findViewById(id);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes no second click before that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The intent of the screen the activity started last, checked to be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the intent, so consecutive calls see consecutive starts;
        // if nothing was started, reading its component throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the activity started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Hands the result of the finished screen to the one that started it with that intent. */
    public static void returned(Activity to, Intent request, Activity screen) {
        // Waits until the screen has called finish so its result code and intent are final, then
        // delivers them to the starter as the result of that request intent.
        TestSupport.waitFor(screen::isFinishing);
        shadowOf(to).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
