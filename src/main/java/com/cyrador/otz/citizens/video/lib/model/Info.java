/*
 * Immutable display name and device of a participant, shared by remote peers and the local
 * participant.
 */
package com.cyrador.otz.citizens.video.lib.model;

/**
 * What a peer view shows of a participant: the display name and the device.
 */
public class Info {

    private final String displayName;
    /**
     * May be null, and deviceInfo then shows empty text.
     */
    private final DeviceInfo device;

    public Info(String displayName, DeviceInfo device) {
        this.displayName = displayName;
        this.device = device;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DeviceInfo getDevice() {
        return device;
    }
}
