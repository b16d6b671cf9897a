// Stand-in for the React Native package of react-native-camera: a plain ReactPackage that registers nothing.
package org.reactnative.camera;

import com.facebook.react.ReactPackage;

public class RNCameraPackage implements ReactPackage {
}
