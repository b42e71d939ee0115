package com.cyvadex.datalibrary.db.dao;

import com.cyvadex.datalibrary.ahibernate.dao.BaseDao;
import com.cyvadex.datalibrary.db.vo.UserVo;

/**
 * 
  *
  * @ClassName: UserDAO 
  * @Description: 用户操作dao接口
 */
public interface UserDAO extends BaseDao<UserVo>{
}
