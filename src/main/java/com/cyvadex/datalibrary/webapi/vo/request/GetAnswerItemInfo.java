/*
 * Adds paging values and a String questionid to CommonUserAsyncTaskInfoVO, using the same names as
 * the paging fields of CommonListAsyncTaskRetInfoVO. pageindex and pagecount are ints that read 0
 * until set, and nothing here checks their range.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetAnswerItemInfo extends CommonUserAsyncTaskInfoVO {
    private int pagecount;
    private int pageindex;
    private String questionid;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }
}
