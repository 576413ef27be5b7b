/*
 * Extends the shared peer view state with observable fields for the local participant.
 */
package com.cyrador.otz.citizens.video.demo.vm;

import androidx.databinding.ObservableField;

import com.cyrador.otz.citizens.video.lib.model.Me;

/**
 * State of the local participant (view_me): the camera, microphone and share states, and whether
 * the room is connected, which shows the controls.
 */
public class MeProps extends PeerViewProps {

    /**
     * UNSUPPORTED is every device's starting value. The binding setters show the "unsupported"
     * icon for it and for null.
     */
    public enum DeviceState {
        UNSUPPORTED,
        ON,
        OFF
    }

    /**
     * Starts false, so the controls stay hidden until the room connects.
     */
    private final ObservableField<Boolean> connected = new ObservableField<>(Boolean.FALSE);
    /**
     * Null until a Me value is set.
     */
    private final ObservableField<Me> me = new ObservableField<>();
    private final ObservableField<DeviceState> micState = new ObservableField<>(DeviceState.UNSUPPORTED);
    private final ObservableField<DeviceState> camState = new ObservableField<>(DeviceState.UNSUPPORTED);
    private final ObservableField<DeviceState> shareState = new ObservableField<>(DeviceState.UNSUPPORTED);

    @Override
    public boolean isMe() {
        return true;
    }

    public ObservableField<Boolean> getConnected() {
        return connected;
    }

    public ObservableField<Me> getMe() {
        return me;
    }

    public ObservableField<DeviceState> getMicState() {
        return micState;
    }

    public ObservableField<DeviceState> getCamState() {
        return camState;
    }

    public ObservableField<DeviceState> getShareState() {
        return shareState;
    }
}
