/*
 * Generic DAO over AbstractVO types. The one-argument constructor targets AbstractVO itself, while
 * the two-argument one lets the caller choose the entity class at runtime.
 */
package com.cyvadex.datalibrary.db.dao.base;

import android.content.Context;

import com.cyvadex.datalibrary.ahibernate.dao.BaseDaoImpl;
import com.cyvadex.datalibrary.db.DBHelper;
import com.cyvadex.datalibrary.db.vo.base.AbstractVO;

/**
 * 
 *
 * @ClassName: CommonDaoImpl
 * @Description: 通过构造函数的entity参数确定操作数据库的数据
 */
public class CommonDaoImpl extends BaseDaoImpl<AbstractVO> implements CommonDAO {

    public CommonDaoImpl(Context context) {
        // Each construction creates its own DBHelper from the given context.
        super(new DBHelper(context), AbstractVO.class);

    }
    
    /**
     * 构造函数
     * @param context
     * @param cls
     */
    public CommonDaoImpl(Context context, Class cls) {
        super(new DBHelper(context), cls);
    }
}
