/*
 * Holds a response listing log entries, each with a date string and a describe string, extending
 * CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalLogListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<LogInfo> data;

    /**
     * Creates and keeps an empty list when none was set, so the result is never null.
     */
    public List<LogInfo> getData() {
        if (data == null) {
            data = new ArrayList<LogInfo>();
        }
        return data;
    }

    public void setData(List<LogInfo> data) {
        this.data = data;
    }

    public static class LogInfo implements Serializable {
        /**
         * The date is kept as text. Nothing here parses or sorts entries, so they stay in the
         * order they were added.
         */
        private String date;
        private String describe;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
