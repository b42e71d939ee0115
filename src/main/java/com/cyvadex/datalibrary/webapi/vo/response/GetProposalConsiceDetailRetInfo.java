/*
 * Holds the detail response for a single proposal record. Unlike the list responses beside it,
 * data is one ProposalInfo object rather than a list, and getData returns null until setData is
 * called. ProposalInfo combines plain string fields with three types defined elsewhere: a
 * GetCategoryRetInfo.CategoryItemInfo for area, a GetProposalListRetInfo.HeaderUserInfo for
 * headeruser, and a list of UploadPictureRetInfo.PictureInfo for photolist. Changes to those
 * shared types therefore change the shape of this response as well.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalConsiceDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private ProposalInfo data;

    /**
     * There is no lazy default here, so callers must check for null before reading proposal
     * fields.
     */
    public ProposalInfo getData() {
        return data;
    }

    public void setData(ProposalInfo data) {
        this.data = data;
    }

    /**
     * Each field starts null and is filled only through its setter. No field is validated or
     * derived from another.
     */
    public static class ProposalInfo implements Serializable {
        private String advicetime;
        /**
         * This is an object, not a string, and stays null until set, so code reading area must
         * check it before use.
         */
        private GetCategoryRetInfo.CategoryItemInfo area;
        private String category;
        private String companyName;
        private String contactNumber;
        private String contactPerson;
        private String content;
        /**
         * Reuses the person type from GetProposalListRetInfo, which holds department, mobile and
         * real-name strings. It is null until set.
         */
        private GetProposalListRetInfo.HeaderUserInfo headeruser;
        /**
         * isdelete is a string flag, not a boolean, so compare it as text.
         */
        private String isdelete;
        private String number;
        private String openextent;
        private String period;
        /**
         * The only collection in ProposalInfo and the only field given a lazy default.
         */
        private List<UploadPictureRetInfo.PictureInfo> photolist;
        private String reasonforreturn;
        private String refertype;
        /**
         * refertype and refertypecode are set independently, and nothing here keeps the two
         * consistent.
         */
        private String refertypecode;
        private String title;
        private String videourl;

        public String getAdvicetime() {
            return advicetime;
        }

        public void setAdvicetime(String advicetime) {
            this.advicetime = advicetime;
        }

        public GetCategoryRetInfo.CategoryItemInfo getArea() {
            return area;
        }

        public void setArea(GetCategoryRetInfo.CategoryItemInfo area) {
            this.area = area;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public GetProposalListRetInfo.HeaderUserInfo getHeaderuser() {
            return headeruser;
        }

        public void setHeaderuser(GetProposalListRetInfo.HeaderUserInfo headeruser) {
            this.headeruser = headeruser;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOpenextent() {
            return openextent;
        }

        public void setOpenextent(String openextent) {
            this.openextent = openextent;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public List<UploadPictureRetInfo.PictureInfo> getPhotolist() {
            // Creates and stores an empty list when none is set, so the returned list is never
            // null and pictures added to it remain part of this object.
            if (photolist == null) {
                photolist = new ArrayList<UploadPictureRetInfo.PictureInfo>();
            }
            return photolist;
        }

        public void setPhotolist(List<UploadPictureRetInfo.PictureInfo> photolist) {
            this.photolist = photolist;
        }

        public String getReasonforreturn() {
            return reasonforreturn;
        }

        public void setReasonforreturn(String reasonforreturn) {
            this.reasonforreturn = reasonforreturn;
        }

        public String getRefertype() {
            return refertype;
        }

        public void setRefertype(String refertype) {
            this.refertype = refertype;
        }

        public String getRefertypecode() {
            return refertypecode;
        }

        public void setRefertypecode(String refertypecode) {
            this.refertypecode = refertypecode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
