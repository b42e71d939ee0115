/*
 * Holds the detail of a proposal reply: a ProposalReplyInfo payload in data, on top of the
 * CommonAsyncTaskRetInfoVO base. The payload carries the reply text and its metadata, the handling
 * unit as a shared HandleInfo, and a list of attached files whose getter never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提案答复详情
 */
public class GetProposalReplyDetailRetInfo extends CommonAsyncTaskRetInfoVO
{
    /**
     * Null until setData is called; getData does not create one.
     */
    private ProposalReplyInfo data;

    public ProposalReplyInfo getData() {
        return data;
    }

    public void setData(ProposalReplyInfo data) {
        this.data = data;
    }

    public static class ProposalReplyInfo implements Serializable{
        private String id; //提案id
        private String title; //提案标题 答复建议
        private String content; //提案答复文本
        private String openextent;  //公开范围
        private String filenumber;
        private String signature; //签名
        private String carboncopy; //抄送
        /**
         * Same HandleInfo type as the evaluation and look-back payloads.
         */
        private GetProposalEvaluationDetailRetInfo.HandleInfo handleinfo;
        /**
         * Attachment entries reuse GetReportRetInfo's file type.
         */
        private List<GetReportRetInfo.ReportFileInfo> files;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOpenextent() {
            return openextent;
        }

        public void setOpenextent(String openextent) {
            this.openextent = openextent;
        }

        public String getFilenumber() {
            return filenumber;
        }

        public void setFilenumber(String filenumber) {
            this.filenumber = filenumber;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getCarboncopy() {
            return carboncopy;
        }

        public void setCarboncopy(String carboncopy) {
            this.carboncopy = carboncopy;
        }

        public GetProposalEvaluationDetailRetInfo.HandleInfo getHandleinfo() {
            return handleinfo;
        }

        public void setHandleinfo(GetProposalEvaluationDetailRetInfo.HandleInfo handleinfo) {
            this.handleinfo = handleinfo;
        }

        /**
         * When files is null, creates and stores an empty ArrayList, so callers can add to the
         * returned list at once. After setFiles(null), the next call creates a fresh empty list
         * again.
         */
        public List<GetReportRetInfo.ReportFileInfo> getFiles() {
            if(files == null){
                files = new ArrayList<>();
            }
            return files;
        }

        public void setFiles(List<GetReportRetInfo.ReportFileInfo> files) {
            this.files = files;
        }
    }
}
