// Stand-in for the React Native package of react-native-splash-screen's package: a plain ReactPackage that registers nothing.
package org.devio.rn.splashscreen;

import com.facebook.react.ReactPackage;

public class SplashScreenReactPackage implements ReactPackage {
}
