// Stand-in for RxUI's RxShineButton (com.vondear.rxui.view.likeview.RxShineButton): a checkable star button.
package com.vondear.rxui.view.likeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A click toggles the checked state first and then calls the listener set with
 * setOnClickListener, which therefore reads the new state. Checked draws the star in colour,
 * unchecked in grey (an image set with android:src is tinted instead of drawing the star).
 */
public class RxShineButton extends ImageView {

    private static final int COLOR_CHECKED = Color.parseColor("#FFB300");
    private static final int COLOR_UNCHECKED = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private boolean checked;
    private OnClickListener listener;

    public RxShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onClick(v);
            }
        });
        applyColor();
    }

    /**
     * The animation here runs on the button itself, so the activity needs no setup.
     */
    public void init(Activity activity) {
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyColor();
    }

    /**
     * A short grow-and-back pulse.
     */
    public void showAnim() {
        animate().cancel();
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(150).start())
                .start();
    }

    private void applyColor() {
        int color = checked ? COLOR_CHECKED : COLOR_UNCHECKED;
        paint.setColor(color);
        if (getDrawable() != null) {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float outer = Math.min(w, h) / 2f;
        float inner = outer * 0.4f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outer : inner;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
