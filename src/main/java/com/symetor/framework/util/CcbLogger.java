/*
 * Static wrappers that pass the tag and message to android.util.Log.
 */
package com.symetor.framework.util;

import android.util.Log;

/**
 * The framework's log, over android.util.Log.
 */
public class CcbLogger {

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into "null", so Log never receives null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
