// Stand-in for the React Native package of react-native-pdf-view: a plain ReactPackage that registers nothing.
package com.keyee.pdfview;

import com.facebook.react.ReactPackage;

public class PDFView implements ReactPackage {
}
