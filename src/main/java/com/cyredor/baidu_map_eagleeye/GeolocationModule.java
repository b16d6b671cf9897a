package com.cyredor.baidu_map_eagleeye;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The map package's native module. It reaches JS through BaseModule's sendEvent.
 */
public class GeolocationModule extends BaseModule {

    public GeolocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaiduGeolocationModule";
    }
}
