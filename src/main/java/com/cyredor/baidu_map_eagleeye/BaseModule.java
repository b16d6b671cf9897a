/*
 * Base for native modules. It keeps the application context and sends app-wide named events
 * through the device event emitter, which is not tied to any view id.
 */
package com.cyredor.baidu_map_eagleeye;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class BaseModule extends ReactContextBaseJavaModule {
    protected ReactApplicationContext context;
    public BaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }
    /**
     * Listeners in JS subscribe by eventName; params may be null.
     */
    protected void sendEvent(String eventName, @Nullable WritableMap params){
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName,params);
    }
}
