// Stand-in for the Baidu map SDK's MarkerOptions: icon, position and title of a marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private String mTitle;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(mIcon, mPosition, mTitle);
    }
}
