/*
 * Adds a categoryid and a newsid string to the CommonUserAsyncTaskInfoVO base. Each starts null
 * and is stored and returned exactly as passed, with no parsing or validation.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetNewsNoticeListInfo extends CommonUserAsyncTaskInfoVO {
    private String  categoryid;
    private String newsid;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
