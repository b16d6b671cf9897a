// Stand-in for the React Native package of JPush push notifications (jpush-react-native): a plain ReactPackage that registers nothing.
package cn.jpush.reactnativejpush;

import com.facebook.react.ReactPackage;

public class JPushPackage implements ReactPackage {
    public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
    }
}
