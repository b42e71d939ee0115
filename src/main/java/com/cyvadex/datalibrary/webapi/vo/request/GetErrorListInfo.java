/*
 * Adds paging and a state string to CommonUserAsyncTaskInfoVO, with plain unchecked accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetErrorListInfo extends CommonUserAsyncTaskInfoVO {
    private int pagecount;
    private int pageindex;
    /**
     * state is a String, so any value, or null, is stored unchanged.
     */
    private String state;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
