/*
 * Checks whether the app may show notifications and, when it may not, asks the user to open the
 * app's notification settings. The check runs once per call. A dialog appears only when
 * notifications are off, and nothing is remembered between calls, so each call with notifications
 * off shows the dialog again.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 通知权限
 */
public class NotificationUtil {

    /**
     * When the app's notifications are off, asks whether to open the app's notification settings
     * and opens them on yes. Nothing happens when they are on.
     */
    public static void checkNotificationEnable(final Context context) {
        // NotificationManagerCompat answers for this app's package, so the result covers the app
        // as a whole rather than a single channel.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (enabled) {
            return;
        }
        // The title reads "notice", and the message warns that help calls and platform
        // announcements will not arrive. The buttons are "cancel" and "go to settings".
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("通知权限未开启，将收不到呼救消息和平台公告，是否前往设置开启？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Cancel only closes the dialog, and the permission stays off.
                        dialog.dismiss();
                    }
                })
                .addAction("去设置", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // EXTRA_APP_PACKAGE tells the settings screen which app's page to open;
                        // without it the screen has no app to show.
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        // The context may not be an Activity, and starting an activity from a
                        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .create()
                .show();
    }
}
