// Stand-in for RxUI's dialog base (com.vondear.rxui.view.dialog.RxDialog): a plain dialog without title bar or frame.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The window has no title and a transparent background, so the content view sets the look.
 * Subclasses build their views in code with the helpers below.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A vertical white card with rounded corners, 280 dp wide, set as the content view.
     */
    protected LinearLayout createCard() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(16), dp(16), dp(16), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        setContentView(card, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    /**
     * A row of the sure and cancel buttons, sharing the width, added to the card.
     */
    protected void addButtonRow(LinearLayout card, TextView sure, TextView cancel) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(16);
        card.addView(row, rowParams);
        for (TextView button : new TextView[]{sure, cancel}) {
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            button.setPadding(0, dp(12), 0, dp(12));
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        sure.setTextColor(Color.parseColor("#1E88E5"));
        cancel.setTextColor(Color.parseColor("#808080"));
    }

    protected TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setClickable(true);
        return button;
    }
}
