/*
 * Adds two Strings, content and infoid, to CommonUserAsyncTaskInfoVO. Here infoid is a String,
 * while AddConnectionInfo and DeleteRecordInfo hold it as an int.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddMemorandumInfo extends CommonUserAsyncTaskInfoVO {
    private String content;
    private String infoid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }
}
