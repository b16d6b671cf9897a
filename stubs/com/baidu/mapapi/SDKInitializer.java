// Stand-in for the Baidu map SDK's SDKInitializer: keeps the context the SDK's parts read resources through.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context given to initialize, for the SDK's own parts (BitmapDescriptorFactory). */
    public static Context getContext() {
        return sContext;
    }
}
