/*
 * Carries a time range, a pid, a search string, a typeid and paging for a list request built on
 * CommonUserAsyncTaskInfoVO. Each setter stores its argument unchanged, so a caller sets only the
 * filters it wants and leaves the rest null or 0.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetRecordListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * maxtime and mintime are independent strings; no parsing or ordering check links them.
     */
    private String maxtime;
    private String mintime;
    /**
     * pagecount and pageindex are primitives, so an unset page reads back 0 rather than null.
     */
    private int pagecount;
    private int pageindex;
    /**
     * pid is text, not a number, and is kept exactly as given.
     */
    private String pid;
    /**
     * search is stored as given, whether null, empty or not.
     */
    private String search;
    private String typeid;

    public String getMaxtime() {
        return maxtime;
    }

    public void setMaxtime(String maxtime) {
        this.maxtime = maxtime;
    }

    public String getMintime() {
        return mintime;
    }

    public void setMintime(String mintime) {
        this.mintime = mintime;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
