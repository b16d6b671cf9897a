// Stand-in for the bank common library's SQLite cursor (not served by any registry): wraps an
// android.database.Cursor.
package com.symetor.common.sqlite;

import android.database.Cursor;

public class CcbCursor {
    private final Cursor cursor;

    public CcbCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }
}
