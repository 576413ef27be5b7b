/*
 * Holds the room screen's observable state together with two endless animations built once in the
 * constructor. The fields start at NEW and false, so a fresh screen shows an idle room. The
 * animations are handed out as the same instances every time, and BindingAdapters starts or clears
 * them on the target views as the state changes.
 */
package com.cyrador.otz.citizens.video.demo.vm;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.databinding.ObservableField;

import com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState;

/**
 * State of the room screen (activity_room): connection state, invitation link, audio and video
 * switches, and the animations shown while connecting and while ICE restarts.
 */
public class RoomProps {

    /**
     * With REVERSE, each 500 ms fade from 1 down to 0.2 is followed by a fade back, so one blink
     * takes one second.
     */
    private static final long CONNECTING_BLINK_MS = 500;
    /**
     * One full turn per second.
     */
    private static final long RESTART_ICE_TURN_MS = 1000;

    /**
     * Starts at NEW, which shows the room_state_new icon.
     */
    private final ObservableField<ConnectionState> connectionState = new ObservableField<>(ConnectionState.NEW);
    private final ObservableField<String> invitationLink = new ObservableField<>();
    private final ObservableField<Boolean> audioOnly = new ObservableField<>(Boolean.FALSE);
    private final ObservableField<Boolean> audioOnlyInProgress = new ObservableField<>(Boolean.FALSE);
    private final ObservableField<Boolean> audioMuted = new ObservableField<>(Boolean.FALSE);
    private final ObservableField<Boolean> restartIceInProgress = new ObservableField<>(Boolean.FALSE);

    /**
     * One instance each per RoomProps, reused on every start rather than recreated.
     */
    private final Animation connectingAnimation;
    private final Animation restartIceAnimation;

    public RoomProps() {
        connectingAnimation = new AlphaAnimation(1f, 0.2f);
        connectingAnimation.setDuration(CONNECTING_BLINK_MS);
        connectingAnimation.setRepeatCount(Animation.INFINITE);
        connectingAnimation.setRepeatMode(Animation.REVERSE);

        // The 0.5 pivots relative to the view's own size rotate the icon around its centre.
        restartIceAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        restartIceAnimation.setDuration(RESTART_ICE_TURN_MS);
        restartIceAnimation.setRepeatCount(Animation.INFINITE);
        // Without the linear interpolator, the default accelerate-decelerate one would make the
        // spin slow down at every full turn.
        restartIceAnimation.setInterpolator(new LinearInterpolator());
    }

    public ObservableField<ConnectionState> getConnectionState() {
        return connectionState;
    }

    public ObservableField<String> getInvitationLink() {
        return invitationLink;
    }

    public ObservableField<Boolean> getAudioOnly() {
        return audioOnly;
    }

    public ObservableField<Boolean> getAudioOnlyInProgress() {
        return audioOnlyInProgress;
    }

    public ObservableField<Boolean> getAudioMuted() {
        return audioMuted;
    }

    public ObservableField<Boolean> getRestartIceInProgress() {
        return restartIceInProgress;
    }

    public Animation getConnectingAnimation() {
        return connectingAnimation;
    }

    public Animation getRestartIceAnimation() {
        return restartIceAnimation;
    }
}
