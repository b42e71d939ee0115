/*
 * Carries three strings on top of the CommonUserAsyncTaskInfoVO base: dataType, search and
 * periodid. Each has a plain accessor pair that stores and returns the value unchanged.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalFilterSearchInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * The accessor names getDataType and setDataType give the bean property name dataType, so
     * renaming either one changes the name seen by code that reads or fills this object by
     * property.
     */
    private String dataType;
    private String search;
    private String periodid;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }
}
