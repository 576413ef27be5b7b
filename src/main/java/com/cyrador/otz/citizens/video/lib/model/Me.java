/*
 * Adds to Info the flags showing whether the camera or the screen share is being switched.
 */
package com.cyrador.otz.citizens.video.lib.model;

/**
 * The local participant. While the camera or the screen share is being switched, the controls
 * are not clickable.
 */
public class Me extends Info {

    /**
     * Both flags are fixed at construction, so a change in progress needs a new Me set on MeProps.
     */
    private final boolean camInProgress;
    private final boolean shareInProgress;

    public Me(String displayName, DeviceInfo device, boolean camInProgress, boolean shareInProgress) {
        super(displayName, device);
        this.camInProgress = camInProgress;
        this.shareInProgress = shareInProgress;
    }

    public boolean isCamInProgress() {
        return camInProgress;
    }

    public boolean isShareInProgress() {
        return shareInProgress;
    }
}
