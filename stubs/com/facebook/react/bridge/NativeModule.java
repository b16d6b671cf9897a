// Stand-in for React Native's NativeModule (React Native runs JS in a native engine, so the host is replaced on the JVM).
package com.facebook.react.bridge;

/** A Java module that JS reaches by its name. */
public interface NativeModule {
    String getName();
}
