/*
 * Request value object pairing an action string with a newsid; both are plain strings, so any
 * action value passes through unchecked here.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class SetFavoritesInfo extends CommonUserAsyncTaskInfoVO {
    private String action;
    private String newsid;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
