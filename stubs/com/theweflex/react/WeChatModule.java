// Stand-in for react-native-wechat's module. WeChat sign-in and payment are services that can't be had
// here, so every callback WeChat sends back to the app is answered to JS as cancelled (not signed in,
// not paid).
package com.theweflex.react;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class WeChatModule extends ReactContextBaseJavaModule {
    /** WeChat's answer code for a request the user cancelled. */
    private static final int ERR_USER_CANCEL = -2;
    /** The module of the current React context. */
    private static WeChatModule sModule;

    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
        sModule = this;
    }

    @Override
    public String getName() {
        return "RCTWeChat";
    }

    public static void handleIntent(Intent intent) {
        String className = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (sModule == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putDouble("errCode", ERR_USER_CANCEL);
        map.putString("errStr", "cancelled");
        map.putString("type", className.endsWith("WXPayEntryActivity") ? "PayReq.Resp" : "SendAuth.Resp");
        sModule.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("WeChat_Resp", map);
    }
}
