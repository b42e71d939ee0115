/*
 * Adds the current user's identity fields to the base request, so request classes that extend it
 * carry them alongside their own fields. Two copy methods fill these fields from a UserVo.
 * setUserData skips a missing user, while setNoDepartIdUserData leaves departid alone.
 */
package com.cyvadex.datalibrary.webapi.base;

import android.text.TextUtils;

import com.cyvadex.datalibrary.db.vo.UserVo;

public class CommonUserAsyncTaskInfoVO extends CommonAsyncTaskInfoVO{

	//用户编号
	private String id;
	
	//人员id
	private String userid;

	//用户的departid
	private String departid;
	
	//用户类型
	private int usertype;
	
	private String pdepartid;
	
	//用户DEPARTMENTTYPE
	private String departmenttype;
	
	private String tokenstring; 
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getDepartid() {
		return departid;
	}

	public void setDepartid(String departid) {
		this.departid = departid;
	}

	/**
	 * Returns 0 until set, since the field is a primitive int.
	 */
	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public String getPdepartid() {
		return pdepartid;
	}

	public void setPdepartid(String pdepartid) {
		this.pdepartid = pdepartid;
	}

	public String getDepartmenttype() {
		return departmenttype;
	}

	public void setDepartmenttype(String departmenttype) {
		this.departmenttype = departmenttype;
	}

	public String getTokenstring() {
		return tokenstring;
	}

	public void setTokenstring(String tokenstring) {
		this.tokenstring = tokenstring;
	}

	/**
	 * Copies only when vo is non-null and has a non-empty unique id. Otherwise nothing changes, so
	 * a fresh object keeps null strings and usertype 0.
	 */
	public void setUserData(UserVo vo){
		if(vo != null && !TextUtils.isEmpty(vo.getUniqueID())){
			setId(vo.getUniqueID());
			setUserid(vo.getUserId());
			setUsertype(vo.getUserType());
			setTokenstring(vo.getTokenstring());
			setDepartid(vo.getDepartId());
			setPdepartid(vo.getPdepartid());
			setDepartmenttype(vo.getDepartmenttype());
		}
	}
	
	/**
	 * 不设置机构ID的用户数据
	 * @param vo
	 */
	public void setNoDepartIdUserData(UserVo vo){
		// This method has no null check, so vo must be non-null. departid is not touched and keeps
		// whatever it held, such as a value set earlier with setDepartid.
		setId(vo.getUniqueID());
		setUserid(vo.getUserId());
		setUsertype(vo.getUserType());
		setTokenstring(vo.getTokenstring());
		setPdepartid(vo.getPdepartid());
		setDepartmenttype(vo.getDepartmenttype());
	}
}
