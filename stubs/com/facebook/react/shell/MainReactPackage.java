// Stand-in for React Native's MainReactPackage (its core modules run in the JS engine's host, not here):
// registers nothing.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
