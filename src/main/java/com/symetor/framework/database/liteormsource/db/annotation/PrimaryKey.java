/*
 * Runtime-retained field marker. CcbLiteOrmDBUtils builds the PRIMARY KEY clause and the where
 * clause of update from the String fields that carry it.
 */
package com.symetor.framework.database.liteormsource.db.annotation;

import com.symetor.framework.database.liteormsource.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of the table's primary key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /**
     * The shown ORM code checks only whether the annotation is present and never reads this value.
     */
    AssignType value();
}
