// Stand-in for RxUI's RxDialogEditSureCancel (com.vondear.rxui.view.dialog): a dialog with one text field, sure and cancel.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The buttons do nothing until the caller sets click listeners on them.
 */
public class RxDialogEditSureCancel extends RxDialog {

    private final EditText mEditText;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout card = createCard();

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setTextColor(Color.BLACK);
        card.addView(mEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvSure = createButton("确定");
        mTvCancel = createButton("取消");
        addButtonRow(card, mTvSure, mTvCancel);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }
}
