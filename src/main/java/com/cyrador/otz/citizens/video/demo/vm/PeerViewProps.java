/*
 * Abstract base holding what every peer view shows, extended by MeProps and PeerProps. Each value
 * is an ObservableField created once and never reassigned. Bindings can therefore keep the field,
 * and views update whenever set is called on it.
 */
package com.cyrador.otz.citizens.video.demo.vm;

import androidx.databinding.ObservableField;

import com.cyrador.otz.citizens.video.lib.model.Info;

import org.webrtc.VideoTrack;

/**
 * State of one peer view (view_peer_view): who it is, its producer and consumer ids and its video
 * track.
 */
public abstract class PeerViewProps {

    /**
     * Null until set. deviceInfo shows empty text for a null device.
     */
    private final ObservableField<Info> peer = new ObservableField<>();
    private final ObservableField<String> audioProducerId = new ObservableField<>();
    private final ObservableField<String> videoProducerId = new ObservableField<>();
    /**
     * Null until a consumer exists for this peer's audio.
     */
    private final ObservableField<String> audioConsumerId = new ObservableField<>();
    private final ObservableField<String> videoConsumerId = new ObservableField<>();
    /**
     * Read by render and renderEmpty. Null shows the placeholder and hides the renderer.
     */
    private final ObservableField<VideoTrack> videoTrack = new ObservableField<>();

    /**
     * True for the local participant, whose name is shown in an editable field.
     */
    public abstract boolean isMe();

    public ObservableField<Info> getPeer() {
        return peer;
    }

    public ObservableField<String> getAudioProducerId() {
        return audioProducerId;
    }

    public ObservableField<String> getVideoProducerId() {
        return videoProducerId;
    }

    public ObservableField<String> getAudioConsumerId() {
        return audioConsumerId;
    }

    public ObservableField<String> getVideoConsumerId() {
        return videoConsumerId;
    }

    public ObservableField<VideoTrack> getVideoTrack() {
        return videoTrack;
    }
}
