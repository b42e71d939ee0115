/*
 * Request value object pairing a classid with a search string on the user async-task base; either
 * may stay null, since nothing here checks or defaults them.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class TrainLiveSearchInfo extends CommonUserAsyncTaskInfoVO {
    private String classid;
    private String search;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
