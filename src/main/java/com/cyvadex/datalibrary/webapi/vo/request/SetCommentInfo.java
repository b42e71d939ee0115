/*
 * Request value object on the user async-task base that carries a msg string and a newsid string,
 * each set and read through plain accessors with no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetCommentInfo extends CommonUserAsyncTaskInfoVO {
    private String msg;
    private String newsid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
