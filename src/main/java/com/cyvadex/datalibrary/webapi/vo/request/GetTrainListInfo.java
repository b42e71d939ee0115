/*
 * Adds paging and a search string to CommonUserAsyncTaskInfoVO, read and written directly.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetTrainListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * pagecount and pageindex default to 0 when unset, and the setters take any int without
     * checking.
     */
    private int pagecount;
    private int pageindex;
    private String search;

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

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
