/*
 * Response value object on the CommonListAsyncTaskRetInfoVO base whose data is a list of
 * CommentItemInfo entries, each with content and date strings and a sender typed as
 * GetReportRetInfo.PennerInfo.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCommentListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<CommentItemInfo> data;

    public List<CommentItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<CommentItemInfo>();
        }
        return data;
    }

    public void setData(List<CommentItemInfo> data) {
        this.data = data;
    }

    public static class CommentItemInfo implements Serializable {
        private String content;
        /**
         * date is kept as a string, so sorting or comparing comments by it needs parsing by the
         * caller.
         */
        private String date;
        /**
         * Not defaulted, so getSender returns null unless setSender was called.
         */
        private GetReportRetInfo.PennerInfo sender;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public GetReportRetInfo.PennerInfo getSender() {
            return sender;
        }

        public void setSender(GetReportRetInfo.PennerInfo sender) {
            this.sender = sender;
        }
    }
}
