// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location): a plain stand-in for a location device's listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
