// Stand-in for the React Native package of react-native-fast-image: a plain ReactPackage that registers nothing.
package com.dylanvann.fastimage;

import com.facebook.react.ReactPackage;

public class FastImageViewPackage implements ReactPackage {
}
