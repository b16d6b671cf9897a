/*
 * Lazily created singleton over its own CcbLiteOrmDBUtils on the database file ccbSqlEmergency.db,
 * kept apart from any other database. Queries are passed straight through, and the ORM creates a
 * bean's table on its first query.
 */
package com.symetor.framework.sqladdress.database;

import com.symetor.framework.database.CcbLiteOrmDBUtils;
import com.symetor.framework.util.CcbContextUtils;

import java.util.List;

/**
 * 应急库：本地库不可用时读取的表，保存在它自己的数据库中。
 */
public class CcbSqlEmergencyManager {
    /**
     * File name opened in the app's private database directory.
     */
    private static final String DB_NAME = "ccbSqlEmergency.db";
    private static CcbSqlEmergencyManager instance;
    private final CcbLiteOrmDBUtils ccbLiteOrmDBUtils;

    private CcbSqlEmergencyManager() {
        // The constructor needs the framework application to be started already, because the
        // context comes from CcbContextUtils.
        ccbLiteOrmDBUtils = CcbLiteOrmDBUtils.create(CcbContextUtils.getCcbContext().getApplicationContext(), DB_NAME);
    }

    /**
     * synchronized so that concurrent first calls create only one instance, and so only one
     * database handle.
     */
    public static synchronized CcbSqlEmergencyManager getInstance() {
        if (instance == null) {
            instance = new CcbSqlEmergencyManager();
        }
        return instance;
    }

    public <T> List<T> getQueryByWhereAnd(Class<T> claxx, String[] columns, String[] values) {
        return ccbLiteOrmDBUtils.getQueryByWhereAnd(claxx, columns, values);
    }

    public <T> List<T> getQueryAll(Class<T> claxx) {
        return ccbLiteOrmDBUtils.getQueryAll(claxx);
    }
}
