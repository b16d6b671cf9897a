// Stand-in for the React Native package of react-native-voice: a plain ReactPackage that registers nothing.
package com.wenkesj.voice;

import com.facebook.react.ReactPackage;

public class VoicePackage implements ReactPackage {
}
