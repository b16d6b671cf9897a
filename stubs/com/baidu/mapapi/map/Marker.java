// Stand-in for the Baidu map SDK's Marker: an icon at a position, with a title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final BitmapDescriptor mIcon;
    private LatLng mPosition;
    private String mTitle;

    Marker(BitmapDescriptor icon, LatLng position, String title) {
        mIcon = icon;
        mPosition = position;
        mTitle = title;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
