/*
 * Round-trips three table beans through a real SQLite table. Each public field is filled, the bean
 * is encrypted into ContentValues and inserted, and the row is read back through CcbCursor and
 * decrypted. The result must equal the plain values. Reading through an empty query must give an
 * empty string in every column. tables.db is opened for each test and closed after it.
 */
package com.symetor.framework.sqladdress.tableBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symetor.common.sqlite.CcbCursor;

import java.lang.reflect.Field;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableBeanTest {
    private final SQLiteDatabase db = RuntimeEnvironment.getApplication()
            .openOrCreateDatabase("tables.db", Context.MODE_PRIVATE, null);

    @After
    public void close() {
        db.close();
    }

    /** Encrypts a bean, stores it, reads the row back through a CcbCursor and decrypts it. */
    private <T> void roundTrip(T bean, String table, Function<T, ContentValues> values,
                               Function<CcbCursor, T> read, Function<T, T> decrypt,
                               Function<T, T> encrypt) throws Exception {
        // Each public field gets its own name plus a suffix, so every column holds a distinct
        // value and a swapped column fails the comparison.
        for (Field field : bean.getClass().getFields()) {
            field.set(bean, field.getName() + "-值");
        }
        ContentValues plain = values.apply(bean);
        // Columns are the plain values' keys, with no types, so the table always matches what
        // getConvertValues returns.
        db.execSQL("CREATE TABLE " + table + " (" + String.join(",", plain.keySet()) + ")");
        ContentValues stored = values.apply(encrypt.apply(bean));
        // Stored values must differ from the plain ones, so encryptString has to change at least
        // one field.
        assertNotEquals(plain, stored);
        db.insert(table, null, stored);

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        // moveToFirst puts the cursor on the single inserted row before the bean's constructor
        // reads from it.
        cursor.moveToFirst();
        assertEquals(plain, values.apply(decrypt.apply(read.apply(new CcbCursor(cursor)))));
        cursor.close();

        // The REMARK1 filter matches no row. Built from an empty cursor, the bean must still give
        // empty strings, not nulls.
        Cursor empty = db.query(table, null, "REMARK1 = ?", new String[] {"none"}, null, null, null);
        ContentValues emptyValues = values.apply(read.apply(new CcbCursor(empty)));
        empty.close();
        for (String key : emptyValues.keySet()) {
            assertEquals("", emptyValues.getAsString(key));
        }
    }

    @Test
    public void txAttrRoundTrip() throws Exception {
        roundTrip(new PT_TXATTR(), "PT_TXATTR", PT_TXATTR::getConvertValues, PT_TXATTR::new,
                b -> { b.decryptString(); return b; }, b -> { b.encryptString(); return b; });
    }

    @Test
    public void txCheckRoundTrip() throws Exception {
        roundTrip(new PT_TXCHECK(), "PT_TXCHECK", PT_TXCHECK::getConvertValues, PT_TXCHECK::new,
                b -> { b.decryptString(); return b; }, b -> { b.encryptString(); return b; });
    }

    @Test
    public void urlAttrRoundTrip() throws Exception {
        roundTrip(new PT_URLATTR(), "PT_URLATTR", PT_URLATTR::getConvertValues, PT_URLATTR::new,
                b -> { b.decryptString(); return b; }, b -> { b.encryptString(); return b; });
    }
}
