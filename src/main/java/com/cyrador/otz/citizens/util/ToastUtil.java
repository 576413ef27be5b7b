/*
 * Static helpers that show brief feedback either as a Toast or as a Snackbar.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages to the user.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        // LENGTH_SHORT keeps the toast up for the platform's short duration.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A short Snackbar at the bottom of the given view's layout.
     */
    public static void showSnakeBar(View view, String text) {
        // Snackbar.make needs a view that is attached to a window, so it can find a parent to show
        // in.
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
