/*
 * Holds a report response shaped as a table: one ReportJYFXDBTTableInfo with a column array and a
 * list of rows. Each row is an id, a name and a valuelist array. getData returns null until set,
 * only the row list is created on demand, and both arrays may be null. ReportJYFXDBTInfo is also
 * the row type of GetProposalReportBLWCQKRetInfo.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalReportJYFXDBTRetInfo extends CommonAsyncTaskRetInfoVO {
    private ReportJYFXDBTTableInfo data;

    public ReportJYFXDBTTableInfo getData() {
        return data;
    }

    public void setData(ReportJYFXDBTTableInfo data) {
        this.data = data;
    }

    public static class ReportJYFXDBTTableInfo implements Serializable {
        private String[] columns;
        private List<ReportJYFXDBTInfo> rows;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public List<ReportJYFXDBTInfo> getRows() {
            if (rows == null) {
                rows = new ArrayList<ReportJYFXDBTInfo>();
            }
            return rows;
        }

        public void setRows(List<ReportJYFXDBTInfo> rows) {
            this.rows = rows;
        }
    }

    public static class ReportJYFXDBTInfo implements Serializable {
        private String id;
        private String name;
        private String[] valuelist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored array itself, so changing its elements changes this row. Nothing here
         * ties its length to the column count.
         */
        public String[] getValuelist() {
            return valuelist;
        }

        public void setValuelist(String[] valuelist) {
            this.valuelist = valuelist;
        }
    }
}
