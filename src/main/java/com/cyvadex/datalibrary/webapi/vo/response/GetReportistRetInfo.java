/*
 * Holds a list of ReportItemInfo summaries under a CommonListAsyncTaskRetInfoVO subclass. Each
 * summary carries an int id, a title, a creation time, szverify and a creator as
 * GetReportRetInfo.PennerInfo. getData stores an empty list on the first read when none was set,
 * so it never returns null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetReportistRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<ReportItemInfo> data;

    public List<ReportItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<ReportItemInfo>();
        }
        return data;
    }

    public void setData(List<ReportItemInfo> data) {
        this.data = data;
    }

    /**
     * Shares fields with GetReportRetInfo.ReportResultInfo but holds an int id, which reads 0 when
     * never set, and leaves out content, filenum and morename.
     */
    public static class ReportItemInfo implements Serializable {
        private GetReportRetInfo.PennerInfo creater;
        private String createtime;
        private int id;
        private String szverify;
        private String title;

        public GetReportRetInfo.PennerInfo getCreater() {
            return creater;
        }

        public void setCreater(GetReportRetInfo.PennerInfo creater) {
            this.creater = creater;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSzverify() {
            return szverify;
        }

        public void setSzverify(String szverify) {
            this.szverify = szverify;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
