/*
 * Carries an isme flag, a menucode, a search word and paging on top of CommonUserAsyncTaskInfoVO,
 * as a bean with direct accessors.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetSupervisionListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * isme is a String rather than a boolean, so the class accepts any text, null included.
     */
    private String isme;
    private String menucode;
    /**
     * pagecount and pageindex default to 0 when unset, and no range is checked.
     */
    private int pagecount;
    private int pageindex;
    /**
     * The bean property is serachword, matching the field's spelling, as in
     * GetCommonlyUsedListInfo and GetNpchomeListInfo.
     */
    private String serachword;

    public String getIsme() {
        return isme;
    }

    public void setIsme(String isme) {
        this.isme = isme;
    }

    public String getMenucode() {
        return menucode;
    }

    public void setMenucode(String menucode) {
        this.menucode = menucode;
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
}
