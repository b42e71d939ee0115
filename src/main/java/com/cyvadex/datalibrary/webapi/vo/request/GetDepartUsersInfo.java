/*
 * Carries the largest filter set among these request beans: twelve fields covering area, category,
 * expertise, nation, party, profession, sex, a search string, a department id and paging, on top
 * of CommonUserAsyncTaskInfoVO. Each accessor reads or writes its field directly, so a caller sets
 * only the filters it needs and leaves the rest null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class GetDepartUsersInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * areaid and selectdepartid are held as strings and never parsed, so numeric-looking ids keep
     * their exact text, leading zeros included.
     */
    private String areaid;
    private String category;
    private String expertise;
    /**
     * ispid is a String rather than a boolean, so any text is accepted and no true or false form
     * is enforced.
     */
    private String ispid;
    private String nation;
    /**
     * pagecount and pageindex read back 0 when unset, and the setters accept any int.
     */
    private int pagecount;
    private int pageindex;
    private String party;
    private String profession;
    /**
     * search is stored as given; empty and null are both kept as they are.
     */
    private String search;
    private String selectdepartid;
    /**
     * sex is free text; no set of allowed values is enforced.
     */
    private String sex;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getIspid() {
        return ispid;
    }

    public void setIspid(String ispid) {
        this.ispid = ispid;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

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

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSelectdepartid() {
        return selectdepartid;
    }

    public void setSelectdepartid(String selectdepartid) {
        this.selectdepartid = selectdepartid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
