package com.symetor.framework.database.liteormsource.db.enums;

/**
 * How a primary key gets its value.
 */
public enum AssignType {
    /** The bean sets the key itself. */
    BY_MYSELF
}
