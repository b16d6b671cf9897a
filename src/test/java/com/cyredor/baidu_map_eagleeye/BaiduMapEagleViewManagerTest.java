/*
 * Robolectric test that starts MainActivity so the React Native host has a running context. It
 * then creates and updates "BaiduMapEagle" views through UIManagerModule, the way JS does. The
 * assertions read the resulting BaiduMap, the shadowed location, notification and sensor managers,
 * and the JS calls recorded on the CatalystInstance. The fix helper idles the main looper for 5 s
 * and then injects a GPS location, and events filters the recorded receiveEvent calls by view and
 * type.
 */
package com.cyredor.baidu_map_eagleeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.dorvira.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The map view "BaiduMapEagle" made and driven through the React Native host, as JS does. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapEagleViewManagerTest {
    /**
     * The view manager name that createView, updateView and getViewManager use.
     */
    private static final String MAP = "BaiduMapEagle";
    private Application app;
    private CatalystInstance ci;
    private UIManagerModule ui;

    @Before
    public void launch() {
        // setup drives the activity to resumed; the next line relies on the React context existing
        // by then.
        Robolectric.buildActivity(MainActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        ci = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getCatalystInstance();
        // Every view is created, updated and resolved through this module.
        ui = (UIManagerModule) ci.getNativeModule("UIManager");
    }

    /**
     * props are alternating key/value pairs for JavaOnlyMap.of. The view is created under root tag
     * 1, and resolveView returns the native MapView.
     */
    private MapView create(int tag, Object... props) {
        ui.createView(tag, MAP, 1, JavaOnlyMap.of(props));
        return (MapView) ui.resolveView(tag);
    }

    /**
     * Sends only the given props, as a JS re-render that changes just those props would.
     */
    private void set(int tag, Object... props) {
        ui.updateView(tag, MAP, JavaOnlyMap.of(props));
    }

    /**
     * A marker point in the map form the view reads: latitude, longitude and title.
     */
    private static JavaOnlyMap point(double lat, double lng, String title) {
        return JavaOnlyMap.of("latitude", lat, "longitude", lng, "title", title);
    }

    /** The params of each "topChange" of that type sent to JS for the view. */
    private List<ReadableMap> events(int tag, String type) {
        List<ReadableMap> found = new ArrayList<>();
        for (CatalystInstance.JSCall call : ci.getJSCalls()) {
            // A receiveEvent call carries the view tag, the event name and the event map, in that
            // order. Calls for other methods or other views are skipped.
            if (!call.method.equals("receiveEvent") || !call.args[0].equals(tag)) continue;
            ReadableMap event = (ReadableMap) call.args[2];
            // Every event arrives as "topChange", and its "type" key tells them apart. params can
            // be null, as it is for onMapLoaded.
            if ("topChange".equals(call.args[1]) && type.equals(event.getString("type"))) {
                found.add(event.getMap("params"));
            }
        }
        return found;
    }

    /**
     * Used to read the registered GPS requests, to switch the provider off and to inject fixes.
     */
    private ShadowLocationManager gps() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A GPS fix one scan span (5 s) after the last. */
    private void fix(double lat, double lng, float accuracy) {
        // Advancing the main looper by 5 s spaces each fix by the 5000 ms request interval. The
        // idle at the end runs the callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        // Gives the fix current wall-clock and elapsed-time stamps.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps().simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Polyline> lines(BaiduMap map) {
        List<Polyline> lines = new ArrayList<>();
        // Keeps only track lines and leaves out marker overlays.
        for (Overlay overlay : map.getOverlays()) if (overlay instanceof Polyline) lines.add((Polyline) overlay);
        return lines;
    }

    @Test
    public void creatingAView_startsLocationWhenGpsIsOn_elseToasts() {
        MapView view = create(7);
        // A new view has its logo at the bottom left, no compass and no scale, and shows the
        // user's location.
        assertEquals(LogoPosition.logoPostionleftBottom, view.getOptions().logoPosition);
        assertFalse(view.getOptions().compassEnabled || view.getOptions().scaleControlEnabled);
        assertTrue(view.getMap().isMyLocationEnabled());
        // Creating the first view registers a GPS request every 5000 ms and the notification
        // channel.
        assertEquals(5000, gps().getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        assertNotNull(notifications().getNotificationChannel(NotificationUtils.ANDROID_CHANNEL_ID));
        create(8);
        // A second view reuses the existing request instead of adding another.
        assertEquals(1, gps().getLocationRequests(LocationManager.GPS_PROVIDER).size());

        // With GPS off, a new view shows the toast and no GPS request remains registered.
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        create(9);
        assertEquals("请打开gps服务！", ShadowToast.getTextOfLatestToast());
        assertTrue(gps().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void mapProps_reachTheMap() {
        // Numbers from JS arrive as doubles. Zoom 15.0 reaches the map as 15f and mapType 2.0 as
        // 2.
        MapView view = create(7, "center", JavaOnlyMap.of("latitude", 39.9, "longitude", 116.4));
        set(7, "zoom", 15.0);
        set(7, "mapType", 2.0);
        set(7, "zoomControlsVisible", false);
        set(7, "trafficEnabled", true);
        MapStatus status = view.getMap().getMapStatus();
        assertEquals(39.9, status.target.latitude, 0);
        assertEquals(116.4, status.target.longitude, 0);
        assertEquals(15f, status.zoom, 0);
        assertEquals(2, view.getMap().getMapType());
        assertFalse(view.isZoomControlsShown());
        assertTrue(view.getMap().isTrafficEnabled());
    }

    @Test
    public void markers_oneMovedMarkerAndAListUpdatedAndTrimmed_thenCleared() {
        // A single "marker" prop creates one Marker with a bitmap icon.
        MapView view = create(7, "marker", point(30, 120, "A"));
        Marker marker = (Marker) view.getMap().getOverlays().get(0);
        assertNotNull(marker.getIcon().getBitmap());
        set(7, "marker", point(31, 121, "B"));
        // Setting "marker" again moves and retitles the same Marker object instead of adding a new
        // one.
        assertEquals(1, view.getMap().getOverlays().size());
        assertEquals(31, marker.getPosition().latitude, 0);
        assertEquals("B", marker.getTitle());

        // Each point in a "markers" list becomes one Marker.
        BaiduMap map = create(8, "markers", JavaOnlyArray.of(point(1, 1, "a"), point(2, 2, "b"), point(3, 3, "c")))
                .getMap();
        assertEquals(3, map.getOverlays().size());
        set(8, "markers", JavaOnlyArray.of(point(4, 4, "d"), point(5, 5, "e")));
        List<Overlay> left = map.getOverlays();
        // A shorter list removes the surplus marker. The remaining two take the new points in list
        // order: "d" first, and the second at longitude 5.
        assertEquals(2, left.size());
        assertEquals("d", ((Marker) left.get(0)).getTitle());
        assertEquals(5, ((Marker) left.get(1)).getPosition().longitude, 0);

        set(8, "marker", point(6, 6, "p1"));
        set(8, "clearMarkers", false);
        // The single marker sits beside the two list markers, giving 3. clearMarkers false changes
        // nothing.
        assertEquals(3, map.getOverlays().size());
        set(8, "clearMarkers", true);
        // clearMarkers true removes every marker of this view.
        assertTrue(map.getOverlays().isEmpty());

        // after a clear the view's markers are added afresh; view 7 keeps its marker
        set(8, "markers", JavaOnlyArray.of(point(7, 7, "s1"), point(8, 8, "s2"), point(9, 9, "s3")));
        set(8, "marker", point(10, 10, "p2"));
        // After the clear, the three list markers come first and the single marker last, 4 in all.
        assertEquals(4, map.getOverlays().size());
        assertEquals("s1", ((Marker) map.getOverlays().get(0)).getTitle());
        assertEquals("p2", ((Marker) map.getOverlays().get(3)).getTitle());
        set(7, "marker", point(32, 122, "C"));
        // Clearing view 8 leaves view 7 alone: its original Marker is still updated in place.
        assertEquals(1, view.getMap().getOverlays().size());
        assertEquals("C", marker.getTitle());
    }

    @Test
    public void mapLoadedAndStatusChanges_reachJsAsTopChange() {
        create(7);
        // Idling delivers onMapLoaded exactly once, with null params.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events(7, "onMapLoaded").size());
        assertNull(events(7, "onMapLoaded").get(0));

        set(7, "center", JavaOnlyMap.of("latitude", 39.9, "longitude", 116.4));
        // One center change produces exactly one start, one change and one finish event.
        for (String type : new String[]{"onMapStatusChangeStart", "onMapStatusChange", "onMapStatusChangeFinish"}) {
            assertEquals(type, 1, events(7, type).size());
        }
        ReadableMap finish = events(7, "onMapStatusChangeFinish").get(0);
        assertEquals(39.9, finish.getMap("target").getDouble("latitude"), 0);
        assertEquals(116.4, finish.getMap("target").getDouble("longitude"), 0);
        // The finish params carry the new target and also the zoom and overlook keys.
        assertTrue(finish.hasKey("zoom") && finish.hasKey("overlook"));
    }

    @Test
    public void locationFixes_followedRecentredOnceAndTracked() {
        // With startEnd true, the view tracks fixes.
        BaiduMap map = create(7, "startEnd", true).getMap();
        shadowOf(Looper.getMainLooper()).idle();
        fix(30, 120, 8);
        assertEquals(30, map.getLocationData().latitude, 0);
        assertEquals(8f, map.getLocationData().accuracy, 0);
        // The first fix sets the location data and recentres the map on it at zoom 18. One point
        // draws no line yet.
        assertEquals(30, map.getMapStatus().target.latitude, 0);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertTrue(lines(map).isEmpty());

        set(7, "zoom", 12.0);
        fix(30.001, 120.001, 8);
        assertEquals(30.001, map.getLocationData().latitude, 0);
        // The zoom chosen afterwards survives the second fix, so the zoom-18 recentring happens
        // only once.
        assertEquals(12f, map.getMapStatus().zoom, 0);
        List<Polyline> lines = lines(map);
        assertEquals(1, lines.size());
        // The track is one polyline from the first fix to the second.
        assertEquals(2, lines.get(0).getPoints().size());
        assertEquals(30, lines.get(0).getPoints().get(0).latitude, 0);
        assertEquals(30.001, lines.get(0).getPoints().get(1).latitude, 0);
        List<ReadableMap> sent = events(7, "onRealTimeLocation");
        // Each tracked fix sends one onRealTimeLocation event with latitude, longitude and title.
        assertEquals(2, sent.size());
        assertEquals(30.001, sent.get(1).getDouble("latitude"), 0);
        assertEquals(120.001, sent.get(1).getDouble("longitude"), 0);
        assertTrue(sent.get(1).hasKey("title"));

        set(7, "startEnd", false);
        fix(30.002, 120.002, 8);
        assertEquals(30.002, map.getLocationData().latitude, 0);
        // With startEnd false, the location dot still moves, but no line is added and no event is
        // sent; the counts stay at 1 and 2.
        assertEquals(1, lines(map).size());
        assertEquals(2, events(7, "onRealTimeLocation").size());

        set(7, "startEnd", null);
        fix(30.003, 120.003, 8);
        // A null startEnd still leaves location updates working.
        assertEquals(30.003, map.getLocationData().latitude, 0);
    }

    private static SensorEvent orientation(float azimuth) {
        // Builds an orientation sensor event whose azimuth is values[0].
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION),
                new float[]{azimuth, 0, 0}).build();
    }

    @Test
    public void orientation_updatesDirectionOnlyPastOneDegree() {
        // The view manager is also the sensor listener, so the test calls onSensorChanged on it
        // directly.
        BaiduMapEagleViewManager manager = (BaiduMapEagleViewManager) ui.getViewManager(MAP);
        BaiduMap map = create(7).getMap();
        // A fix first, so location data exists for the direction to update.
        fix(30, 120, 8);
        manager.onSensorChanged(orientation(90.7f));
        // 90.7 is stored as a whole 90, and the fix's latitude is kept alongside it.
        assertEquals(90f, map.getLocationData().direction, 0);
        assertEquals(30, map.getLocationData().latitude, 0);
        manager.onSensorChanged(orientation(91.5f));
        // The next reading, 91.5, leaves the direction at 90.
        assertEquals(90f, map.getLocationData().direction, 0);
    }

    @Test
    public void locationType_postsAndRemovesTheForegroundNotification() {
        create(7);
        set(7, "locationType", true);
        // locationType true posts notification 2000 on the channel, with a large icon.
        Notification posted = shadowOf(notifications()).getNotification(2000);
        assertEquals(NotificationUtils.ANDROID_CHANNEL_ID, posted.getChannelId());
        assertNotNull(posted.getLargeIcon());
        set(7, "locationType", false);
        // locationType false cancels that notification.
        assertNull(shadowOf(notifications()).getNotification(2000));
        // The NotificationUtils builder puts the given title into the notification's extras.
        Notification built = new NotificationUtils(app).getAndroidChannelNotification("t", "m").build();
        assertEquals("t", built.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void destroy_stopsLocationAndSendsTheSnapshot() throws Exception {
        create(7);
        SensorEventListener manager = (SensorEventListener) ui.getViewManager(MAP);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Creating a view registers the manager as a sensor listener.
        assertTrue(sensors.hasListener(manager));
        set(7, "destroy", true);
        // The destroy prop removes the GPS request and unregisters the sensor listener.
        assertTrue(gps().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertFalse(sensors.hasListener(manager));
        // The snapshot is written only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = app.getExternalFilesDir("Pictures").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is saved in the external Pictures folder, named as digits followed by
        // .jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // The file starts with the bytes FF D8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        // onSnapshot sends the saved file's file URL under baidumapimg.
        assertEquals(saved[0].toURL().toString(), events(7, "onSnapshot").get(0).getString("baidumapimg"));
    }

    @Test
    public void geolocationModule_isRegisteredByThePackage() {
        // The package registers the module under the name BaiduGeolocationModule.
        assertTrue(ci.getNativeModule("BaiduGeolocationModule") instanceof GeolocationModule);
    }
}
