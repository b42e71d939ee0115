/*
 * Carries diccode, lookdepartid, name, typeid and zeroselect strings on top of
 * CommonUserAsyncTaskInfoVO, with no paging fields. The accessors only store and return their
 * values.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetStatisticsInfo extends CommonUserAsyncTaskInfoVO {
    private String diccode;
    private String lookdepartid;
    /**
     * name is free text with no length or format check.
     */
    private String name;
    private String typeid;
    /**
     * zeroselect is a String, not a boolean, so no true or false form is enforced and any text is
     * stored.
     */
    private String zeroselect;

    public String getDiccode() {
        return diccode;
    }

    public void setDiccode(String diccode) {
        this.diccode = diccode;
    }

    public String getLookdepartid() {
        return lookdepartid;
    }

    public void setLookdepartid(String lookdepartid) {
        this.lookdepartid = lookdepartid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getZeroselect() {
        return zeroselect;
    }

    public void setZeroselect(String zeroselect) {
        this.zeroselect = zeroselect;
    }
}
