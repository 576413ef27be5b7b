// Stand-in for RxUI's RxDialogSureCancel (com.vondear.rxui.view.dialog): a confirm dialog with logo, title, content, sure and cancel.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The buttons do nothing until a listener is set; the listeners close the dialog themselves.
 */
public class RxDialogSureCancel extends RxDialog {

    private final ImageView mIvLogo;
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout card = createCard();

        mIvLogo = new ImageView(context);
        int icon = context.getApplicationInfo().icon;
        if (icon != 0) {
            mIvLogo.setImageResource(icon);
        }
        card.addView(mIvLogo, new LinearLayout.LayoutParams(dp(48), dp(48)));

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(0, dp(8), 0, 0);
        card.addView(mTvTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(context);
        mTvContent.setTextSize(15);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setPadding(0, dp(12), 0, 0);
        card.addView(mTvContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvSure = createButton("确定");
        mTvCancel = createButton("取消");
        addButtonRow(card, mTvSure, mTvCancel);
    }

    public ImageView getLogoView() {
        return mIvLogo;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getContentView() {
        return mTvContent;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
