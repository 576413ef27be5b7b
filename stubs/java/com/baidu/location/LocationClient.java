// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): a plain stand-in for a location device that reports a set position from location.properties and system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Each start() posts one fix to the main thread, delivered to the listeners registered when it
 * arrives. The fix is read at start() from location.properties beside this class (class path
 * resource com/baidu/location/location.properties), each key overridable by the system property
 * "stub.location." + key: latitude, longitude, radius, direction, country, province,
 * city, district, street, addrStr.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // The option is kept but never read, so it changes neither the fix nor how often one
        // comes, unlike the SDK client.
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = readLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        // Only the flag is cleared, so a fix that start() already posted still reaches the
        // listeners, whereas the SDK client stops reporting.
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation readLocation() {
        Properties defaults = new Properties();
        try (InputStream in = LocationClient.class.getResourceAsStream("location.properties")) {
            if (in == null) {
                throw new IllegalStateException("location.properties is not on the class path beside LocationClient");
            }
            defaults.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("location.properties cannot be read", e);
        }
        BDLocation location = new BDLocation();
        // A key set in neither source makes this parse throw NullPointerException inside start(),
        // a failure the SDK client does not have.
        location.latitude = Double.parseDouble(setting(defaults, "latitude"));
        location.longitude = Double.parseDouble(setting(defaults, "longitude"));
        location.radius = Float.parseFloat(setting(defaults, "radius"));
        location.direction = Float.parseFloat(setting(defaults, "direction"));
        location.country = setting(defaults, "country");
        location.province = setting(defaults, "province");
        location.city = setting(defaults, "city");
        location.district = setting(defaults, "district");
        location.street = setting(defaults, "street");
        location.addrStr = setting(defaults, "addrStr");
        return location;
    }

    private static String setting(Properties defaults, String key) {
        return System.getProperty("stub.location." + key, defaults.getProperty(key));
    }
}
