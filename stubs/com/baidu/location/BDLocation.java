// Stand-in for the Baidu location SDK's BDLocation: one fix, taken from an Android Location. There is no
// geocoder here, so the address is null.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;

    BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mRadius = location.getAccuracy();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getAddrStr() {
        return null;
    }
}
