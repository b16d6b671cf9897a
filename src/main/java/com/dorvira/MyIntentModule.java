/*
 * Native module, visible to JavaScript as "IntentMoudle", that opens activities by fully qualified
 * class name and passes a "params" string extra. startActivityFromJS starts an activity and
 * returns no result. startActivityFromJSGetResult uses request code REQUEST_FACE_RECOGNITIONRN and
 * answers from a background thread that waits on MainActivity.mQueue. dataToJS reads the "data"
 * extra of the intent that launched the current activity.
 */
package com.dorvira;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorvira.utils.Constants;

public class MyIntentModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    public MyIntentModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript looks up the module by exactly this spelling.
        return "IntentMoudle";
    }


    @ReactMethod
    public void startActivityFromJS(String activityName, String params) {
        Log.e("MyIntentModule", "1111111111");
        try {
            Activity currentActivity = getCurrentActivity();
            // If no activity is in the foreground, the call silently does nothing.
            if (currentActivity != null) {
                // activityName must be a full class name such as com.dorvira.MainActivity. A
                // failed lookup is rethrown to JavaScript as an illegal-argument exception.
                Class toActivity = Class.forName(activityName);
                Intent intent = new Intent(currentActivity, toActivity);
                intent.putExtra("params", params);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException(
                    "不能打开Activity : " + e.getMessage());

        }
    }

    /**
     * 获取Activity数据
     *
     * @param success
     * @param error
     */
    @ReactMethod
    public void dataToJS(Callback success, Callback error) {

        try {
            Activity currentActivity = getCurrentActivity();
            // If there is no current activity, this throws NullPointerException, which is caught
            // below and reported through error.
            Intent intent = currentActivity.getIntent();
            String data = intent.getStringExtra("data");
            Log.e(currentActivity.getLocalClassName(), String.valueOf(data));
            // A null or empty extra is replaced with placeholder text, so success always receives
            // a non-empty string.
            if (TextUtils.isEmpty(data)) {
                data = "没有数据";
            }
            success.invoke(data);
        } catch (Exception e) {
            error.invoke(e.getMessage());
        }

    }


    @ReactMethod
    public void startActivityFromJSGetResult(String activityName, String params, Callback success, Callback error) {

        try {
            Activity currentActivity = getCurrentActivity();
            // If there is no current activity, neither callback is ever invoked.
            if (currentActivity != null) {
                Class toActivity = Class.forName(activityName);
                Intent intent = new Intent(currentActivity, toActivity);
                intent.putExtra("params", params);
                // The request code must match the one MainActivity checks. Otherwise nothing is
                // queued and the waiting thread never finishes.
                currentActivity.startActivityForResult(intent,Constants.REQUEST_FACE_RECOGNITIONRN);
                // A waiting thread, not the native module thread, blocks until
                // MainActivity.onActivityResult puts the result into the queue.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // take blocks with no timeout. success is invoked exactly once, with
                            // the queued string, which may be "".
                            String s = MainActivity.mQueue.take();
                            success.invoke( s);
                        } catch (InterruptedException e) {
                            error.invoke(e.getMessage());
                        }
                    }
                }).start();
            }

        } catch (Exception e) {
           // A failed class lookup or activity start reports its message through error, and no
           // waiting thread is created.
           error.invoke(e.getMessage());
            e.printStackTrace();
        }
    }

}
