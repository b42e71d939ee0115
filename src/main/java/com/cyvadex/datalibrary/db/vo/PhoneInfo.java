/*
 * Serializable holder for device details. CommonUtils.getPhoneInfo fills all four fields and
 * writes the same device identifier into both mMacAddress and mImseCode, so after that call the
 * two getters return equal values.
 */
package com.cyvadex.datalibrary.db.vo;

import java.io.Serializable;

public class PhoneInfo implements Serializable{
	
	private String modelname; // 手机型号(品牌 + 型号)
	private String systemversion;// 系统版本(Android + 版本号)
	private String mMacAddress; // 设备标识
	private String mImseCode; // 设备标识码

	public String getmMacAddress() {
		return mMacAddress;
	}

	public void setmMacAddress(String mMacAddress) {
		this.mMacAddress = mMacAddress;
	}

	public String getmImseCode() {
		return mImseCode;
	}

	public void setmImseCode(String mImseCode) {
		this.mImseCode = mImseCode;
	}

	public String getModelname() {
		return modelname;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public String getSystemversion() {
		return systemversion;
	}

	public void setSystemversion(String systemversion) {
		this.systemversion = systemversion;
	}

}
