/*
 * Extends the shared peer view state with a remote peer's audio and video flags.
 */
package com.cyrador.otz.citizens.video.demo.vm;

import androidx.databinding.ObservableField;

/**
 * State of a remote peer (view_peer): whether its audio is on and its video shown.
 */
public class PeerProps extends PeerViewProps {

    /**
     * Both start false, so a new peer shows as muted with no video until the flags are set.
     */
    private final ObservableField<Boolean> audioEnabled = new ObservableField<>(Boolean.FALSE);
    private final ObservableField<Boolean> videoVisible = new ObservableField<>(Boolean.FALSE);

    @Override
    public boolean isMe() {
        return false;
    }

    public ObservableField<Boolean> getAudioEnabled() {
        return audioEnabled;
    }

    public ObservableField<Boolean> getVideoVisible() {
        return videoVisible;
    }
}
