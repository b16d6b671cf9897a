// Stand-in for the React Native package of react-native-signature-capture: a plain ReactPackage that registers nothing.
package com.rssignaturecapture;

import com.facebook.react.ReactPackage;

public class RSSignatureCapturePackage implements ReactPackage {
}
