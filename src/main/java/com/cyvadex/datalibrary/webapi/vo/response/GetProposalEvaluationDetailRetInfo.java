/*
 * Holds the evaluation of how a proposal was handled: a ProposalEvaluationInfo payload in data, on
 * top of the CommonAsyncTaskRetInfoVO base. The payload links to a reply and a draft by id,
 * records result and satisfaction answers as strings, and nests one HandleInfo describing the
 * handling unit. HandleInfo is public and static, and the look-back and reply detail payloads
 * reuse it, so its fields are shared by three responses.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

/**
 * 评价详情
 */
public class GetProposalEvaluationDetailRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called; getData does not create one.
     */
    private ProposalEvaluationInfo data;

    public ProposalEvaluationInfo getData() {
        return data;
    }

    public void setData(ProposalEvaluationInfo data) {
        this.data = data;
    }

    public static class ProposalEvaluationInfo implements Serializable {
        /**
         * Each answer here is text drawn from a fixed set of choices, such as yes, no or don't
         * know for this one. The class stores whatever string arrives without checking it against
         * that set.
         */
        private String evaluate;//办理结果满意度 (是、不是、不知道)
        private String opinion;//办理建议（转办、不转办）
        private String replyid;//答复书id
        private String organizerid;//草稿id
        private String resultstate;//办理结果(已修、未修)
        /**
         * Result satisfaction comes from the satisfaction dictionary; process satisfaction is kept
         * separately in processSatisfaction.
         */
        private String satisfaction;//办理满意度  字典(满意度)
        /**
         * Reason for an unresolved result, from the not-adopted dictionary. It sits beside
         * resultstate, but no check ties the two together.
         */
        private String reason;//未修原因  字典(未采纳)
        /**
         * Both follow-up answers are yes/no values held as strings.
         */
        private String needimplement;//在沟通协调中没有解决的建议，是否需要在代表建议办理落实工作中进一步落实（填是或否）
        private String implement;//是否已经落实到代表建议办理落实工作中（填是或否）
        private String imgurl;
        /**
         * A single handling-unit record; null until set.
         */
        private HandleInfo handleinfo;
        private String processSatisfaction; //办理过程满意度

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

        public HandleInfo getHandleinfo() {
            return handleinfo;
        }

        public void setHandleinfo(HandleInfo handleinfo) {
            this.handleinfo = handleinfo;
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

    public static class HandleInfo implements Serializable{
        /**
         * Tells a co-handling unit from a handling unit by its string value; nothing here
         * restricts it to those two values.
         */
        private String type;//类型 会办单位(handleChange) 办理单位（handleUnits）
        private String handler;//提案承办人id
        private String contact;//联系人
        private String departmentid;//部门id
        private String department;//部门
        /**
         * Holds the handler-type name, such as counsel or undertaker, as text.
         */
        private String result;//承办人类型-name counsel(拟办) undertaker(承办)
        private String answerform;//答复形式
        private String date;//办理时间
        /**
         * Total number of sub-proposals handled. It is an int, so an unset value reads as 0 rather
         * than null.
         */
        private int count;//副提案办理总数

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHandler() {
            return handler;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getAnswerform() {
            return answerform;
        }

        public void setAnswerform(String answerform) {
            this.answerform = answerform;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
