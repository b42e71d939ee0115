/*
 * Carries the filter and paging values for one list request on top of whatever
 * CommonUserAsyncTaskInfoVO supplies. It is a mutable bean: each getter returns its field as
 * stored, and each setter overwrites it with no check or conversion.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCampaignListInfo extends CommonUserAsyncTaskInfoVO {
    private String ischeckin;
    /**
     * maxtime and mintime are kept as independent strings; nothing here parses them or relates one
     * to the other, so either bound can be set alone.
     */
    private String maxtime;
    private String menutype;
    private String mintime;
    private String organizerid;
    /**
     * pagecount and pageindex are primitive ints, so a request whose paging setters are never
     * called reads back 0 for both rather than null.
     */
    private int pagecount;
    private int pageindex;
    private String search;
    /**
     * Each String field stays null until its setter runs, and the setter stores exactly the
     * reference it is given, null included.
     */
    private String state;
    private String typeid;

    public String getIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(String ischeckin) {
        this.ischeckin = ischeckin;
    }

    public String getMaxtime() {
        return maxtime;
    }

    public void setMaxtime(String maxtime) {
        this.maxtime = maxtime;
    }

    public String getMenutype() {
        return menutype;
    }

    public void setMenutype(String menutype) {
        this.menutype = menutype;
    }

    public String getMintime() {
        return mintime;
    }

    public void setMintime(String mintime) {
        this.mintime = mintime;
    }

    public String getOrganizerid() {
        return organizerid;
    }

    public void setOrganizerid(String organizerid) {
        this.organizerid = organizerid;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
