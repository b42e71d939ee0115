/*
 * Holds the inputs of an evaluation submission on the CommonUserAsyncTaskInfoVO base as ten
 * strings. These are opinion, evaluate, satisfaction, processSatisfaction, reason, needimplement,
 * implement, imgurl, organizerid and replyid. All are free-form, with plain accessors and no
 * validation, so satisfaction values, flags and ids are stored exactly as given and start null.
 */
package com.cyvadex.datalibrary.webapi.vo.request;

import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;

public class ProposalAddEvluationInfo extends CommonUserAsyncTaskInfoVO {
    private String opinion;//意见
    private String evaluate;//回复评价
    /**
     * satisfaction and processSatisfaction are independent strings. Setting one never alters the
     * other, and no allowed set of values is checked here.
     */
    private String satisfaction;//满意度
    private String processSatisfaction;//过程满意度
    private String reason;//原因
    private String needimplement;//需要执行
    private String implement;//执行
    private String imgurl;//图片地址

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
     * Declared after the accessors that use them, which Java permits for instance fields, so this
     * placement has no effect on behaviour.
     */
    private String organizerid;//组织单位id
    private String replyid;//答复id

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNeedimplement() {
        return needimplement;
    }

    public void setNeedimplement(String needimplement) {
        this.needimplement = needimplement;
    }

    public String getImplement() {
        return implement;
    }

    public void setImplement(String implement) {
        this.implement = implement;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getProcessSatisfaction() {
        return processSatisfaction;
    }

    public void setProcessSatisfaction(String processSatisfaction) {
        this.processSatisfaction = processSatisfaction;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
