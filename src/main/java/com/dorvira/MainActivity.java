/*
 * Hosts the React Native root component and passes results back to the JavaScript side through a
 * static one-slot queue. When MyIntentModule starts an activity for result, onActivityResult adds
 * one string to mQueue for each result with the matching request code, and a thread waiting in
 * MyIntentModule takes it. A cancelled result, missing data or empty text each become an empty
 * string.
 */
package com.dorvira;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.dorvira.utils.Constants;

import java.util.concurrent.ArrayBlockingQueue;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    /**
     * Holds at most one result. ArrayBlockingQueue.add throws IllegalStateException on a full
     * queue, so each result must be taken before the next one arrives.
     */
    public static ArrayBlockingQueue<String> mQueue = new ArrayBlockingQueue<>(1);

    @Override
    protected String getMainComponentName() {
        return "DorviRa";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.show(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 回调结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes add nothing, so they never wake the thread waiting in
        // startActivityFromJSGetResult.
        if(requestCode == Constants.REQUEST_FACE_RECOGNITIONRN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String s = data.getStringExtra("data");
                    // Only a non-empty "data" extra is passed through. The JavaScript callback
                    // cannot tell a cancel from an empty reply, because both arrive as "".
                    if (s != null && !s.equals("")) {
                        mQueue.add(s);
                    } else {
                        mQueue.add("");
                    }
                } else {
                    mQueue.add("");
                }
            } else {
                mQueue.add("");
            }
        }
    }



}
