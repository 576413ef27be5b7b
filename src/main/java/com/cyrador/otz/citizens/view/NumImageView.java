/*
 * An AppCompatImageView subclass that adds no behavior of its own.
 */
package com.cyrador.otz.citizens.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The bell of the home and mine tabs: an ImageView used through the layouts. The unread state is
 * shown by a separate dot view beside it, so this view draws only its image.
 */
public class NumImageView extends AppCompatImageView {

    public NumImageView(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation uses when the view is declared in XML.
     */
    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes defStyleAttr through, so a theme style attribute can supply default attributes.
     */
    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
