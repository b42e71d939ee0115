/*
 * Extends the CommonUserAsyncTaskInfoVO base with four strings: infoid, typeid, selectdepartid and
 * search. Each sits behind its own getter and setter, and none depends on another.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetReportDepartUserListInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    private String typeid;
    private String selectdepartid;
    /**
     * Stored as given, so an empty string and null stay distinct values for whoever reads
     * getSearch.
     */
    private String search;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
