/*
 * Holds a list of RecordItemInfo entries under a CommonListAsyncTaskRetInfoVO subclass. Each entry
 * carries its creator as a GetReportRetInfo.PennerInfo, so it shares one person shape with the
 * report responses in this package. getData lazily stores an empty list, so it never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecordListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<RecordItemInfo> data;

    public List<RecordItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<RecordItemInfo>();
        }
        return data;
    }

    public void setData(List<RecordItemInfo> data) {
        this.data = data;
    }

    /**
     * Mixes primitive and object fields: id, iscanedit and state are ints that read 0 when never
     * set, while creater and the String fields read null.
     */
    public static class RecordItemInfo implements Serializable {
        /**
         * Reuses the nested type from GetReportRetInfo instead of declaring its own, so a change
         * to that class changes this entry too.
         */
        private GetReportRetInfo.PennerInfo creater;
        private int id;
        private int iscanedit;
        private String resumptiontime;
        private int state;
        private String title;

        public GetReportRetInfo.PennerInfo getCreater() {
            return creater;
        }

        public void setCreater(GetReportRetInfo.PennerInfo creater) {
            this.creater = creater;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIscanedit() {
            return iscanedit;
        }

        public void setIscanedit(int iscanedit) {
            this.iscanedit = iscanedit;
        }

        public String getResumptiontime() {
            return resumptiontime;
        }

        public void setResumptiontime(String resumptiontime) {
            this.resumptiontime = resumptiontime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
