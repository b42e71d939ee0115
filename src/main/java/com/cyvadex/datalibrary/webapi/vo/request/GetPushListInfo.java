/*
 * Adds paging and a type string to CommonUserAsyncTaskInfoVO, read and written directly.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetPushListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * The paging ints default to 0 when never set, and any int is accepted.
     */
    private int pagecount;
    private int pageindex;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
