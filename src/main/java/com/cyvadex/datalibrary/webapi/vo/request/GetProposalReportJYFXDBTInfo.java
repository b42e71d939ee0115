/*
 * Carries a selectdepartid and a periodid string on the CommonUserAsyncTaskInfoVO base. Each goes
 * through an accessor pair that stores and returns the value unchanged, null included.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalReportJYFXDBTInfo extends CommonUserAsyncTaskInfoVO {
    private String selectdepartid;
    private String periodid;

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }
}
