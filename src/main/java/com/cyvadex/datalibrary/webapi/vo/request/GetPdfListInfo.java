/*
 * Adds a category string and paging to CommonUserAsyncTaskInfoVO, each stored and returned
 * unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetPdfListInfo extends CommonUserAsyncTaskInfoVO {
    private String category;
    /**
     * pagecount and pageindex default to 0 when unset; the setters take any int without checking.
     */
    private int pagecount;
    private int pageindex;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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
}
