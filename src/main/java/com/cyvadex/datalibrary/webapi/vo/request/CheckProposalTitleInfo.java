/*
 * Adds one String, title, to CommonUserAsyncTaskInfoVO, with a plain getter and setter and no
 * check on its content.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class CheckProposalTitleInfo extends CommonUserAsyncTaskInfoVO {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
