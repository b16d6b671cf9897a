// Stand-in for the Baidu map SDK's PolylineOptions: width, colour and points of a line to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private int mWidth;
    private int mColor;
    private List<LatLng> mPoints;

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    /** The points are read when the line is added, as the real map takes them in then. */
    @Override
    Overlay newOverlay() {
        return new Polyline(mPoints);
    }
}
