/*
 * Sets up the process-wide React Native host, which loads the JavaScript entry module "index" and
 * registers the listed native packages. MyReactPackage is one of them and supplies the intent
 * module. onCreate first stores a static reference for getInstance, then initialises SoLoader
 * before any React code loads native libraries, and finally runs the cloud authentication
 * library's own setup with this application. getInstance returns null until onCreate has run.
 */
package com.dorvira;

import android.app.Application;

import cn.jpush.reactnativejpush.JPushPackage;

import com.symetor.cloudauthentication.application.CloudAuthenticationApplication;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.reactnativecommunity.location.RNLocationPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.imagepicker.ImagePickerPackage;
import com.keyee.pdfview.PDFView;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.rnfs.RNFSPackage;
import com.rnim.rn.audio.ReactNativeAudioPackage;
import com.rssignaturecapture.RSSignatureCapturePackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;
import com.theweflex.react.WeChatPackage;
import com.wenkesj.voice.VoicePackage;
import com.cyredor.baidu_map_eagleeye.BaiduMapEagleEyePackage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends Application implements ReactApplication {
  /**
   * Assigned in onCreate and never cleared, so it is null only before the application has been
   * created.
   */
  private static MainApplication instance;


  /**
   * Created once with the application. Developer support is switched off, so the host does not
   * enable the React Native developer tools.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Builds a new list each time the host asks for packages. The baidu eagle-eye package
      // receives the application context, while the other packages take no context or only flags.
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
          new RNViewShotPackage(),
          new RNFSPackage(),
          new RSSignatureCapturePackage(),
          new RNDeviceInfo(),
          new PDFView(),
          new FastImageViewPackage(),
          new JPushPackage(true, true),
          new RNSoundPackage(),
          new ReactNativeAudioPackage(),
          new VoicePackage(),
          new ReactNativeContacts(),
          new ImagePickerPackage(),
          new RNCameraPackage(),
          new OrientationPackage(),
          new RNLocationPackage(),
          new SplashScreenReactPackage(),
          new MyReactPackage(),
         new WeChatPackage(),
       new  BaiduMapEagleEyePackage(getApplicationContext())
      );
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };
  /**
   * Public mutable field that starts as an empty string and is shared through getInstance.
   */
  public String authId = "";
  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the SoLoader and authentication setup, so getInstance already works while those
    // run.
    instance= this;
    SoLoader.init(this, false);


    // The authentication helper is not stored anywhere. Only its onCreate call with this
    // application takes effect here.
    CloudAuthenticationApplication mCloudAuthenticationApplication= new CloudAuthenticationApplication();
    mCloudAuthenticationApplication.onCreate(this);
  }
  public static MainApplication getInstance(){
    return instance;
  }
}
