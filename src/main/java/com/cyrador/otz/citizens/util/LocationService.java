/*
 * Wraps one LocationClient made in the constructor with the default option. Callers register a
 * listener, may replace the option, then start; stop and unregisterListener undo this. start and
 * stop take objLock so they run one at a time, while the listener and option calls do not take it.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client shared by the screens through ELApplication.locationService. Each screen
 * registers its listener, sets its option and starts; it unregisters and stops when it leaves.
 */
public class LocationService {

    /**
     * Assigned only in the constructor, so it is never null afterwards.
     */
    private LocationClient client = null;
    private LocationClientOption mOption;
    /**
     * Guards creation, start and stop; the other methods use the client without it.
     */
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                // Until setLocationOption is called, the client runs with the default option, a
                // fix every 3000 ms.
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    /**
     * @return false when the listener is null
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * A running client is stopped first, so the next start uses the new option.
     *
     * @return false when the option is null
     */
    public boolean setLocationOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // Stopping first means a running client does not keep the old option; callers must
            // call start again afterwards, because this method does not restart it.
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * A new option each call, so a caller may change its copy (e.g. the scan span) without
     * changing anyone else's: high accuracy, bd09ll coordinates, a fix every 3 s, with address and
     * location description, GPS on.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Also stores the new option in mOption, replacing the one from the previous call.
        mOption = new LocationClientOption();
        //高精度定位模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //百度经纬度坐标
        mOption.setCoorType("bd09ll");
        //定位间隔 3 秒
        mOption.setScanSpan(3000);
        //需要地址信息
        mOption.setIsNeedAddress(true);
        //需要位置描述
        mOption.setIsNeedLocationDescribe(true);
        //打开 GPS
        mOption.setOpenGps(true);
        return mOption;
    }

    /**
     * Starts the client; when it already runs it is started again, so a press of a locate button
     * gives a new fix.
     */
    public void start() {
        synchronized (objLock) {
            if (client != null) {
                // Holding objLock across stop and start keeps a concurrent stop from landing
                // between them.
                if (client.isStarted()) {
                    client.stop();
                }
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            // A client that is not started is left alone, so calling stop twice does nothing more.
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
