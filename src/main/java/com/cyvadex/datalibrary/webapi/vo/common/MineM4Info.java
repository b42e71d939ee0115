/*
 * Plain item with public title, value and int icon fields and no accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

public class MineM4Info {
	 /**
	 * 标题
	 */
	public String title;
	
	/**
	 * 详情
	 */
	public String value;
	
	public int icon;
}
