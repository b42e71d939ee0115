/*
 * Pairs an infoid and a typeid string on the CommonUserAsyncTaskInfoVO base. Both read null until
 * set, and the setters accept any value without checks.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetReportDepartListInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    private String typeid;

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
}
