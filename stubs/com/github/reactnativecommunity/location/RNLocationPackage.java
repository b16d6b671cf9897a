// Stand-in for the React Native package of react-native-location: a plain ReactPackage that registers nothing.
package com.github.reactnativecommunity.location;

import com.facebook.react.ReactPackage;

public class RNLocationPackage implements ReactPackage {
}
