/*
 * Immutable pair of a peer's device name and version, either of which may be null.
 */
package com.cyrador.otz.citizens.video.lib.model;

/**
 * The device a peer joined from, shown under its name.
 */
public class DeviceInfo {

    /**
     * May be null. BindingAdapters.deviceInfo then shows only the version.
     */
    private final String name;
    private final String version;

    public DeviceInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
