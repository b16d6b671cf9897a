package com.symetor.framework.app;

import android.app.Application;

/**
 * The framework's application. The app that hosts the framework hands itself in, see
 * CloudAuthenticationApplication, and getInstance returns the instance made that way.
 */
public class CcbApplication extends Application {
    private static CcbApplication instance;

    public static CcbApplication getInstance() {
        return instance;
    }

    protected static void setInstance(CcbApplication application) {
        instance = application;
    }
}
