// Stand-in for react-native-splash-screen's SplashScreen: shows the app's launch_screen layout in a
// full-screen dialog until the app hides it.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
    private static Dialog mSplashDialog;

    public static void show(final Activity activity) {
        activity.runOnUiThread(() -> {
            mSplashDialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
            mSplashDialog.setContentView(R.layout.launch_screen);
            mSplashDialog.setCancelable(false);
            mSplashDialog.show();
        });
    }
}
