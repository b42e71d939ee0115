/*
 * Connects Android's SQLiteOpenHelper lifecycle to TableHelper, driven by four arrays of entity
 * classes that a subclass passes in. On creation it builds a table for each model class, then
 * hands the modify classes, not the model classes, to the subclass's insertInitData for seed rows.
 * On upgrade it drops the modify tables, adds missing columns to the update tables and checks the
 * first drop class. It then reruns onCreate. All four arrays must be non-null.
 */
package com.cyvadex.datalibrary.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvadex.datalibrary.util.PreferenceUtil;

public abstract class MyDBHelper extends SQLiteOpenHelper {
    /** 数据库表对应实体类 */
    private Class<?>[] modelClasses;
    /** 数据库版本更新后需要重新修改的实体类 */
    private Class<?>[] modifyClasssed;
    /** 数据库需要新增字段的实体类 */
    private Class<?>[] updateClasses;
    /** 数据库需要删除表 */
    private Class<?>[] dropClasses;
    /** PreferenceUtil */
    private PreferenceUtil util;

    public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelsClasses, Class<?>[] modifyClasssed,
                        Class<?>[] updateClasses, Class<?>[] dropClasses) {
        super(context, name, factory, version);
        this.modelClasses = modelsClasses;
        this.modifyClasssed = modifyClasssed;
        this.updateClasses = updateClasses;
        this.dropClasses = dropClasses;
        util = new PreferenceUtil(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableHelper.createTablesByClasses(db, modelClasses);
        insertInitData(db, modifyClasssed);
    }

    /** 数据库更新时执行 */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除，修改表
        TableHelper.dropTablesByClasses(db, modifyClasssed);
        // 插入新增表的字段
        TableHelper.addTableColumn(db, updateClasses);
        // Only dropClasses[0] is examined; the length check keeps an empty array from throwing
        // ArrayIndexOutOfBoundsException.
        if (dropClasses.length > 0) {
            TableHelper.updateTableColumn(db, dropClasses[0]);
        }
        // Rerunning creation rebuilds the tables dropped above and reseeds them, while surviving
        // tables are untouched because the create statement uses "if not exists".
        onCreate(db);
    }

    /** 数据库创建时会自动插入预设数据 */
    public abstract void insertInitData(SQLiteDatabase db, Class<?>[] clazzs);

}
