/*
 * Holds the committee-member feedback report as a table layout inside the
 * ProposalReportZWHDBJYInfo payload: a column total, multi-level column headers and merged rows.
 * Both lists are created empty on first read when unset, so their getters never return null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 政协委员反馈报表
 */
public class GetProposalReportZWHDBJYRetInfo extends CommonAsyncTaskRetInfoVO
{
    private ProposalReportZWHDBJYInfo data;

    public ProposalReportZWHDBJYInfo getData() {
        return data;
    }

    public void setData(ProposalReportZWHDBJYInfo data) {
        this.data = data;
    }

    public static class ProposalReportZWHDBJYInfo implements Serializable{
        /**
         * Package-private rather than private, so other classes in this package can read and write
         * it directly as well as through the accessors. It is an int, so it reads as 0 when unset.
         */
        int totalcolumn; //总列数
        private List<GetProposalReportBLWCQKRetInfo.columnInfo> multiLevelColumns;
        private List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> mergerows;

        public int getTotalcolumn() {
            return totalcolumn;
        }

        public void setTotalcolumn(int totalcolumn) {
            this.totalcolumn = totalcolumn;
        }

        /**
         * Column headers reuse the columnInfo type of GetProposalReportBLWCQKRetInfo, and merged
         * rows use the type from GetAnalysisHotWordRetInfo. Both getters follow the same lazy
         * empty-list rule.
         */
        public List<GetProposalReportBLWCQKRetInfo.columnInfo> getMultiLevelColumns() {
            if(multiLevelColumns == null){
                multiLevelColumns = new ArrayList<>();
            }
            return multiLevelColumns;
        }

        public void setMultiLevelColumns(List<GetProposalReportBLWCQKRetInfo.columnInfo> multiLevelColumns) {
            this.multiLevelColumns = multiLevelColumns;
        }

        public List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> getMergerows() {
            if(mergerows == null){
                mergerows = new ArrayList<>();
            }
            return mergerows;
        }

        public void setMergerows(List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> mergerows) {
            this.mergerows = mergerows;
        }
    }
}
