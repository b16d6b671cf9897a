// Stand-in for the React Native package of react-native-device-info: a plain ReactPackage that registers nothing.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {
}
