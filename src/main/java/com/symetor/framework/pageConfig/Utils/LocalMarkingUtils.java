/*
 * Lazily created singleton that wraps one SharedPreferences file. Its only shown operation wipes
 * every key in that file.
 */
package com.symetor.framework.pageConfig.Utils;

import android.content.Context;

import com.symetor.framework.util.CcbContextUtils;

/**
 * 个人配置的本地标记，保存在一个偏好文件中。
 */
public class LocalMarkingUtils {
    /**
     * Name of the preference file; every mark lives in this one file.
     */
    private static final String SHARE_PREFERENCE_FILE_NAME = "LocalMarkingSharePreference";
    private static LocalMarkingUtils instance;

    private LocalMarkingUtils() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LocalMarkingUtils getInstance() {
        if (instance == null) {
            instance = new LocalMarkingUtils();
        }
        return instance;
    }

    /** 清理全部本地标记 */
    public void cleanMark() {
        // Needs the framework application to be started, because getCcbContext returns its
        // instance. commit writes to storage before returning.
        CcbContextUtils.getCcbContext().getApplicationContext()
                .getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
