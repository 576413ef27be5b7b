// Stand-in for the Baidu navigation SDK's BaiduMapAppNotSupportNaviException (com.baidu.mapapi.navi): a plain stand-in for a navigation service's "no map app" error.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
