package com.cyvadex.datalibrary.db.vo.base;

import java.io.Serializable;

/**
 * 
  *
  * @ClassName: AbstractVO 
  * @Description: vo基类
 */
public abstract class AbstractVO implements Serializable {
	
}
