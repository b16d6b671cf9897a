// Stand-in for the Baidu map SDK's BaiduMap: no renderer, it keeps the map's state (status, type, traffic,
// my-location layer, overlays) and tells its listeners as the real map does: onMapLoaded once after the
// view is made, the status listener on each status update, a snapshot of the view when asked.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(0, 0), 12f, 0f, true, true);
    private int mMapType = 1;
    private boolean mTrafficEnabled;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mLocationConfiguration;
    private MyLocationData mLocationData;
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusListener;

    BaiduMap(MapView view) {
        mView = view;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadedCallback != null) mLoadedCallback.onMapLoaded();
            }
        });
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus from = mStatus;
        mStatus = from.updatedBy(update.status);
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(from);
            mStatusListener.onMapStatusChange(mStatus);
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    /** Without a renderer there is nothing to animate: the status changes at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    public void clear() {
        for (Overlay overlay : mOverlays) overlay.mMap = null;
        mOverlays.clear();
    }

    /** The view drawn into a bitmap of its size (at least one pixel each way), handed over from the main looper. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(mView.getWidth(), 1), Math.max(mView.getHeight(), 1),
                        Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }
}
