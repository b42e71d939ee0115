/*
 * Adds one String, answer, to CommonUserAsyncTaskInfoVO; it reads null until set and is not
 * checked here.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddVoteInfo extends CommonUserAsyncTaskInfoVO {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
