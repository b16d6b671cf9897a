// Stand-in for the bank common library's log manager (not served by any registry): writes
// through android.util.Log under one tag.
package com.symetor.common.log;

import android.util.Log;

public class MbsLogManager {
    private static final String TAG = "MbsLogManager";

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logW(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
