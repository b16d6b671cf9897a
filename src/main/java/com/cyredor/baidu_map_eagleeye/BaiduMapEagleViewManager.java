/*
 * Backs a React Native map view with a Baidu MapView. createViewInstance builds the map, registers
 * an orientation sensor listener and starts a Baidu LocationClient whose fixes go to
 * MyLocationListenner, which moves the my-location dot, draws track segments and sends events.
 * React props set from JS change the map, markers, foreground location mode, track recording and
 * teardown. One manager instance serves every view, so the map, client, track and flags it holds
 * belong to the most recently created view, while markers are kept per view id.
 */
package com.cyredor.baidu_map_eagleeye;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaiduMapEagleViewManager extends SimpleViewManager implements SensorEventListener {
    private static final String REACT_CLASS = "BaiduMapEagle";


    /**
     * Keyed "marker_" plus the view id, so a later marker prop updates that view's existing marker
     * rather than adding another.
     */
    private HashMap<String, Marker> mMarkerMap = new HashMap<String, Marker>();
    /**
     * Keyed "markers_" plus the view id; index i of a list matches element i of the last markers
     * prop.
     */
    private HashMap<String, List<Marker>> mMarkersMap = new HashMap<String, List<Marker>>();

    private Context mContext;
    private ThemedReactContext mReactContext;
    /**
     * Points waiting to be drawn. Between fixes it holds at most the last recorded point, which
     * becomes the start of the next segment.
     */
    private ArrayList<LatLng> tracks = new ArrayList<LatLng>();
    private MapView mymapView;
    /**
     * Set by the startEnd prop. When true, fixes are recorded into tracks and reported to JS.
     */
    private Boolean resDrawTrack = false;
    private SensorManager mSensorManager;
    /**
     * Previous orientation reading, compared with each new one so small changes are skipped.
     */
    private Double lastX = 0.0;
    BaiduMap zcyBaiduMap;

    private MyLocationData locData;
    /**
     * The latest heading and fix are both kept, so the sensor callback and the location callback
     * can each rebuild MyLocationData with the other's newest values.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private NotificationUtils mNotificationUtils;
    private Notification notification;
    /**
     * Set true when the map finishes loading. The next fix recenters the map and sets it back to
     * false.
     */
    boolean isFirstLoc = false;


    public BaiduMapEagleViewManager(Context context) {
        mContext = context;
    }

    /**
     * Must run before any MapView is created; the package constructor calls it.
     */
    public void initSDK(Context context) {
        //在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(context);
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        //设置 logo 位置和是否显示指南针
        BaiduMapOptions options = new BaiduMapOptions();
        //百度地图的 logo 位置
        options.logoPosition(LogoPosition.logoPostionleftBottom);
        //指南针
        options.compassEnabled(false);
        //比例尺
        options.scaleControlEnabled(false);
        MapView mapView = new MapView(reactContext, options);
        // These fields are overwritten for each new view, so the location listener and sensor
        // updates act on the newest view.
        mymapView = mapView;
        zcyBaiduMap = mymapView.getMap();
        setListeners(mapView);

        mSensorManager = (SensorManager) reactContext.getSystemService(Context.SENSOR_SERVICE);
        // For the orientation sensor, values[0] is the azimuth in degrees; readings arrive in
        // onSensorChanged at UI rate.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);


        zcyBaiduMap.setMyLocationEnabled(true);
        //定位图层显示方式
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The true argument turns on direction display, so the heading from onSensorChanged
        // rotates the dot; null keeps the SDK's default icon.
        zcyBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, null));
        // The client is shared, so the previous view's client is stopped before it is replaced.
        if (mLocClient != null) {
            mLocClient.disableLocInForeground(true);
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // The client is built from the context given to the package constructor, not from the
        // view's context.
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // bd09ll returns coordinates in Baidu's own lat/lng system, matching the map. A scan span
        // of 5000 asks for a fix about every 5 seconds.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        //创建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new NotificationUtils(mContext);
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification(
                    "",
                    "正在后台定位");
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher_round));
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(mContext);
            // Tapping the notification opens an activity whose class is the class of mContext.
            Intent nfIntent = new Intent(mContext, mContext.getClass());
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, nfIntent, 0))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher_round))
                    .setContentText("正在后台定位")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build(); // 获取构建好的Notification
        }
        // Assigning defaults here replaces whatever defaults the builder set.
        notification.defaults = Notification.DEFAULT_SOUND;
        LocationManager gpsMgr =  (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // mLocClient.start() is called nowhere else in this class, so fixes begin only if GPS is
        // on when a view is created.
        boolean isGPSOpen = gpsMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.i("ok",""+isGPSOpen);
        // 只有是gps打开了的情况才调用定位
        if (isGPSOpen) {
            mLocClient.start();
        } else {
            Toast.makeText(mContext,"请打开gps服务！",Toast.LENGTH_SHORT).show();
        }
        return mapView;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Example: with lastX at 10, a reading of 10.5 skips the update; a following reading of 12
        // differs by 1.5 and is applied.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // Rebuilt with the last stored fix, so only the heading changes on the map.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            zcyBaiduMap.setMyLocationData(locData);
        }
        // lastX is updated on every event, so the threshold compares consecutive readings, not the
        // last applied one.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @ReactProp(name = "locationType")
    public void setLocationType(MapView view,Boolean res) {
        Log.i("locationType",""+res);
        // The client exists only after createViewInstance has run. True switches location to
        // foreground mode with the prepared notification under id 2000; false leaves foreground
        // mode.
        if (mLocClient == null) return;
        if (res) {
            mLocClient.enableLocInForeground(2000, notification);
        } else {
            mLocClient.disableLocInForeground(true);
        }
    }

    @ReactProp(name = "startEnd")
    public void setStartEnd(MapView view,Boolean res) {
        Log.i("startEnd",""+res);
        // This flag gates track drawing and onRealTimeLocation events in the location listener. A
        // null value from JS counts as false.
        resDrawTrack = Boolean.TRUE.equals(res);
    }

    @ReactProp(name = "destroy")
    public void onDestroy(MapView view,Boolean res) {
        // Only true tears down: the track is cleared, the orientation listener is unregistered,
        // foreground mode is dropped, the listener is unregistered and the client is stopped.
        if (res ) {
            tracks.clear();
            // Removes this listener from every sensor it was registered on in createViewInstance.
            mSensorManager.unregisterListener(this);
            if (mLocClient != null) {
                mLocClient.disableLocInForeground(true);
                mLocClient.unRegisterLocationListener(myListener);
                mLocClient.stop();
            }
            // This view's map is captured after location stops. It is saved as <millis>.jpg in the
            // app's external Pictures directory, and its file URL is sent as baidumapimg in
            // onSnapshot.
            view.getMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    try {
                        // getExternalFilesDir can return null when external storage is
                        // unavailable; the exception that follows is caught below and shows the
                        // failure toast.
                        String sdCardDir = mContext.getApplicationContext().getExternalFilesDir("Pictures").getPath();
                        File fileDir = new File(sdCardDir);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        // A millisecond timestamp as the name keeps repeated snapshots from
                        // overwriting each other.
                        File file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        WritableMap params =  Arguments.createMap();
                        // toURL turns the path into a file: URL string.
                        params.putString("baidumapimg", ""+file.toURL());
                        sendEvent(view,"onSnapshot",params);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(mContext.getApplicationContext(), "截图保存失败!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @ReactProp(name = "center")
    public void setCenter(MapView view, ReadableMap centerOption) {
        // A null map from JS leaves the map where it is; otherwise both keys must be present.
        if (centerOption != null) {
            double lat = centerOption.getDouble("latitude");
            double lng = centerOption.getDouble("longitude");
            LatLng pos = new LatLng(lat, lng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(pos).build());
            view.getMap().setMapStatus(mapStatusUpdate);
        }
    }

    @ReactProp(name = "marker")
    public void setMarker(MapView view, ReadableMap markerOption) {
        if (markerOption != null) {
            // Keyed by view id because this manager and its maps are shared by all views.
            String markerKey = "marker_" + view.getId();
            Marker marker = mMarkerMap.get(markerKey);
            if (marker != null) {
                MarkerUtil.updateMarker(marker, markerOption);
            } else {
                Marker m = MarkerUtil.addMarker(view, markerOption);
                mMarkerMap.put(markerKey, m);
            }

        }
    }

    @ReactProp(name = "markers")
    public void setMarkers(MapView view, ReadableArray markersOption) {
        // Example: stored markers [a, b, c] and a two-item prop update a and b in place, then the
        // trailing loop removes c from the map and from the list.
        String markersKey = "markers_" + view.getId();
        List<Marker> markerList = mMarkersMap.get(markersKey);
        if (markerList == null) {
            markerList = new ArrayList<Marker>();
        }
        for (int i = 0; i < markersOption.size(); i++) {
            ReadableMap markerOption = markersOption.getMap(i);

            if (markerList.size() > i && markerList.get(i) != null) {
                MarkerUtil.updateMarker(markerList.get(i), markerOption);
            } else {
                // i equals the list size at this point, so this appends.
                markerList.add(i, MarkerUtil.addMarker(view, markerOption));
            }
        }
        //delete unnecessary markers
        if (markersOption.size() < markerList.size()) {
            // Removes from the end so the lower indexes stay valid while the list shrinks.
            for (int i = markerList.size() - 1; i >= markersOption.size(); i--) {
                markerList.get(i).remove();
                markerList.remove(i);
            }
        }
        mMarkersMap.put(markersKey, markerList);
    }

    @ReactProp(name = "mapType")
    public void setMapType(MapView view, int mapType) {
        //设置地图类型
        view.getMap().setMapType(mapType);
    }

    @ReactProp(name = "zoom")
    public void setZoom(MapView view, float zoom) {
        //缩放级别
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(zoom).build());
        view.getMap().setMapStatus(mapUpdate);
    }

    @ReactProp(name = "zoomControlsVisible")
    public void setZoomControlsVisible(MapView view, boolean zoomControlsVisible) {
        //显示或隐藏缩放控件
        view.showZoomControls(zoomControlsVisible);
    }

    @ReactProp(name = "trafficEnabled")
    public void setTrafficEnabled(MapView view, boolean trafficEnabled) {
        //是否显示路况
        view.getMap().setTrafficEnabled(trafficEnabled);
    }

    @ReactProp(name = "clearMarkers")
    public void clearMarkers(MapView view, Boolean clearMarkers) {
        if (clearMarkers) {
            // clear() removes every overlay, including markers and drawn track lines, so this view's
            // kept markers go too and later values add new ones.
            view.getMap().clear();
            mMarkerMap.remove("marker_" + view.getId());
            mMarkersMap.remove("markers_" + view.getId());
        }
    }

    /**
     * Called for each view from createViewInstance. Every callback captures mapView, so its events
     * go to that view's id.
     */
    public void setListeners(final MapView mapView) {
        BaiduMap map = mapView.getMap();
        //地图加载完成调用
        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Arms the one-time recenter on the next location fix.
                isFirstLoc = true;
                sendEvent(mapView, "onMapLoaded", null);
            }
        });
        //地图更新回调
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            // Payload shared by the three status events: target latitude and longitude, zoom and
            // overlook.
            private WritableMap getEventParams(MapStatus mapStatus) {
                WritableMap map = Arguments.createMap();
                WritableMap target = Arguments.createMap();
                target.putDouble("latitude", mapStatus.target.latitude);
                target.putDouble("longitude", mapStatus.target.longitude);
                map.putMap("target", target);
                map.putDouble("zoom", mapStatus.zoom);
                map.putDouble("overlook", mapStatus.overlook);
                return map;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                sendEvent(mapView, "onMapStatusChangeStart", getEventParams(mapStatus));
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {}

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                sendEvent(mapView, "onMapStatusChange", getEventParams(mapStatus));
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                sendEvent(mapView, "onMapStatusChangeFinish", getEventParams(mapStatus));

            }
        });
    }

    /**
     * Every view event reaches JS as topChange on the view's id, wrapped as {type, params}, so JS
     * tells events apart by type. params may be null, as onMapLoaded sends. Needs mReactContext,
     * which is set in createViewInstance.
     */
    private void sendEvent(MapView view, String eventName, @Nullable WritableMap params) {
        WritableMap writableMap =  Arguments.createMap();
        writableMap.putMap("params",params);
        writableMap.putString("type",eventName);
        mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                "topChange",
                writableMap);
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void updateExtraData(View view, Object extraData) {

    }

    /**
     * Receives each fix from mLocClient, about every 5 seconds given the scan span set in
     * createViewInstance.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || zcyBaiduMap == null) {
                return;
            }
            if (resDrawTrack) {
                //绘制轨迹线
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                tracks.add(point);
                Log.i("tracks", "" + tracks);
                // Example: fixes A then B give tracks [A], then [A, B], which draws segment A–B;
                // afterwards tracks is [B]. Each segment is added as its own overlay.
                if (tracks.size() >= 2) {
                    //定义 Ploline 的选项参数
                    PolylineOptions polylineOptions = new PolylineOptions().width(10).color(0xAAFF0000).points(tracks);
                    //在地图上添加 Polyline 绘制线条
                    zcyBaiduMap.addOverlay(polylineOptions);
                }
                // Keeps only the newest point. If startEnd turns false, this point stays, and the
                // next recording joins from it.
                tracks.clear();
                tracks.add(point);

                WritableMap params =  Arguments.createMap();
                params.putDouble("latitude", location.getLatitude());
                params.putDouble("longitude", location.getLongitude());
                params.putString("title", location.getAddrStr());
                // Uses mymapView, so the event goes to the most recently created view.
                sendEvent(mymapView,"onRealTimeLocation",params);
            }
            // Stored even when not recording, so onSensorChanged places the dot at this fix.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            Log.i("经纬度",mCurrentLat + "," + mCurrentLon);
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            zcyBaiduMap.setMyLocationData(locData);
            Log.i("isFirstLoc",""+isFirstLoc);
            // Runs once per map load: the map animates to this fix at zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                zcyBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }
}
