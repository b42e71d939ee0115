/*
 * Holds a report response whose data is a single ReportBLWCQKInfo, made up of multi-level column
 * headers and rows. The rows reuse GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo, so each row
 * is an id, a name and a string array of values. getData itself has no default and returns null
 * until set. Both lists inside ReportBLWCQKInfo are created empty on first read.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalReportBLWCQKRetInfo extends CommonAsyncTaskRetInfoVO {
    private ReportBLWCQKInfo data;

    public ReportBLWCQKInfo getData() {
        return data;
    }

    public void setData(ReportBLWCQKInfo data) {
        this.data = data;
    }

    public static class ReportBLWCQKInfo implements Serializable {
        private List<columnInfo> multiLevelColumns;
        private List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows;

        public List<columnInfo> getMultiLevelColumns() {
            if (multiLevelColumns == null) {
                multiLevelColumns = new ArrayList<columnInfo>();
            }
            return multiLevelColumns;
        }

        public void setMultiLevelColumns(List<columnInfo> multiLevelColumns) {
            this.multiLevelColumns = multiLevelColumns;
        }

        public List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> getRows() {
            if (rows == null) {
                rows = new ArrayList<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo>();
            }
            return rows;
        }

        public void setRows(List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows) {
            this.rows = rows;
        }
    }

    /**
     * Each header holds a name and an array of column strings. The getter returns the stored array
     * itself, which stays null until set.
     */
    public static class columnInfo implements Serializable {
        private String[] columns;
        private String name;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
