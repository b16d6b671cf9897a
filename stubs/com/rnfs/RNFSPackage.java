// Stand-in for the React Native package of react-native-fs: a plain ReactPackage that registers nothing.
package com.rnfs;

import com.facebook.react.ReactPackage;

public class RNFSPackage implements ReactPackage {
}
