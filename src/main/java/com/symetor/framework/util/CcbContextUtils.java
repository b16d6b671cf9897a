package com.symetor.framework.util;

import android.content.Context;

import com.symetor.framework.app.CcbApplication;

/**
 * The framework's context: the CcbApplication that the host app started.
 */
public class CcbContextUtils {

    public static Context getCcbContext() {
        return CcbApplication.getInstance();
    }
}
