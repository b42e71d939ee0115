/*
 * Carries a newsid plus a page position for a request built on CommonUserAsyncTaskInfoVO, with
 * plain accessors that store and return values unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCommentListInfo extends CommonUserAsyncTaskInfoVO {
    private String newsid;
    /**
     * Both paging ints default to 0 when never set, and the setters accept any int, negatives
     * included, without checking.
     */
    private int pagecount;
    private int pageindex;

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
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
