/*
 * Checks the generated data-binding classes of the video room: each binding inflates its layout,
 * nested bindings are wired in, and views track the observable fields of RoomProps, MeProps and
 * PeerProps. Each test sets a props object, applies it synchronously with executePendingBindings
 * and asserts, then changes fields and applies again, so a field change the binding misses shows
 * up as a stale view. Icons are compared through the drawable resource id that Robolectric
 * records. FakeTrack captures the sink a binding attaches, so video wiring can be checked without
 * native code.
 */
package com.cyrador.otz.citizens.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.vm.MeProps;
import com.cyrador.otz.citizens.video.demo.vm.PeerProps;
import com.cyrador.otz.citizens.video.demo.vm.RoomProps;
import com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState;
import com.cyrador.otz.citizens.video.lib.model.DeviceInfo;
import com.cyrador.otz.citizens.video.lib.model.Info;
import com.cyrador.otz.citizens.video.lib.model.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * Job 23: the room's bindings inflate their layouts and show their props, following changes of the props' fields.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from; the view must
        // already have a drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A video track without the native library: it only records the sinks it is given. */
    private static class FakeTrack extends VideoTrack {
        VideoSink sink;

        FakeTrack() {
            // 1L is passed as the native handle; only the overridden sink methods are used here.
            super(1L);
        }

        @Override
        public void addSink(VideoSink sink) {
            this.sink = sink;
        }

        @Override
        public void removeSink(VideoSink sink) {
            // Removal clears the field only when the same sink is given; a different sink leaves
            // the recorded one in place.
            this.sink = this.sink == sink ? null : this.sink;
        }
    }

    @Test
    public void eachBindingInflatesItsLayout() {
        ActivityRoomBinding room = ActivityRoomBinding.inflate(inflater);
        assertTrue(room instanceof ActivityRoomBindingImpl);
        assertSame(room.roomState, room.getRoot().findViewById(R.id.room_state));
        // The me container's first child carries its own ViewMeBinding, which
        // DataBindingUtil.findBinding recovers from that view.
        ViewMeBinding inMe = DataBindingUtil.findBinding(room.me.getChildAt(0));
        assertTrue(inMe instanceof ViewMeBindingImpl);

        ViewMeBinding me = ViewMeBinding.inflate(inflater);
        assertTrue(me.peerView instanceof ViewPeerViewBindingImpl);
        ViewPeerBinding peer = ViewPeerBinding.inflate(inflater);
        // The nested peer-view binding exposes the same renderer view that the root contains.
        assertSame(peer.peerView.videoRenderer, peer.getRoot().findViewById(R.id.video_renderer));
        ViewPeerViewBinding peerView = ViewPeerViewBinding.inflate(inflater);
        assertSame(peerView.deviceVersion, peerView.getRoot().findViewById(R.id.device_version));
    }

    @Test
    public void roomShowsItsStateLinkAndSwitches() {
        ActivityRoomBinding room = ActivityRoomBinding.inflate(inflater);
        RoomProps props = new RoomProps();
        room.setRoomProps(props);
        // executePendingBindings applies the props at once; without it the views would keep their
        // old values at the assertions.
        room.executePendingBindings();
        // Default props show the new state, unmuted audio and visible videos.
        assertEquals(R.drawable.room_state_new, icon(room.roomState));
        assertEquals(R.drawable.room_audio_unmuted, icon(room.muteAudio));
        assertEquals(R.drawable.room_videos_shown, icon(room.hideVideos));

        // Several fields change before a single executePendingBindings, so one pass must pick up
        // every changed field.
        props.getConnectionState().set(ConnectionState.CONNECTING);
        props.getInvitationLink().set("https://room.example/r/42");
        props.getAudioMuted().set(true);
        props.getAudioOnly().set(true);
        props.getAudioOnlyInProgress().set(true);
        props.getRestartIceInProgress().set(true);
        room.executePendingBindings();
        assertEquals(R.drawable.room_state_connecting, icon(room.roomState));
        // Connecting also starts the props' connecting animation on the state view; identity is
        // compared, not equality.
        assertSame(props.getConnectingAnimation(), room.roomState.getAnimation());
        assertEquals("https://room.example/r/42", room.invitationLink.getText().toString());
        assertEquals(R.drawable.room_audio_muted, icon(room.muteAudio));
        // With audioOnly the hidden-videos icon shows, and audioOnlyInProgress disables the
        // button.
        assertEquals(R.drawable.room_videos_hidden, icon(room.hideVideos));
        assertFalse(room.hideVideos.isEnabled());
        assertSame(props.getRestartIceAnimation(), room.restartIce.getAnimation());

        props.getConnectionState().set(ConnectionState.CONNECTED);
        props.getRestartIceInProgress().set(false);
        props.getAudioOnlyInProgress().set(false);
        room.executePendingBindings();
        assertEquals(R.drawable.room_state_connected, icon(room.roomState));
        // Leaving connecting and ending the ICE restart both clear their animations to null.
        assertNull(room.roomState.getAnimation());
        assertNull(room.restartIce.getAnimation());
        assertTrue(room.hideVideos.isEnabled());
    }

    @Test
    public void meShowsItsDevicesAndControlsOnlyWhenConnected() {
        ViewMeBinding binding = ViewMeBinding.inflate(inflater);
        MeProps props = new MeProps();
        binding.setMeProps(props);
        binding.executePendingBindings();
        // Controls stay hidden until connected, and the mic starts at its unsupported icon.
        assertEquals(View.GONE, binding.controls.getVisibility());
        assertEquals(R.drawable.room_mic_unsupported, icon(binding.mic));
        assertEquals(View.VISIBLE, binding.peerView.meDisplayName.getVisibility());
        // The me view shows the me-name field and hides the peer-name field; the peer view below
        // shows the opposite.
        assertEquals(View.GONE, binding.peerView.peerDisplayName.getVisibility());

        props.getConnected().set(true);
        props.getMicState().set(MeProps.DeviceState.ON);
        props.getCamState().set(MeProps.DeviceState.ON);
        props.getShareState().set(MeProps.DeviceState.OFF);
        props.getMe().set(new Me("Ann", new DeviceInfo("Pixel", "14"), true, false));
        props.getPeer().set(new Info("Ann", new DeviceInfo("Pixel", "14")));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.controls.getVisibility());
        assertEquals(R.drawable.room_mic_on, icon(binding.mic));
        assertEquals(R.drawable.room_cam_on, icon(binding.cam));
        assertEquals(View.VISIBLE, binding.changeCam.getVisibility());
        assertEquals(R.drawable.room_share_off, icon(binding.share));
        assertFalse(binding.cam.isClickable());
        assertEquals("Ann", binding.peerView.meDisplayName.getText().toString());
        // deviceVersion joins the two DeviceInfo fields with one space.
        assertEquals("Pixel 14", binding.peerView.deviceVersion.getText().toString());

        props.getCamState().set(MeProps.DeviceState.OFF);
        // A null DeviceInfo must not break the binding; with the camera off, changeCam is hidden.
        props.getMe().set(new Me("Ann", null, false, false));
        binding.executePendingBindings();
        assertEquals(R.drawable.room_cam_off, icon(binding.cam));
        assertEquals(View.GONE, binding.changeCam.getVisibility());
        assertTrue(binding.share.isClickable());
    }

    @Test
    public void peerShowsMutedMarksNameAndVideoOnlyWithATrack() {
        ViewPeerBinding binding = ViewPeerBinding.inflate(inflater);
        PeerProps props = new PeerProps();
        binding.setPeerProps(props);
        binding.executePendingBindings();
        ViewPeerViewBinding view = binding.peerView;
        // Default PeerProps show the mic-off and cam-off marks, hide the renderer in favour of
        // videoHidden, and hide the box's first child.
        assertEquals(View.VISIBLE, binding.micOff.getVisibility());
        assertEquals(View.VISIBLE, binding.camOff.getVisibility());
        assertEquals(View.GONE, view.meDisplayName.getVisibility());
        assertEquals(View.VISIBLE, view.peerDisplayName.getVisibility());
        assertEquals(View.GONE, view.videoRenderer.getVisibility());
        assertEquals(View.VISIBLE, view.videoHidden.getVisibility());
        assertEquals(View.GONE, view.box.getChildAt(0).getVisibility());

        FakeTrack track = new FakeTrack();
        props.getAudioEnabled().set(true);
        props.getVideoVisible().set(true);
        props.getPeer().set(new Info("Bob", new DeviceInfo("Chrome", null)));
        props.getAudioProducerId().set("ap-1");
        props.getVideoTrack().set(track);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.micOff.getVisibility());
        assertEquals(View.GONE, binding.camOff.getVisibility());
        assertEquals("Bob", view.peerDisplayName.getText().toString());
        // A null second DeviceInfo field leaves only the first, with no trailing space.
        assertEquals("Chrome", view.deviceVersion.getText().toString());
        assertEquals(View.VISIBLE, view.box.getChildAt(0).getVisibility());
        // The box's first child shows the audio producer id once one is set.
        assertEquals("ap-1", ((TextView) view.box.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, view.videoRenderer.getVisibility());
        assertEquals(View.GONE, view.videoHidden.getVisibility());
        // The binding attaches the renderer itself as the track's sink.
        assertSame(view.videoRenderer, track.sink);

        props.getVideoTrack().set(null);
        binding.executePendingBindings();
        assertEquals(View.GONE, view.videoRenderer.getVisibility());
        assertEquals(View.VISIBLE, view.videoHidden.getVisibility());
        // Clearing the track hides the renderer and removes its sink, which FakeTrack records as
        // null.
        assertNull(track.sink);
    }
}
