/*
 * Wraps a context to create one notification channel and build notifications on it for API 26 and
 * above. The constructor creates the channel right away, so every builder from
 * getAndroidChannelNotification refers to a channel that already exists. The view manager uses
 * this builder for its foreground location notification.
 */
package com.cyredor.baidu_map_eagleeye;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class NotificationUtils extends ContextWrapper {
    /**
     * The channel id is fixed, so every instance targets the same channel. Creating a channel that
     * already exists does not reset its importance or its light and vibration settings.
     */
    public static final String ANDROID_CHANNEL_ID = "com.cyredor.baidu_map_eagleeye";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    private NotificationManager mManager;
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationUtils(Context base) {
        super(base);
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {
        // 创建 android channel
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        // 是否开启指示灯
        androidChannel.enableLights(true);
        // 指示灯颜色
        androidChannel.setLightColor(Color.GREEN);
        androidChannel.enableVibration(true);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Must run before any notification is posted on this channel; otherwise the system has no
        // channel to show it in.
        getManager().createNotificationChannel(androidChannel);
    }

    /**
     * The system service is looked up once and cached.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * api>=26 创建一个Notification
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String message) {
        // The small icon is a platform drawable. Auto-cancel dismisses the notification when it is
        // tapped.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(),
                ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                // 设置小图标
                .setSmallIcon(android.R.drawable.stat_notify_more)
                // 设置点击后通知自动消失
                .setAutoCancel(true);
        return builder;
    }

}
