/*
 * Maps beans to SQLite rows by reflection. Every public operation first calls table(), which names
 * the class's table and issues CREATE TABLE IF NOT EXISTS the first time this instance sees that
 * class. columns() picks the fields that become columns. Inserts and updates copy those fields
 * into ContentValues. Queries build each bean through its public no-argument constructor and then
 * set each field from the cursor column of the same name.
 */
package com.symetor.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symetor.framework.database.liteormsource.db.annotation.NotNull;
import com.symetor.framework.database.liteormsource.db.annotation.PrimaryKey;
import com.symetor.framework.database.liteormsource.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores beans in an SQLite database: a table per bean class (named by @Table, else the class's
 * simple name), a column per public String field, and the @PrimaryKey fields as the table's key.
 * A table is created the first time its class is used.
 */
public class CcbLiteOrmDBUtils {
    /**
     * Opened in create and owned by this instance; no method here closes it.
     */
    private final SQLiteDatabase db;
    /**
     * Classes whose CREATE statement this instance has already run. The set belongs to one
     * instance, so a second instance on the same file runs the statement again, which IF NOT
     * EXISTS makes harmless.
     */
    private final Set<Class<?>> createdTables = new HashSet<>();

    private CcbLiteOrmDBUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens the named database file in the app's private storage with MODE_PRIVATE, creating it if
     * it does not exist.
     */
    public static CcbLiteOrmDBUtils create(Context context, String dbName) {
        return new CcbLiteOrmDBUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * Columns and values are paired by position. For example, columns {"PAGE_ID","PAGE_TYPE"} and
     * values {"p1","0"} give "PAGE_ID=? AND PAGE_TYPE=?" with p1 and 0 bound as arguments. Column
     * names go into the SQL as they are, while the values are bound.
     */
    public <T> List<T> getQueryByWhereAnd(Class<T> claxx, String[] columns, String[] values) {
        StringBuilder where = new StringBuilder();
        // The first condition gets no " AND " prefix because the builder is still empty at that
        // point.
        for (String column : columns) {
            where.append(where.length() == 0 ? "" : " AND ").append(column).append("=?");
        }
        return query(claxx, where.toString(), values);
    }

    /**
     * A null selection with null arguments returns every row of the table.
     */
    public <T> List<T> getQueryAll(Class<T> claxx) {
        return query(claxx, null, null);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row, for example a duplicate primary
     * key or a null in a NOT NULL column.
     */
    public long insert(Object entity) {
        return db.insert(table(entity.getClass()), null, values(entity));
    }

    /**
     * Counts only the rows that were actually inserted. A rejected row returns -1 from insert and
     * is skipped without undoing the rows inserted before it.
     */
    public int insertAll(List<?> entities) {
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (insert(entity) != -1) {
                    count++;
                }
            }
            // This is reached only if the loop finishes. An exception thrown from values() skips
            // it, so endTransaction rolls back every row inserted in the batch.
            db.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction always ends: it commits if marked successful and
            // rolls back otherwise.
            db.endTransaction();
        }
        return count;
    }

    /** Updates the row whose @PrimaryKey columns equal the entity's, with all its columns. */
    public int update(Object entity) {
        // The key values are kept in the same order as the "=?" placeholders appended to where.
        List<String> keys = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        try {
            for (Field field : columns(entity.getClass())) {
                // If the class has no @PrimaryKey field, where stays empty and the update applies
                // to every row of the table.
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    where.append(where.length() == 0 ? "" : " AND ").append(field.getName()).append("=?");
                    // The cast cannot fail because columns only returns String fields.
                    keys.add((String) field.get(entity));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Returns the number of rows changed. This is 0 when no row has these key values; no row
        // is inserted in that case.
        return db.update(table(entity.getClass()), values(entity), where.toString(), keys.toArray(new String[0]));
    }

    /**
     * Removes the rows but keeps the table. If the table does not exist yet, table() creates it
     * first.
     */
    public int deleteAll(Class<?> claxx) {
        return db.delete(table(claxx), null, null);
    }

    private <T> List<T> query(Class<T> claxx, String where, String[] args) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reflection fails partway through.
        try (Cursor cursor = db.query(table(claxx), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Requires a public no-argument constructor. A missing one raises
                // NoSuchMethodException, which is rethrown as a RuntimeException.
                T entity = claxx.getConstructor().newInstance();
                for (Field field : columns(claxx)) {
                    // getColumnIndexOrThrow throws when a field has no column, for example a field
                    // added after the table was created, because IF NOT EXISTS never alters an
                    // existing table. A NULL column value overwrites the field's "" initializer
                    // with null.
                    field.set(entity, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                values.put(field.getName(), (String) field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** The table's name, creating the table first if this instance has not yet done so. */
    private String table(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        // The name goes into the SQL unquoted.
        String name = table != null ? table.value() : claxx.getSimpleName();
        // Set.add returns true only the first time a class is seen, so CREATE runs once per class
        // for this instance.
        if (createdTables.add(claxx)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            StringBuilder keys = new StringBuilder();
            for (Field field : columns(claxx)) {
                // Every column is TEXT, with NOT NULL added for @NotNull fields. The trailing ", "
                // is left for the next part of the statement.
                sql.append(field.getName()).append(" TEXT").append(field.isAnnotationPresent(NotNull.class) ? " NOT NULL, " : ", ");
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    keys.append(keys.length() == 0 ? "" : ", ").append(field.getName());
                }
            }
            // For CommonPageCfg this produces "... (PAGE_ID TEXT NOT NULL, PAGE_TYPE TEXT NOT
            // NULL, PAGE_CFG TEXT, PAGE_STATUS TEXT, UPD_TIMESTAMP TEXT, PRIMARY KEY (PAGE_ID,
            // PAGE_TYPE))". Column order follows getFields, whose order the JDK does not promise.
            if (keys.length() > 0) {
                sql.append("PRIMARY KEY (").append(keys).append(")");
            } else {
                // When there is no key clause, the last ", " is cut off before the closing
                // parenthesis.
                sql.setLength(sql.length() - 2);
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        // getFields returns public fields, inherited ones included. Non-String fields, such as the
        // entity references in CommonPageCfg, are skipped.
        for (Field field : claxx.getFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
