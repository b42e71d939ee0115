package com.cyvadex.datalibrary.ahibernate.dao;

import java.util.List;

/**
 * 实体类的通用数据库操作(表与列由 Table、Column、Id 注解给出)
 */
public interface BaseDao<T> {

    /** 插入一行;autoId 为 true 时自增主键留给数据库生成 */
    void insert(T entity, boolean autoId);

    /** 按条件更新全部非主键列 */
    void update(T entity, Class<?> argType, String where, String[] whereArgs);

    /** 按条件删除 */
    void delete(T entity, String where, String[] whereArgs);

    /** 表中全部行 */
    List<T> find();

    /** 各列都等于对应值的第一行,没有时为null */
    T getByColumn(String[] columns, String[] values, Class<?> clazz);
}
