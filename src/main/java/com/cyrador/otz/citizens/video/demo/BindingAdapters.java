/*
 * Maps room, device and video state values onto images, text, visibility and animations. Each
 * static method takes a target view plus the values it depends on, and sets the view in full.
 * Because every call sets the view completely, repeated calls with new values need no cleanup by
 * the caller. render keeps the track it last attached as a view tag, so a track change detaches
 * the old sink first.
 */
package com.cyrador.otz.citizens.video.demo;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState;
import com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState;
import com.cyrador.otz.citizens.video.lib.model.DeviceInfo;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * The setters the room bindings call: each puts one value of the props on its view.
 */
public class BindingAdapters {

    public static void roomState(ImageView view, ConnectionState state, Animation connectingAnimation) {
        // Only CONNECTING starts the animation. Every other state clears it, so the blink stops as
        // soon as the state moves on.
        if (state == ConnectionState.CONNECTING) {
            view.setImageResource(R.drawable.room_state_connecting);
            // A null animation still sets the connecting icon, just without blinking.
            if (connectingAnimation != null) {
                view.startAnimation(connectingAnimation);
            }
        } else {
            if (state == ConnectionState.CONNECTED) {
                view.setImageResource(R.drawable.room_state_connected);
            } else if (state == ConnectionState.CLOSED) {
                view.setImageResource(R.drawable.room_state_closed);
            } else {
                // Covers NEW and also a null state.
                view.setImageResource(R.drawable.room_state_new);
            }
            view.clearAnimation();
        }
    }

    public static void inviteLink(TextView view, String invitationLink) {
        // A null link shows empty text instead of leaving the previous text in place.
        view.setText(invitationLink == null ? "" : invitationLink);
    }

    public static void audioMuted(ImageView view, boolean audioMuted) {
        view.setImageResource(audioMuted ? R.drawable.room_audio_muted : R.drawable.room_audio_unmuted);
    }

    /**
     * The icon follows audioOnly; the button cannot be used while a switch is in progress.
     */
    public static void hideVideos(ImageView view, boolean audioOnly, boolean audioOnlyInProgress) {
        view.setImageResource(audioOnly ? R.drawable.room_videos_hidden : R.drawable.room_videos_shown);
        // The button stays disabled until audioOnlyInProgress turns false again.
        view.setEnabled(!audioOnlyInProgress);
    }

    public static void restartIce(ImageView view, boolean restartIceInProgress, Animation animation) {
        // A null animation means nothing spins even while a restart is in progress.
        if (restartIceInProgress && animation != null) {
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

    public static void deviceMicState(ImageView view, DeviceState state) {
        if (state == DeviceState.ON) {
            view.setImageResource(R.drawable.room_mic_on);
        } else if (state == DeviceState.OFF) {
            view.setImageResource(R.drawable.room_mic_off);
        } else {
            // Covers UNSUPPORTED and also a null state. The cam and share setters follow the same
            // three-way pattern.
            view.setImageResource(R.drawable.room_mic_unsupported);
        }
    }

    public static void deviceCamState(ImageView view, DeviceState state) {
        if (state == DeviceState.ON) {
            view.setImageResource(R.drawable.room_cam_on);
        } else if (state == DeviceState.OFF) {
            view.setImageResource(R.drawable.room_cam_off);
        } else {
            view.setImageResource(R.drawable.room_cam_unsupported);
        }
    }

    /**
     * The camera can only be switched while it is on.
     */
    public static void changeCamState(ImageView view, DeviceState state) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space.
        view.setVisibility(state == DeviceState.ON ? View.VISIBLE : View.GONE);
    }

    public static void shareState(ImageView view, DeviceState state) {
        if (state == DeviceState.ON) {
            view.setImageResource(R.drawable.room_share_on);
        } else if (state == DeviceState.OFF) {
            view.setImageResource(R.drawable.room_share_off);
        } else {
            view.setImageResource(R.drawable.room_share_unsupported);
        }
    }

    public static void deviceInfo(TextView view, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            view.setText("");
            return;
        }
        // Null parts become "". For example, name "Phone" with version "12" gives "Phone 12", and
        // name "Phone" with a null version gives "Phone " trimmed to "Phone".
        String name = deviceInfo.getName() == null ? "" : deviceInfo.getName();
        String version = deviceInfo.getVersion() == null ? "" : deviceInfo.getVersion();
        view.setText((name + " " + version).trim());
    }

    /**
     * The renderer is shown only with a track, and takes the frames of the current track only.
     */
    public static void render(SurfaceViewRenderer renderer, VideoTrack track) {
        // The tag stores the track currently feeding this renderer, so the next call can detach
        // it.
        Object previous = renderer.getTag(R.id.room_video_track);
        // The comparison is by reference. Binding the same track again skips both removeSink and
        // addSink, so no sink is added twice.
        if (previous != null && previous != track) {
            ((VideoTrack) previous).removeSink(renderer);
        }
        // The new track, or null, is recorded before it is attached, so the next call can always
        // detach it.
        renderer.setTag(R.id.room_video_track, track);
        if (track != null) {
            // Adds the renderer as a sink only when the track is new to this renderer.
            if (previous != track) {
                track.addSink(renderer);
            }
            renderer.setVisibility(View.VISIBLE);
        } else {
            renderer.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder shown instead of the video when there is no track.
     */
    public static void renderEmpty(View view, VideoTrack track) {
        // This is the exact opposite of render's visibility for the same track, so either the
        // video or the placeholder is shown, never both.
        view.setVisibility(track == null ? View.VISIBLE : View.GONE);
    }
}
