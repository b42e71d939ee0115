/*
 * Carries seventeen request values on top of CommonUserAsyncTaskInfoVO; sixteen are Strings and
 * isneedreceipt is the only int. There is no logic: each field has a getter and setter, nothing is
 * checked, and unset Strings read null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddCampaignInfo extends CommonUserAsyncTaskInfoVO {
    private String activeid;
    private String address;
    private String content;
    /**
     * deadline, starttime and endtime are all Strings. Nothing here checks their format, or that
     * the start comes before the end or the deadline.
     */
    private String deadline;
    private String departmentid;
    private String endtime;
    /**
     * Typed as a String rather than a List, like participantlist and sharedeparts, so several
     * values must go in as one text built by the caller.
     */
    private String invitelist;
    /**
     * isjd and islf are Strings while isneedreceipt is an int, so the three are set and compared
     * in different ways.
     */
    private String isjd;
    private String islf;
    /**
     * A primitive int, so an unset value reads 0 rather than null.
     */
    private int isneedreceipt;
    private String participantlist;
    /**
     * Independent of isneedreceipt; nothing here requires or clears it based on that value.
     */
    private String receiptcontent;
    private String sharedeparts;
    private String starttime;
    private String themeid;
    private String title;
    private String typeid;

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getInvitelist() {
        return invitelist;
    }

    public void setInvitelist(String invitelist) {
        this.invitelist = invitelist;
    }

    public String getIsjd() {
        return isjd;
    }

    public void setIsjd(String isjd) {
        this.isjd = isjd;
    }

    public String getIslf() {
        return islf;
    }

    public void setIslf(String islf) {
        this.islf = islf;
    }

    public int getIsneedreceipt() {
        return isneedreceipt;
    }

    public void setIsneedreceipt(int isneedreceipt) {
        this.isneedreceipt = isneedreceipt;
    }

    public String getParticipantlist() {
        return participantlist;
    }

    public void setParticipantlist(String participantlist) {
        this.participantlist = participantlist;
    }

    public String getReceiptcontent() {
        return receiptcontent;
    }

    public void setReceiptcontent(String receiptcontent) {
        this.receiptcontent = receiptcontent;
    }

    public String getSharedeparts() {
        return sharedeparts;
    }

    public void setSharedeparts(String sharedeparts) {
        this.sharedeparts = sharedeparts;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
