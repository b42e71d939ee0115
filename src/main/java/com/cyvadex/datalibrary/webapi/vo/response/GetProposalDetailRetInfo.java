/*
 * Holds one proposal's full detail: a ProposalInfo payload in data, on top of the
 * CommonAsyncTaskRetInfoVO base. ProposalInfo keeps several values twice, once as a code and once
 * as display text: openness, research and meeting year. It also nests the proposer's header
 * details and a SuperviseInfo for the supervisor. All values are strings or nested beans with
 * plain getters and setters, so any parsing, validation or cross-field check is left to the
 * caller.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 获取提案信息
 */
public class GetProposalDetailRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called; getData returns it unchanged.
     */
    private ProposalInfo data;

    public ProposalInfo getData() {
        return data;
    }

    public void setData(ProposalInfo data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable. No field has an initializer, so every field reads as null
     * until set.
     */
    public static class ProposalInfo implements Serializable{
        private String id;//提案id
        private String number; //提案编号
        private String title; //提案标题
        private String createtime;//创建时间
        private String advicetime;//建议时间
        private String period;//会议
        private String category;//提案分类
        private String meetingcategory;//提案会议分类
        private String themewords;//主题词
        private String hotword;//热词
        private String handleexplain;
        /**
         * Openness is kept as a code and as a display text that are set independently. Nothing
         * here keeps them in step, so a caller that sets only one leaves the other null.
         */
        private String openextentcode;//公开范围code
        private String openextent;//公开范围
        /**
         * Stored apart from the openness fields; no check here ties it to them.
         */
        private String privatereason;//不公开理由
        /**
         * Same code/text pairing as openness, applied to the research value.
         */
        private String researchcode;//研究code
        private String research;//研究内容
        /**
         * Same code/text pairing for the meeting year, both held as strings.
         */
        private String annualcode;//会议年度code
        private String annual;//会议年度
        /**
         * Yes/no answers are held as strings rather than booleans, so their exact spellings come
         * from the data source and must be compared as text.
         */
        private String needcommunicate;//是否需要沟通协调
        private String needwrittenreply;//是否需要书面答复
        /**
         * Shares the header-user type from GetProposalListRetInfo with the draft edit payload.
         */
        private GetProposalListRetInfo.HeaderUserInfo headeruser;//代表信息
        /**
         * Refers to the SuperviseInfo class declared below in this file.
         */
        private SuperviseInfo supervise; //督导员信息
        private String resolutioner;//提案承办人
        private String emphasis;//提案重点
        /**
         * A count kept as a string, so it needs parsing before any arithmetic.
         */
        private String attachmentsum;
        private String content;//提案正文
        /**
         * Values come from the handling data dictionary; the class stores the raw string without
         * checking it.
         */
        private String handletype;//承办人类型  字典(办理)

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAdvicetime() {
            return advicetime;
        }

        public void setAdvicetime(String advicetime) {
            this.advicetime = advicetime;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getMeetingcategory() {
            return meetingcategory;
        }

        public void setMeetingcategory(String meetingcategory) {
            this.meetingcategory = meetingcategory;
        }

        public String getThemewords() {
            return themewords;
        }

        public void setThemewords(String themewords) {
            this.themewords = themewords;
        }

        public String getHotword() {
            return hotword;
        }

        public void setHotword(String hotword) {
            this.hotword = hotword;
        }

        public String getHandleexplain() {
            return handleexplain;
        }

        public void setHandleexplain(String handleexplain) {
            this.handleexplain = handleexplain;
        }

        public String getOpenextentcode() {
            return openextentcode;
        }

        public void setOpenextentcode(String openextentcode) {
            this.openextentcode = openextentcode;
        }

        public String getOpenextent() {
            return openextent;
        }

        public void setOpenextent(String openextent) {
            this.openextent = openextent;
        }

        public String getPrivatereason() {
            return privatereason;
        }

        public void setPrivatereason(String privatereason) {
            this.privatereason = privatereason;
        }

        public String getResearchcode() {
            return researchcode;
        }

        public void setResearchcode(String researchcode) {
            this.researchcode = researchcode;
        }

        public String getResearch() {
            return research;
        }

        public void setResearch(String research) {
            this.research = research;
        }

        public String getAnnualcode() {
            return annualcode;
        }

        public void setAnnualcode(String annualcode) {
            this.annualcode = annualcode;
        }

        public String getAnnual() {
            return annual;
        }

        public void setAnnual(String annual) {
            this.annual = annual;
        }

        public String getNeedcommunicate() {
            return needcommunicate;
        }

        public void setNeedcommunicate(String needcommunicate) {
            this.needcommunicate = needcommunicate;
        }

        public String getNeedwrittenreply() {
            return needwrittenreply;
        }

        public void setNeedwrittenreply(String needwrittenreply) {
            this.needwrittenreply = needwrittenreply;
        }


        public String getResolutioner() {
            return resolutioner;
        }

        public void setResolutioner(String resolutioner) {
            this.resolutioner = resolutioner;
        }

        public String getEmphasis() {
            return emphasis;
        }

        public void setEmphasis(String emphasis) {
            this.emphasis = emphasis;
        }

        public String getAttachmentsum() {
            return attachmentsum;
        }

        public void setAttachmentsum(String attachmentsum) {
            this.attachmentsum = attachmentsum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public String getHandletype() {
            return handletype;
        }

        public void setHandletype(String handletype) {
            this.handletype = handletype;
        }

        public GetProposalListRetInfo.HeaderUserInfo getHeaderuser() {
            return headeruser;
        }

        public void setHeaderuser(GetProposalListRetInfo.HeaderUserInfo headeruser) {
            this.headeruser = headeruser;
        }

        public SuperviseInfo getSupervise() {
            return supervise;
        }

        public void setSupervise(SuperviseInfo supervise) {
            this.supervise = supervise;
        }
    }

    /**
     * Static nested Serializable bean for the supervisor block, referenced by
     * ProposalInfo.supervise. All four fields are strings with plain accessors and read null until
     * set.
     */
    public static class SuperviseInfo implements Serializable{
        private String committee;
        private String department;
        private String leader;
        private String contact;

        public String getCommittee() {
            return committee;
        }

        public void setCommittee(String committee) {
            this.committee = committee;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
