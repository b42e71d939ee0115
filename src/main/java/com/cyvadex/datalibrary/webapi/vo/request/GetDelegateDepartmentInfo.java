/*
 * Carries three strings, deep, pid and type, on top of CommonUserAsyncTaskInfoVO, with accessors
 * that do no conversion.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDelegateDepartmentInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * deep is a String, not a number, so a depth value is kept as text and is never parsed or
     * range-checked here.
     */
    private String deep;
    private String pid;
    private String type;

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
