// Stand-in for React Native's ReadableArray: an array from JS.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);
}
