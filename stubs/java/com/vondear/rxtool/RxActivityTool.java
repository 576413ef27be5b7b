// Stand-in for RxTool's RxActivityTool (com.vondear.rxtool): keeps the open activities and closes them all.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RxActivityTool {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Registers an activity so that it is finished with the others. Activities already gone are
     * dropped from the list here.
     */
    public static void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old.isFinishing() || old.isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Opens goal and finishes every registered activity.
     */
    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        context.startActivity(new Intent(context, goal));
        finishAllActivity();
    }

    /**
     * Finishes every registered activity and ends the process. Under Robolectric (the test host)
     * the process is left running, since ending it would end the test JVM.
     */
    public static void AppExit(Context context) {
        finishAllActivity();
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
