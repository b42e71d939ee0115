/*
 * Extends the CommonUserAsyncTaskInfoVO base with four strings: category, lookuserid, lookid and
 * lookdepartid. Each is reached through a plain getter and setter pair with no checks and no link
 * to the others.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDelegateUserInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * All four fields stay null until their own setter runs. An empty string or null passed in is
     * stored exactly as given.
     */
    private String category;
    private String lookuserid;
    private String lookid;
    private String lookdepartid;
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLookuserid() {
        return lookuserid;
    }

    public void setLookuserid(String lookuserid) {
        this.lookuserid = lookuserid;
    }

    public String getLookid() {
        return lookid;
    }

    public void setLookid(String lookid) {
        this.lookid = lookid;
    }

    public String getLookdepartid() {
        return lookdepartid;
    }

    public void setLookdepartid(String lookdepartid) {
        this.lookdepartid = lookdepartid;
    }
}
