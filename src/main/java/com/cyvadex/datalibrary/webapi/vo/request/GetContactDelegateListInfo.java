/*
 * Carries the grouping, search, department and paging values for a list request built on
 * CommonUserAsyncTaskInfoVO. The setters only store their arguments, so any combination of fields
 * can be left null or 0.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetContactDelegateListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * grouptype is free text here; no set of allowed values is checked.
     */
    private String grouptype;
    /**
     * The paging ints default to 0 when unset, and any int, negative or zero, is accepted.
     */
    private int pagecount;
    private int pageindex;
    /**
     * search holds the text and searchtype is a separate string; the class does not tie one to the
     * other, so either can be set without the other.
     */
    private String search;
    private String searchtype;
    /**
     * selectdepartid is stored as a String, not parsed as a number.
     */
    private String selectdepartid;

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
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

    public String getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }
}
