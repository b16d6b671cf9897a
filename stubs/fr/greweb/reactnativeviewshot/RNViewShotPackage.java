// Stand-in for the React Native package of react-native-view-shot: a plain ReactPackage that registers nothing.
package fr.greweb.reactnativeviewshot;

import com.facebook.react.ReactPackage;

public class RNViewShotPackage implements ReactPackage {
}
