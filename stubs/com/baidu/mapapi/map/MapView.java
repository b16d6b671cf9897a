// Stand-in for the Baidu map SDK's MapView: a plain view holding its options, its BaiduMap and whether the
// zoom controls show. Nothing is rendered.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMapOptions mOptions;
    private final BaiduMap mMap;
    private boolean mZoomControlsShown = true;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        mOptions = options;
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public BaiduMapOptions getOptions() {
        return mOptions;
    }

    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return mZoomControlsShown;
    }
}
