// Stand-in for the React Native package of react-native-image-picker: a plain ReactPackage that registers nothing.
package com.imagepicker;

import com.facebook.react.ReactPackage;

public class ImagePickerPackage implements ReactPackage {
}
