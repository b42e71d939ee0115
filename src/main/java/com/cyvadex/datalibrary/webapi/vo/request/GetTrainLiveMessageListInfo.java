/*
 * Carries a datatype, an infoid and paging on top of CommonUserAsyncTaskInfoVO, with accessors
 * that only store and return.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetTrainLiveMessageListInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * datatype is lowercase here, so its bean property is datatype, while
     * GetProposalReportSearchsInfo uses dataType; name-based mapping must follow each class.
     */
    private String datatype;
    private String infoid;
    /**
     * Both paging ints read back 0 until set, with no range check.
     */
    private int pagecount;
    private int pageindex;

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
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
}
