// Stand-in for the Baidu location SDK's LocationClientOption: how LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    String coorType;
    int scanSpan;
    LocationMode locationMode;

    public enum LocationMode {
        /**
         * Only Hight_Accuracy is here; the Baidu SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public void setIsNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }
}
