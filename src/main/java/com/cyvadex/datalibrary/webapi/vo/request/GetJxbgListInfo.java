/*
 * Carries a newstype, a selectdepartid and paging on top of CommonUserAsyncTaskInfoVO, each read
 * and written directly.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetJxbgListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * newstype is not validated; any string is stored as given.
     */
    private String newstype;
    /**
     * The paging ints default to 0 when their setters are never called, and no range check is
     * made.
     */
    private int pagecount;
    private int pageindex;
    private String selectdepartid;

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
