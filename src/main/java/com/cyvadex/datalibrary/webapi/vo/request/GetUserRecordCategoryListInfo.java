/*
 * Carries five strings on the CommonUserAsyncTaskInfoVO base: selectuserid, year, module, invite
 * and typeid. Each goes through a plain accessor pair, and the accessors appear in a different
 * order from the field declarations.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetUserRecordCategoryListInfo extends CommonUserAsyncTaskInfoVO {
    private String selectuserid;
    /**
     * Because year is a String and not an int, an empty string or non-digit text is stored without
     * error, and no numeric range is enforced here.
     */
    private String year;
    private String module;
    private String invite;
    private String typeid;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSelectuserid() {
        return selectuserid;
    }

    public void setSelectuserid(String selectuserid) {
        this.selectuserid = selectuserid;
    }
}
