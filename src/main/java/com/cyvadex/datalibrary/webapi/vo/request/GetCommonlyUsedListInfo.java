/*
 * Adds paging and a search string to CommonUserAsyncTaskInfoVO, each read and written directly
 * through its accessor.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetCommonlyUsedListInfo extends CommonUserAsyncTaskInfoVO {
    private int pagecount;
    private int pageindex;
    /**
     * Under JavaBeans naming, getSerachword and setSerachword expose this as the property
     * serachword, spelled exactly as the field, so anything that fills or reads it by property
     * name must use that spelling.
     */
    private String serachword;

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
}
