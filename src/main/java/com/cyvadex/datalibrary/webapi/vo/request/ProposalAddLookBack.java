/*
 * Holds the inputs of a follow-up record on the CommonUserAsyncTaskInfoVO base. It has seven
 * descriptive strings, such as processingResult, followImportant and trackResult, plus replyid and
 * organizerid. Every field is a free-form String with a plain getter and setter. Nothing here
 * checks values or relations between fields, so each reads null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class ProposalAddLookBack extends CommonUserAsyncTaskInfoVO {
    private String processingResult;//答复结果
    /**
     * Because it is a String, the period is kept as raw text with no date or number parsing.
     */
    private String handingSeasons;//期限
    /**
     * Held as a String rather than a boolean, so a yes or no choice can arrive in any textual
     * form, or as null when unset.
     */
    private String followImportant;//是否重点跟踪办理
    private String trackResult;//跟踪结果
    private String formOfReply;//答复方式
    private String proposalProcess;//建议执行过程
    private String suggestionContent;//建议执行内容

    private String replyid;//答复id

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

    /**
     * Declared below its accessors. Java resolves instance fields regardless of declaration order,
     * so this placement has no effect.
     */
    private String organizerid;//组织单位id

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
}
