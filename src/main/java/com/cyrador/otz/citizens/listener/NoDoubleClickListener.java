/*
 * Subclasses put their action in onNoDoubleClick; onClick only filters by elapsed time and
 * forwards.
 */
package com.cyrador.otz.citizens.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within MIN_CLICK_DELAY_TIME of the last one it passed
 * on, so a double tap does not run the action twice.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * A dropped click leaves this unchanged, so the delay counts from the last accepted click.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Elapsed realtime does not jump when the wall clock is changed, so the measured gap stays
        // correct.
        long currentTime = SystemClock.elapsedRealtime();
        // The first click always passes. Clicks at 5000 and 5600 ms: the second is dropped (600 <
        // 1000); one at 6000 passes (1000 >= 1000).
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
