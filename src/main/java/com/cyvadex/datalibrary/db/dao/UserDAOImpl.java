/*
 * Binds the generic BaseDaoImpl data access to UserVo, so a user DAO can be built from nothing but
 * an Android context.
 */
package com.cyvadex.datalibrary.db.dao;

import android.content.Context;

import com.cyvadex.datalibrary.ahibernate.dao.BaseDaoImpl;
import com.cyvadex.datalibrary.db.DBHelper;
import com.cyvadex.datalibrary.db.vo.UserVo;

/**
 * 
  *
  * @ClassName: UserDAOImpl 
  * @Description: 用户操作dao实现类
 */
public class UserDAOImpl extends BaseDaoImpl<UserVo> implements UserDAO {

	public UserDAOImpl(Context context) {
		super(new DBHelper(context), UserVo.class);
	}

}
