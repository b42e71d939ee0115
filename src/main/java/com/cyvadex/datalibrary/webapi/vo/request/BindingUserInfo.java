/*
 * Request object holding a binding id, a phone number and a check code. It extends
 * CommonAsyncTaskInfoVO directly, so it inherits only the charset and none of the user identity
 * fields.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskInfoVO;

public class BindingUserInfo extends CommonAsyncTaskInfoVO{

	//绑定用户id
	private String bindingid;
	
	//手机号码
	private String phonecode; 
	
	//验证码
	private String checkcode;

	public String getBindingid() {
		return bindingid;
	}

	public void setBindingid(String bindingid) {
		this.bindingid = bindingid;
	}

	public String getPhonecode() {
		return phonecode;
	}

	public void setPhonecode(String phonecode) {
		this.phonecode = phonecode;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
	
	
}
