/*
 * Request value object holding three strings, comment, datatype and infoid, each stored and
 * returned unchanged by its setter and getter.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetTrainLiveMessageInfo extends CommonUserAsyncTaskInfoVO {
    private String comment;
    /**
     * datatype is free text, and this class enforces no set of allowed values.
     */
    private String datatype;
    private String infoid;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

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
}
