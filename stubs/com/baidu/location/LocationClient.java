// Stand-in for the Baidu location SDK's LocationClient: while started it asks Android's LocationManager for
// GPS fixes every scan span and hands each to its listeners as a BDLocation (coordinates as the device gives
// them, without conversion to the option's coordinate type). Foreground mode posts its notification.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private int mForegroundId;

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation fix = new BDLocation(location);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) listener.onReceiveLocation(fix);
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        // Only scanSpan is read from the option; openGps, locationMode and isNeedAddress, which
        // the Baidu SDK heeds, are ignored, and a span under 1000 ms, one fix in the Baidu SDK,
        // here gives repeated updates.
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.scanSpan, 0, mGpsListener,
                Looper.getMainLooper());
    }

    public void stop() {
        if (!mStarted) return;
        mStarted = false;
        locationManager().removeUpdates(mGpsListener);
    }

    public void enableLocInForeground(int id, Notification notification) {
        mForegroundId = id;
        notificationManager().notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification) notificationManager().cancel(mForegroundId);
    }

    private LocationManager locationManager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
