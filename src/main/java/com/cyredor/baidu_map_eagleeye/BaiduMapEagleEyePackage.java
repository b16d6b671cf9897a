/*
 * Registers the Baidu map view and a geolocation native module with React Native. The constructor
 * builds a single BaiduMapEagleViewManager and initializes the Baidu SDK right away, so the SDK is
 * ready before any map view is created.
 */
package com.cyredor.baidu_map_eagleeye;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class BaiduMapEagleEyePackage implements ReactPackage {
  private Context mContext;
  BaiduMapEagleViewManager baiduMapEagleViewManager;
  public BaiduMapEagleEyePackage(Context context) {
    this.mContext = context;
    // This one manager is created here and is the one returned by createViewManagers, so every map
    // view shares its fields.
    baiduMapEagleViewManager = new BaiduMapEagleViewManager(mContext);
    baiduMapEagleViewManager.initSDK(mContext);
  }
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new GeolocationModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(baiduMapEagleViewManager);
  }
}
