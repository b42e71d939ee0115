/*
 * Carries city, district, type, search word and paging values on top of CommonUserAsyncTaskInfoVO,
 * as a mutable bean with direct accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetNpchomeListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * cityid and districtid are separate strings; nothing here checks that the district belongs to
     * the city or that either is present.
     */
    private String cityid;
    private String districtid;
    /**
     * Both paging ints read back 0 until set, and no range is enforced.
     */
    private int pagecount;
    private int pageindex;
    /**
     * The JavaBeans property name is serachword, spelled as the field, which differs from the
     * searchword used in GetMeetingListInfo.
     */
    private String serachword;
    private String typeid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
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

    public String getSerachword() {
        return serachword;
    }

    public void setSerachword(String serachword) {
        this.serachword = serachword;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
