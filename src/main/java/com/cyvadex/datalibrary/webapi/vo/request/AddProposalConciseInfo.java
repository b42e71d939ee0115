/*
 * Holds ten String request values on top of CommonUserAsyncTaskInfoVO, each with a getter and
 * setter and no checks. Every field reads null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class AddProposalConciseInfo extends CommonUserAsyncTaskInfoVO {
    /**
     * A String, so its date or time format is set by the caller and not checked here.
     */
    private String advicetime;
    private String areaid;
    /**
     * companyName, contactNumber and contactPerson are the only camel-case names in this class;
     * the rest are all lower case. Each accessor name follows its field exactly.
     */
    private String companyName;
    /**
     * A String, so leading zeros and symbols such as a plus sign are kept as typed.
     */
    private String contactNumber;
    private String contactPerson;
    private String content;
    /**
     * Photos go into one String, as in AddFeedbackInfo, not into the PictureInfo list that
     * AddRecordInfo uses.
     */
    private String photos;
    private String refertype;
    private String title;
    /**
     * Independent of photos; both can be set on the same request.
     */
    private String videoid;

    public String getAdvicetime() {
        return advicetime;
    }

    public void setAdvicetime(String advicetime) {
        this.advicetime = advicetime;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getRefertype() {
        return refertype;
    }

    public void setRefertype(String refertype) {
        this.refertype = refertype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
