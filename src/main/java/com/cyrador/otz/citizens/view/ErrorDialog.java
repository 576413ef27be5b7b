/*
 * Shows QMUI message dialogs for failed requests.
 */
package com.cyrador.otz.citizens.view;

import android.content.Context;

import com.cyrador.otz.citizens.listener.OnSureClickLitener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dialogs shown when a request goes wrong.
 */
public class ErrorDialog {

    /**
     * Tells that the request timed out. "重新发送" closes the dialog and calls the listener, which
     * sends the request again; "取消" only closes it.
     */
    public static void showTimeOut(Context context, final OnSureClickLitener onSureClickLitener) {
        // The title reads "notice" and the message reads "request timed out".
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("请求超时")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Cancel only closes the dialog and never calls the listener.
                        dialog.dismiss();
                    }
                })
                .addAction("重新发送", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // A null listener is accepted, and the resend button then only closes the
                        // dialog.
                        if (onSureClickLitener != null) {
                            onSureClickLitener.onItemClick();
                        }
                    }
                })
                .show();
    }
}
