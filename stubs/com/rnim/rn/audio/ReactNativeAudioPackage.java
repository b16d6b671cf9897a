// Stand-in for the React Native package of react-native-audio: a plain ReactPackage that registers nothing.
package com.rnim.rn.audio;

import com.facebook.react.ReactPackage;

public class ReactNativeAudioPackage implements ReactPackage {
}
