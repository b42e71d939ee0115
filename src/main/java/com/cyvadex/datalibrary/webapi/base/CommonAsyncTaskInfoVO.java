/*
 * Serializable base request object carrying one charset name, "gb" unless setThecharset replaces
 * it, for subclasses to inherit.
 */
package com.cyvadex.datalibrary.webapi.base;

import java.io.Serializable;

public class CommonAsyncTaskInfoVO implements Serializable{

	//字符集 默认为gb
	private String thecharset = "gb";
	
	public String getThecharset() {
		return thecharset;
	}
	public void setThecharset(String thecharset) {
		this.thecharset = thecharset;
	}

}
