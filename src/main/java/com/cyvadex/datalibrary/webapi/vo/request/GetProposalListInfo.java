/*
 * Collects the parameters of a paged, filtered list request on the CommonUserAsyncTaskInfoVO base.
 * These are an isme string, page index and page count ints, a selected user id, a search word, two
 * period fields and a set of string filter codes. Every field has a plain getter and setter with
 * no validation, defaults or cross-field checks, so whatever a caller sets is exactly what a
 * reader gets.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetProposalListInfo extends CommonUserAsyncTaskInfoVO {

    /**
     * Kept as a String rather than a boolean, so any text, including null or an empty string, is
     * stored, and its meaning is left to whoever reads it.
     */
    private String isme;
    /**
     * Both paging ints read 0 when never set, since primitives cannot be null. For example, a
     * request that sets only pageindex to 2 still carries a pagecount of 0.
     */
    private int pageindex;
    private int pagecount;
    private String selectuserid;
    /**
     * The field and its accessors keep the spelling serachword, so the bean property is
     * serachword, and renaming it would change that name for any code that binds by property.
     */
    private String serachword;
    /**
     * periodid and periodCode are separate fields with no link between them, so setting one leaves
     * the other unchanged.
     */
    private String periodid;
    private String periodCode;
    private String categoryCode;
    private String satisfactionCode;
    private String undertakeCode;
    private String organizerCode;
    //组织单位
    private String sortCode;
    //分委会

    private String excellentCode;
    private String reviewCode;

    private String delegationCode;
    //代表团

    public String getSerachword() {
        return serachword;
    }

    public void setSerachword(String serachword) {
        this.serachword = serachword;
    }

    public String getIsme() {
        return isme;
    }
    public void setIsme(String isme) {
        this.isme = isme;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public String getExcellentCode() {
        return excellentCode;
    }

    public void setExcellentCode(String excellentCode) {
        this.excellentCode = excellentCode;
    }

    public String getReviewCode() {
        return reviewCode;
    }

    public void setReviewCode(String reviewCode) {
        this.reviewCode = reviewCode;
    }

    public String getSelectuserid() {
        return selectuserid;
    }

    public void setSelectuserid(String selectuserid) {
        this.selectuserid = selectuserid;
    }

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getSatisfactionCode() {
        return satisfactionCode;
    }

    public void setSatisfactionCode(String satisfactionCode) {
        this.satisfactionCode = satisfactionCode;
    }

    public String getUndertakeCode() {
        return undertakeCode;
    }

    public void setUndertakeCode(String undertakeCode) {
        this.undertakeCode = undertakeCode;
    }

    public String getOrganizerCode() {
        return organizerCode;
    }

    public void setOrganizerCode(String organizerCode) {
        this.organizerCode = organizerCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getDelegationCode() {
        return delegationCode;
    }

    public void setDelegationCode(String delegationCode) {
        this.delegationCode = delegationCode;
    }
}
