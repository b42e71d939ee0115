package com.cyvadex.datalibrary.webapi.base;

import java.io.Serializable;

/**
 * Base for every reply: succ tells whether the server did what was asked, msg says why not (or
 * what it did).
 */
public class CommonAsyncTaskRetInfoVO implements Serializable {

	private boolean succ;

	private String msg;

	public boolean isSucc() {
		return succ;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
