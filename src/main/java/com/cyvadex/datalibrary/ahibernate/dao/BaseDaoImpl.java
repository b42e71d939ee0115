/*
 * Maps one annotated entity class to a SQLite table through reflection. The constructor builds a
 * single list of the Column-annotated fields of the class and its superclasses, and every
 * operation walks that list. Writes turn an entity into ContentValues; reads turn each cursor row
 * into a new instance, matching each field by its column name and choosing a cursor getter from
 * the field's type. Every public method opens the database from the helper and closes it before
 * returning, so no connection is held between calls.
 */
package com.cyvadex.datalibrary.ahibernate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvadex.datalibrary.ahibernate.annotation.Column;
import com.cyvadex.datalibrary.ahibernate.annotation.Id;
import com.cyvadex.datalibrary.ahibernate.annotation.Table;
import com.cyvadex.datalibrary.ahibernate.util.TableHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BaseDao 的实现:按注解把实体的字段映射到列,值都以参数传给 SQLite。
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

    private SQLiteOpenHelper dbHelper;
    private Class<T> clazz;
    private String tableName;
    /** 带 Column 注解的字段,主键在前(与建表时一致) */
    private List<Field> fields;

    public BaseDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        tableName = clazz.isAnnotationPresent(Table.class) ? clazz.getAnnotation(Table.class).name() : "";
        // The same fields, in the same way, as TableHelper builds the table from.
        fields = TableHelper.joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
        // The superclass of Object is null, so the next level up is added only when the superclass
        // is not Object.
        if (clazz.getSuperclass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(clazz.getSuperclass().getSuperclass().getDeclaredFields()));
        }
        // Loops over a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException; setAccessible lets private fields be read and written.
        for (Field field : new ArrayList<>(fields)) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
            } else {
                fields.remove(field);
            }
        }
    }

    @Override
    public void insert(T entity, boolean autoId) {
        // With autoId, the Id fields are left out so the database fills in the key; otherwise the
        // entity's own key values are inserted.
        ContentValues values = toValues(entity, !autoId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.insert(tableName, null, values);
        } finally {
            db.close();
        }
    }

    @Override
    public void update(T entity, Class<?> argType, String where, String[] whereArgs) {
        // Id fields are never written, so an update keeps the key and sets every other mapped
        // column, nulls included.
        ContentValues values = toValues(entity, false);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.update(tableName, values, where, whereArgs);
        } finally {
            db.close();
        }
    }

    @Override
    public void delete(T entity, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete(tableName, where, whereArgs);
        } finally {
            db.close();
        }
    }

    @Override
    public List<T> find() {
        return query(null, null);
    }

    @Override
    public T getByColumn(String[] columns, String[] values, Class<?> clazz) {
        StringBuilder where = new StringBuilder();
        // Builds e.g. "a=? and b=?" for the columns {a, b}; values are bound to the placeholders
        // in the same order, so the two arrays must line up.
        for (String column : columns) {
            where.append(where.length() == 0 ? "" : " and ").append(column).append("=?");
        }
        List<T> list = query(where.toString(), values);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(String where, String[] whereArgs) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null column list selects every column; fields are matched by column name, so the order
        // of the columns does not matter.
        Cursor cursor = db.query(tableName, null, where, whereArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor that reflection can reach; a failure comes out
                // as IllegalStateException.
                T entity = clazz.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    // A field whose column is missing from the table, or null in this row, keeps
                    // the value its constructor gave it.
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        // The getter follows the field's type, primitive or boxed. Booleans are read as integers,
        // true when not zero, and any other type is read as a String.
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        return cursor.getString(index);
    }

    /** withId 为 false 时不写主键列 */
    private ContentValues toValues(T entity, boolean withId) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                if (!withId && field.isAnnotationPresent(Id.class)) {
                    continue;
                }
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(entity);
                // Nulls are stored as SQL NULL, Booleans as Booleans, and every other value as its
                // toString text.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
