package com.cyvadex.datalibrary.db.dao.base;

import com.cyvadex.datalibrary.ahibernate.dao.BaseDao;
import com.cyvadex.datalibrary.db.vo.base.AbstractVO;

/**
 * 
 *
 * @ClassName: CommonDAO
 * @Description: 通用dao 子类可以直接实现该接口操作数据库
 */
public interface CommonDAO extends BaseDao<AbstractVO> {
}
