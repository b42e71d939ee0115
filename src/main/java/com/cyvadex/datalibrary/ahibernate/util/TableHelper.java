/*
 * Turns entity classes carrying Table, Column and Id annotations into SQLite DDL by reflection.
 * Each builder collects columns through joinFields from the class and its superclass, then appends
 * the grandparent's declared fields unmerged. A column's SQL type comes from the annotation, or
 * from getColumnType when the annotation type is empty. addTableColumn and updateTableColumn first
 * read the table's stored CREATE statement from sqlite_master and return when none is found, so
 * they only act on existing tables. All statements are built by concatenating annotation names
 * into SQL text.
 */
package com.cyvadex.datalibrary.ahibernate.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.datalibrary.ahibernate.annotation.Column;
import com.cyvadex.datalibrary.ahibernate.annotation.Id;
import com.cyvadex.datalibrary.ahibernate.annotation.Table;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TableHelper {
    private static final String TAG = "TableHelper";

    public static <T> void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
        for (Class<?> clazz : clazzs) {
            createTable(db, clazz);
        }
    }

    public static <T> void dropTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
        for (Class<?> clazz : clazzs) {
            dropTable(db, clazz);
        }
    }

    /**
     * Repeated calls leave an existing table alone because the generated statement uses "if not
     * exists".
     */
    public static <T> void createTable(SQLiteDatabase db, Class<T> clazz) {
        db.execSQL(getCreateTableSql(clazz));
    }

    public static <T> void addTableColumn(SQLiteDatabase db, Class<?>[] clazzs) {
        for (Class<?> cla : clazzs) {
            addTableColumn(db, cla);
        }
    }

    /**
     * Adds each annotated column that the stored CREATE text lacks, running one ALTER TABLE ADD
     * COLUMN statement per column.
     */
    public static <T> void addTableColumn(SQLiteDatabase db, Class<T> clazz) {

        String tableName = "";
        String sql = "";
        // Table注解
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            tableName = table.name();
        }

        // 从原数据库中读取建表语句
        Cursor cursor = db.rawQuery("select sql from sqlite_master where tbl_name='" + tableName + "'  and type='table' order by type ",
                null);
        // Only the first matching row is read; the filter on type='table' limits matches to table
        // definitions.
        if (cursor.moveToNext()) {
            sql = cursor.getString(0);
        }
        cursor.close();

        // Returning here means a missing table is never created by this method, only extended.
        if (sql == null || sql.equals("")) {
            return;
        }
        StringBuilder sqlBuilder = new StringBuilder();
        // Grandparent fields are appended after the merge, so they are neither deduplicated by
        // column name nor moved ahead as keys.
        List<Field> fields = joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
        if (clazz.getSuperclass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(clazz.getSuperclass().getSuperclass().getDeclaredFields()));
        }

        for (Field field : fields) {
            // Column注解
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                // 已经添加的字段不需要再添加
                if (hasColumn(sql, column.name())) {
                    continue;
                }
                // 获取字段数据类型
                String columnType = column.type().equals("") ? getColumnType(field.getType()) : column.type();
                sqlBuilder.append(" alter table ");
                sqlBuilder.append(tableName);
                sqlBuilder.append(" add column ");
                sqlBuilder.append(column.name() + " " + columnType);
                // boolean型字段默认值为false
                if ("BOOLEAN".equals(columnType.toUpperCase())) {
                    sqlBuilder.append(" default false");
                }
                db.execSQL(sqlBuilder.toString());
                // Clearing the builder keeps each ALTER as its own statement, since SQLite's ADD
                // COLUMN takes one column at a time.
                sqlBuilder.delete(0, sqlBuilder.length());
            }
        }
    }

    /** 若表中id列为INTEGER类型则删除该表，请慎用 */
    public static <T> void updateTableColumn(SQLiteDatabase db, Class<T> clazz) {

        String tableName = "";
        String sql = "";
        // Table注解
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            tableName = table.name();
        }

        // 从原数据库中读取建表语句
        Cursor cursor = db.rawQuery("select sql from sqlite_master where tbl_name='" + tableName + "'  and type='table' order by type ",
                null);
        if (cursor.moveToNext()) {
            sql = cursor.getString(0);
        }
        cursor.close();

        if (sql == null || sql.equals("")) {
            return;
        }
        StringBuilder sqlBuilder = new StringBuilder();
        List<Field> fields = joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
        if (clazz.getSuperclass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(clazz.getSuperclass().getSuperclass().getDeclaredFields()));
        }

        for (Field field : fields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                // 获取字段数据类型
                String columnType = column.type().equals("") ? getColumnType(field.getType()) : column.type();
                // 判断列名和注解
                if (sql.contains(column.name())) {
                    if ("id".equals(column.name())) {
                        // 对于id特殊处理
                        if (sql.contains("id INTEGER")) {
                            // drop数据库表
                            dropTable(db, clazz);
                        }
                    }
                    // 已经添加的字段不需要处理
                    return;
                }
            }
        }

    }

    private static <T> String getCreateTableSql(Class<T> clazz) {
        // Table注解
        String name = "";
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            name = table.name();
        }
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("CREATE TABLE if not exists ");
        sqlBuilder.append(name);
        sqlBuilder.append(" (");

        List<Field> fields = joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
        if (clazz.getSuperclass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(clazz.getSuperclass().getSuperclass().getDeclaredFields()));
        }

        int countId = 0;
        String ids = "";

        for (Field field : fields) {
            // Column注解
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                // 获取字段数据类型
                String columnType = column.type().equals("") ? getColumnType(field.getType()) : column.type();
                sqlBuilder.append(column.name() + " " + columnType);
                // 字段数值长度
                if (column.length() != 0) {
                    sqlBuilder.append("(" + column.length() + ")");
                }
                // 主键,自增
                if (field.isAnnotationPresent(Id.class)) {
                    // Only an int or Integer key gets autoincrement; every other Id type is a
                    // plain primary key.
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        sqlBuilder.append(" primary key autoincrement");
                        countId++;
                        // ids gathers every key column name with a trailing comma, such as "a,b,",
                        // for the composite-key case.
                        ids = ids + column.name();
                        ids = ids + ",";
                    } else {
                        sqlBuilder.append(" primary key");
                        countId++;
                        ids = ids + column.name();
                        ids = ids + ",";
                    }

                }
                sqlBuilder.append(", ");
            }
        }
        String sql = sqlBuilder.toString();
        // With several Id fields, inline key clauses are stripped from all columns and one table
        // constraint is added. Keys a and b end as "..., b TEXT,  primary key(a,b))", the trailing
        // comma of "a,b," having been cut.
        if (countId > 1) {
            sql = sql.replace(" primary key", "").replace(" autoincrement", "");
            sqlBuilder = new StringBuilder();
            sqlBuilder.append(sql);
            ids = ids.substring(0, (ids.length() - 1));
            sqlBuilder.append(" primary key(" + ids + ")");
        } else {
            // Removes just the final comma of ", ", leaving its space before the closing
            // parenthesis.
            sqlBuilder.delete(sqlBuilder.length() - 2, sqlBuilder.length() - 1);
        }
        sqlBuilder.append(")");
        return sqlBuilder.toString();
    }

    /** Whether the stored create statement defines a column with exactly this name. */
    private static boolean hasColumn(String sql, String name) {
        // Pattern.quote treats the column name literally, and CASE_INSENSITIVE lets "AGE" match a
        // stored "age".
        return Pattern.compile("[(,]\\s*" + Pattern.quote(name) + "\\s", Pattern.CASE_INSENSITIVE)
                .matcher(sql).find();
    }

    /** 删除表 */
    public static <T> void dropTable(SQLiteDatabase db, Class<T> clazz) {
        String name = "";
        // Table注解
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            name = table.name();
        }
        // IF EXISTS makes dropping a table that was never created a no-op.
        db.execSQL("DROP TABLE IF EXISTS " + name);
    }

    /** 获取数据库列类型 */
    private static String getColumnType(Class<?> type) {
        String value = null;
        if (String.class == type) {
            value = "TEXT";
        } else if (int.class == type || Integer.class == type) {
            value = "INTEGER";
        } else if (boolean.class == type || Boolean.class == type) {
            value = "BOOLEAN";
        } else if (long.class == type || Long.class == type) {
            value = "BIGINT";
        } else if (float.class == type || Float.class == type) {
            value = "FLOAT";
        } else if (short.class == type || Short.class == type) {
            value = "INT";
        } else if (double.class == type || Double.class == type) {
            value = "DOUBLE";
        } else if (Blob.class == type) {
            value = "BLOB";
        } else {
            value = "TEXT";
        }
        return value;
    }

    /** 将子类和父类带Column注解的Field合并,子类优先,主键排在最前 */
    @SuppressWarnings("unused")
    public static List<Field> joinFields(Field[] fields, Field[] superFields) {
        // Keyed by column name so a subclass field wins over a parent field with the same name;
        // LinkedHashMap keeps declaration order.
        Map<String, Field> container = new LinkedHashMap<String, Field>();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                container.put(column.name(), field);
            }
        }

        for (Field field : superFields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                if (!container.containsKey(column.name())) {
                    container.put(column.name(), field);
                }
            }
        }
        List<Field> list = new ArrayList<Field>();
        for (String name : container.keySet()) {
            Field field = container.get(name);
            if (field.isAnnotationPresent(Id.class)) {
                // Each Id field goes to index 0, so with several keys the last one reached comes
                // first. Child fields a(@Id) and b plus parent fields b and c give [a, b(child),
                // c].
                list.add(0, field);
            } else {
                list.add(field);
            }
        }
        return list;
    }

}
