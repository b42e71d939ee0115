/*
 * Carries an area, a category, a search string and paging for a list request built on
 * CommonUserAsyncTaskInfoVO. Each accessor reads or writes one field with no check.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetNewsListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * areaid and categoryid are strings and are never parsed, so their exact text is kept.
     */
    private String areaid;
    private String categoryid;
    /**
     * pagecount and pageindex default to 0 when unset and accept any int, negatives included.
     */
    private int pagecount;
    private int pageindex;
    private String search;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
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

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
