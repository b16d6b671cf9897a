// Stand-in for the Baidu map SDK's BaiduMapOptions: the options a MapView is made with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public LogoPosition logoPosition;
    public boolean compassEnabled = true;
    public boolean scaleControlEnabled = true;

    public BaiduMapOptions logoPosition(LogoPosition position) {
        logoPosition = position;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }
}
