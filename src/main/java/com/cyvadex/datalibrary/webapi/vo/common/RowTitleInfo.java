/*
 * Serializable holder for a row's name, id, invite, size and module, each read and written through
 * a plain getter and setter pair.
 */
package com.cyvadex.datalibrary.webapi.vo.common;

import java.io.Serializable;

public class RowTitleInfo implements Serializable{

	private String invite;
	/**
	 * Primitive int, so it reads 0 until setRowSize is called.
	 */
	private int rowSize;
	//对应的module
	private String module;
	
	public String getRowName() {
		return rowName;
	}

	public void setRowName(String rowName) {
		this.rowName = rowName;
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	/**
	 * Backing fields for getRowName and getRowId above.
	 */
	private String rowName;
	private String rowId;
	
	 
	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}
	public int getRowSize() {
		return rowSize;
	}

	public void setRowSize(int rowSize) {
		this.rowSize = rowSize;
	}
}
