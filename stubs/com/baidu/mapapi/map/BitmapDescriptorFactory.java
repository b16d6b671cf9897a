// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: images decoded through the context given to
// SDKInitializer (a missing resource fails there).
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(),
                resourceId));
    }
}
