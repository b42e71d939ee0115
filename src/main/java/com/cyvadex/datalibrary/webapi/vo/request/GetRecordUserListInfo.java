/*
 * Adds paging and a selectuserid to CommonUserAsyncTaskInfoVO, with plain unchecked accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetRecordUserListInfo extends CommonUserAsyncTaskInfoVO {
    private int pagecount;
    private int pageindex;
    /**
     * selectuserid is stored as a String and never parsed; it stays null if its setter is never
     * called.
     */
    private String selectuserid;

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

    public String getSelectuserid() {
        return selectuserid;
    }

    public void setSelectuserid(String selectuserid) {
        this.selectuserid = selectuserid;
    }
}
