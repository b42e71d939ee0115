/*
 * Holds the details of a follow-up visit on a proposal: a ProposalLookBackInfo payload in data, on
 * top of the CommonAsyncTaskRetInfoVO base. The payload covers the reply form, results, tracking
 * and suggestions, plus a separate group of people's-congress fields, the reply and draft ids, and
 * a HandleInfo reused from the evaluation response. Every field is a string except handleinfo, and
 * the accessors copy values in and out with no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 查看回访详情
 */
public class GetProposalLookBackDetailRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called; getData does not create one.
     */
    private ProposalLookBackInfo data;

    public ProposalLookBackInfo getData() {
        return data;
    }

    public void setData(ProposalLookBackInfo data) {
        this.data = data;
    }

    /**
     * Static nested Serializable bean. Its field names mix camelCase and all-lowercase forms, so
     * any name-based mapping has to use these exact spellings.
     */
    public static class ProposalLookBackInfo implements Serializable{
        private String formOfReply;  //答复形式
        private String processingResult;  //办理结果
        private String handingSeasons;//办理建议
        private String followImportant;//重点工作
        private String trackResult;//跟踪办理结果
        /**
         * A yes/no answer as a string. Not to be confused with suggestion and suggestionContent
         * below; the three are separate fields with their own accessors.
         */
        private String suggestions;  //意见建议 (是 否)
        private String proposalProcess;//政协答复前的提案过程回访
        private String suggestionContent;//建议内容
        /**
         * The npc-prefixed fields form their own group. Each is set independently of the fields
         * above, and none is derived from another.
         */
        private String npcYear;  //人大年份
        /**
         * One string recording which reply route was used: written reply, transfer to a unit, or
         * consultation.
         */
        private String npcreplyForm;  //人大答复书面答复、转单位办理、协商改建议
        private String npcReplyHandingResult;//人大办理结果
        private String npcreplyTrack;//人大转单位办理跟踪办理结果
        private String suggestion;//提案人意见建议
        /**
         * Same HandleInfo type as the evaluation and reply detail payloads, so a change to it
         * affects all three.
         */
        private GetProposalEvaluationDetailRetInfo.HandleInfo handleinfo;
        /**
         * Same id pair as in the evaluation payload, linking this visit to a draft and a reply.
         */
        private String organizerid;//草稿id
        private String replyid;//答复书id
        /**
         * Shares its name with the evaluation payload's resultstate, whose values are fixed or not
         * fixed; nothing here enforces those values.
         */
        private String resultstate;

        public String getReplyid() {
            return replyid;
        }

        public void setReplyid(String replyid) {
            this.replyid = replyid;
        }

        public String getOrganizerid() {
            return organizerid;
        }

        public void setOrganizerid(String organizerid) {
            this.organizerid = organizerid;
        }

        public String getResultstate() {
            return resultstate;
        }

        public void setResultstate(String resultstate) {
            this.resultstate = resultstate;
        }

        public String getFormOfReply() {
            return formOfReply;
        }

        public void setFormOfReply(String formOfReply) {
            this.formOfReply = formOfReply;
        }

        public String getProcessingResult() {
            return processingResult;
        }

        public void setProcessingResult(String processingResult) {
            this.processingResult = processingResult;
        }

        public String getHandingSeasons() {
            return handingSeasons;
        }

        public void setHandingSeasons(String handingSeasons) {
            this.handingSeasons = handingSeasons;
        }

        public String getFollowImportant() {
            return followImportant;
        }

        public void setFollowImportant(String followImportant) {
            this.followImportant = followImportant;
        }

        public String getTrackResult() {
            return trackResult;
        }

        public void setTrackResult(String trackResult) {
            this.trackResult = trackResult;
        }

        public String getSuggestions() {
            return suggestions;
        }

        public void setSuggestions(String suggestions) {
            this.suggestions = suggestions;
        }

        public String getProposalProcess() {
            return proposalProcess;
        }

        public void setProposalProcess(String proposalProcess) {
            this.proposalProcess = proposalProcess;
        }

        public String getSuggestionContent() {
            return suggestionContent;
        }

        public void setSuggestionContent(String suggestionContent) {
            this.suggestionContent = suggestionContent;
        }

        public String getNpcYear() {
            return npcYear;
        }

        public void setNpcYear(String npcYear) {
            this.npcYear = npcYear;
        }

        public String getNpcreplyForm() {
            return npcreplyForm;
        }

        public void setNpcreplyForm(String npcreplyForm) {
            this.npcreplyForm = npcreplyForm;
        }

        public String getNpcReplyHandingResult() {
            return npcReplyHandingResult;
        }

        public void setNpcReplyHandingResult(String npcReplyHandingResult) {
            this.npcReplyHandingResult = npcReplyHandingResult;
        }

        public String getNpcreplyTrack() {
            return npcreplyTrack;
        }

        public void setNpcreplyTrack(String npcreplyTrack) {
            this.npcreplyTrack = npcreplyTrack;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public GetProposalEvaluationDetailRetInfo.HandleInfo getHandleinfo() {
            return handleinfo;
        }

        public void setHandleinfo(GetProposalEvaluationDetailRetInfo.HandleInfo handleinfo) {
            this.handleinfo = handleinfo;
        }
    }


}
