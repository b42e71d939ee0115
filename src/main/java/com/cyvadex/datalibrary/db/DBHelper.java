/*
 * Configures the app database "lnppc.db" at version 10 with UserVo as the only model, modify and
 * update class, and with no drop classes. Because onUpgrade drops the modify tables, raising
 * DBVERSION recreates UserVo's table and discards its rows. Seed statements are looked up per
 * class in initInsertSqlMap and run in list order.
 */
package com.cyvadex.datalibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.datalibrary.ahibernate.util.MyDBHelper;
import com.cyvadex.datalibrary.db.vo.UserVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBHelper extends MyDBHelper {
    private static final String DBNAME = "lnppc.db"; // 数据库名称
    private static final int DBVERSION = 10; // 数据库版本

    /** 数据库表对应实体类 */
    private static final Class<?>[] clazz = { UserVo.class };
    /** 需要修改的表 */
    private static final Class<?>[] modifyClazz = { UserVo.class };
    /** 需要新增字段的表 */
    private static final Class<?>[] updateClazz = { UserVo.class };
    /** 需要删除的表 */
    private static final Class<?>[] dropClazz = { };

    /** 实体类, 初始化sql */
    private static final HashMap<Class, List<String>> initInsertSqlMap = new HashMap<>();

    static {
        new ArrayList<String>();
    }

    public DBHelper(Context context) {
        super(context, DBNAME, null, DBVERSION, clazz, modifyClazz, updateClazz, dropClazz);
    }

    @Override
    public void insertInitData(SQLiteDatabase db, Class<?>[] clazzs) {
        for (Class clz : clazzs) {
            // Classes without an entry in the map are skipped, so no seed SQL runs for them.
            if (initInsertSqlMap.containsKey(clz)) {
                execute(db, initInsertSqlMap.get(clz));
            }
        }
    }

    private void execute(SQLiteDatabase db, List<String> list) {
        for (String sql : list) {
            db.execSQL(sql);
        }
    }

}
