// Stand-in for the React Native package of react-native-contacts: a plain ReactPackage that registers nothing.
package com.rt2zz.reactnativecontacts;

import com.facebook.react.ReactPackage;

public class ReactNativeContacts implements ReactPackage {
}
