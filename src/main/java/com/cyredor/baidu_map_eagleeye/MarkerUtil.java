/*
 * Adds and updates Baidu map markers from JS option maps. addMarker creates a marker with the
 * marker_end icon at the map and lat/lng given; updateMarker moves an existing marker and retitles
 * it.
 */
package com.cyredor.baidu_map_eagleeye;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableMap;

public class MarkerUtil {
    public static void updateMarker(Marker m, ReadableMap option) {
        // The icon is not changed; only the position and title follow the new option.
        m.setPosition(getLatLngFromOption(option));
        m.setTitle(option.getString("title"));
    }

    public static Marker addMarker(MapView map, ReadableMap option) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.marker_end);
        LatLng latLng = getLatLngFromOption(option);
        MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(latLng).title(
                option.getString("title"));
        return (Marker) map.getMap().addOverlay(markerOptions);
    }

    private static LatLng getLatLngFromOption(ReadableMap option) {
        // Both keys are required. The values are used as-is, with no range check.
        double latitude = option.getDouble("latitude");
        double longitude = option.getDouble("longitude");
        return new LatLng(latitude, longitude);
    }
}
