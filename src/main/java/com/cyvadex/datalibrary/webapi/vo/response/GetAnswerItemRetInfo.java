/*
 * Response value object on the CommonListAsyncTaskRetInfoVO base whose data is a list of
 * AnswerContextItemInfo entries, each an answer string with a sender typed as
 * GetReportRetInfo.PennerInfo.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAnswerItemRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<AnswerContextItemInfo> data;

    /**
     * Returns the stored list, first creating and keeping an empty one when it is null, so
     * iteration never needs a null check.
     */
    public List<AnswerContextItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<AnswerContextItemInfo>();
        }
        return data;
    }

    public void setData(List<AnswerContextItemInfo> data) {
        this.data = data;
    }

    public static class AnswerContextItemInfo implements Serializable {
        private String answer;
        private GetReportRetInfo.PennerInfo sender;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public GetReportRetInfo.PennerInfo getSender() {
            return sender;
        }

        public void setSender(GetReportRetInfo.PennerInfo sender) {
            this.sender = sender;
        }
    }
}
