/*
 * Holds a single newsid string on top of CommonUserAsyncTaskInfoVO, null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetNewsInfo extends CommonUserAsyncTaskInfoVO {
    private String newsid;

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
