/*
 * Adds paging, a search word and a typeid to CommonUserAsyncTaskInfoVO, with accessors that store
 * values unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetMeetingListInfo extends CommonUserAsyncTaskInfoVO {
    private int pagecount;
    private int pageindex;
    /**
     * The property here is searchword, while GetCommonlyUsedListInfo and others use serachword;
     * code that fills these beans by property name must use each class's exact spelling.
     */
    private String searchword;
    private String typeid;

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

    public String getSearchword() {
        return searchword;
    }

    public void setSearchword(String searchword) {
        this.searchword = searchword;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
