/*
 * Plain item with public title, icon and index fields and no accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

public class MineInfo {
	 /**
	 * 标题
	 */
	public String title;
	
	public int icon;

	public int index;
}
