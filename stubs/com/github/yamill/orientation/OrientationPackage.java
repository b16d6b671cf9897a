// Stand-in for the React Native package of react-native-orientation: a plain ReactPackage that registers nothing.
package com.github.yamill.orientation;

import com.facebook.react.ReactPackage;

public class OrientationPackage implements ReactPackage {
}
