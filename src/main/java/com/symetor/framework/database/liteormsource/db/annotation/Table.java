/*
 * Runtime-retained type annotation; CcbLiteOrmDBUtils uses its value in place of the class's
 * simple name as the table name.
 */
package com.symetor.framework.database.liteormsource.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table name of a bean.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /**
     * Placed into the SQL unquoted.
     */
    String value();
}
