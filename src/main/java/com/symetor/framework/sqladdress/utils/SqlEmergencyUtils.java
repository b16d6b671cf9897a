/*
 * Reads a per-table boolean from the preference file SqlEmergencySharePreference; nothing here
 * writes it.
 */
package com.symetor.framework.sqladdress.utils;

import android.content.Context;

import com.symetor.framework.util.CcbContextUtils;

/**
 * 应急开关：偏好文件中以表名为键的标记，为 true 时该表只读应急库。
 */
public class SqlEmergencyUtils {
    private static final String SHARE_PREFERENCE_FILE_NAME = "SqlEmergencySharePreference";

    /**
     * Returns false when the file has no key for the table name, so the switch is off by default.
     * Needs the framework application to be started.
     */
    public static boolean isOnlyReadEmergencyDb(String tableName) {
        return CcbContextUtils.getCcbContext().getApplicationContext()
                .getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).getBoolean(tableName, false);
    }
}
