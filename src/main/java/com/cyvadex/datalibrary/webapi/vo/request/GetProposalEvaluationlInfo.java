/*
 * Puts an infoid and a handledepartid string on the CommonUserAsyncTaskInfoVO base.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalEvaluationlInfo extends CommonUserAsyncTaskInfoVO {
    private String infoid;
    /**
     * Independent of infoid: it stays null unless setHandledepartid is called, and nothing ties
     * the two values together.
     */
    private String handledepartid;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getHandledepartid() {
        return handledepartid;
    }

    public void setHandledepartid(String handledepartid) {
        this.handledepartid = handledepartid;
    }
}
