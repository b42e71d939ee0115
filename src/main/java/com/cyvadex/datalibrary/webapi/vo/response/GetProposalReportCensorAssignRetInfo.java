/*
 * Holds a response listing entries of code, name and sum, extending CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalReportCensorAssignRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalCensorAssignInfoInfo> data;

    /**
     * Creates and stores an empty ArrayList when the list is null, so callers never receive null.
     */
    public List<ProposalCensorAssignInfoInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalCensorAssignInfoInfo>();
        }
        return data;
    }

    public void setData(List<ProposalCensorAssignInfoInfo> data) {
        this.data = data;
    }

    public static class ProposalCensorAssignInfoInfo implements Serializable {
        private String code;
        private String name;
        /**
         * sum is a string, so any total must be parsed by the caller; a non-numeric value is not
         * rejected here.
         */
        private String sum;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
