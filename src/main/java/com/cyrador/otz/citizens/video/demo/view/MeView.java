/*
 * A FrameLayout that inflates the view_me layout into itself when constructed.
 */
package com.cyrador.otz.citizens.video.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyrador.otz.citizens.databinding.ViewMeBinding;

/**
 * The local participant's view in the room: it holds the view_me layout through ViewMeBinding.
 */
public class MeView extends FrameLayout {

    public MeView(Context context) {
        // Code-created instances go through the two-argument constructor with no attributes.
        this(context, null);
    }

    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated layout becomes a child of this FrameLayout. The
        // returned binding is not kept.
        ViewMeBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
