/*
 * Response value object whose single HotWordInfo pairs a columns array with a list of
 * HotWordMergerowsInfo groups. Each group has an id, a name and a list of rows typed as
 * GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo. The two lists are created empty on first read
 * when null, but data and columns are not defaulted.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAnalysisHotWordRetInfo extends CommonAsyncTaskRetInfoVO {
    private HotWordInfo data;

    public HotWordInfo getData() {
        return data;
    }

    public void setData(HotWordInfo data) {
        this.data = data;
    }

    public static class HotWordInfo implements Serializable {
        /**
         * Plain array with no lazy default: getColumns returns null until setColumns runs, and the
         * same array object is stored and returned without copying.
         */
        private String[] columns;
        private List<HotWordMergerowsInfo> mergerows;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public List<HotWordMergerowsInfo> getMergerows() {
            if (mergerows == null) {
                mergerows = new ArrayList<HotWordMergerowsInfo>();
            }
            return mergerows;
        }

        public void setMergerows(List<HotWordMergerowsInfo> mergerows) {
            this.mergerows = mergerows;
        }
    }

    public static class HotWordMergerowsInfo implements Serializable {
        private String id;
        private String name;
        private List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows;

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
         * Creates and keeps an empty list when rows is null, so a group read before any rows were
         * set yields a list whose later additions stay in the group.
         */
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
