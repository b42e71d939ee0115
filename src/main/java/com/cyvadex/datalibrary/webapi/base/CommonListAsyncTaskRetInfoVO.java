package com.cyvadex.datalibrary.webapi.base;

/**
 * Base for a reply that carries one page of a list: pageindex is the page returned, pagecount the
 * number of pages there are.
 */
public class CommonListAsyncTaskRetInfoVO extends CommonAsyncTaskRetInfoVO {

	private int pageindex;

	private int pagecount;

	public int getPageindex() {
		return pageindex;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
}
