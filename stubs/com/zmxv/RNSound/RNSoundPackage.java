// Stand-in for the React Native package of react-native-sound: a plain ReactPackage that registers nothing.
package com.zmxv.RNSound;

import com.facebook.react.ReactPackage;

public class RNSoundPackage implements ReactPackage {
}
