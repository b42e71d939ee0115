/*
 * Holds a comment string and an int infoid on the CommonUserAsyncTaskInfoVO base.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetShareSpaceCommentInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * Here infoid is an int rather than a String, so it reads 0 when unset and can never be null.
     */
    private int infoid;
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }
}
