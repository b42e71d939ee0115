/*
 * Wraps an async report response whose payload combines a multi-level column header list and data
 * rows, plus a column total. The headers and rows are typed by nested classes of other report
 * responses. Both list getters create and keep an empty list when null, so callers never receive
 * null from them.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门办理情况返回信息
 */
public class GetSupervisionStatisticsUnitRetInfo extends CommonAsyncTaskRetInfoVO {
    private ProposalReportJYFXDBTInfo data;

    public ProposalReportJYFXDBTInfo getData() {
        return data;
    }

    public void setData(ProposalReportJYFXDBTInfo data) {
        this.data = data;
    }
    /**
     * It is static nested, so it can be built without an outer instance.
     */
    public static class ProposalReportJYFXDBTInfo implements Serializable {
        private List<GetProposalReportBLWCQKRetInfo.columnInfo> multiLevelColumns;
        private List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows;
        /**
         * It is package-private with no initializer, so it reads 0 until set; nothing here checks
         * it against the size of multiLevelColumns.
         */
        int totalcolumn;

        public int getTotalcolumn() {
            return totalcolumn;
        }

        public void setTotalcolumn(int totalcolumn) {
            this.totalcolumn = totalcolumn;
        }

        public List<GetProposalReportBLWCQKRetInfo.columnInfo> getMultiLevelColumns() {
            if (multiLevelColumns == null) {
                multiLevelColumns = new ArrayList<GetProposalReportBLWCQKRetInfo.columnInfo>();
            }
            return multiLevelColumns;
        }

        public void setMultiLevelColumns(List<GetProposalReportBLWCQKRetInfo.columnInfo> multiLevelColumns) {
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

}
