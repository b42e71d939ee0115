/*
 * Holds a response listing entries of code, funcname and name strings, extending
 * CommonAsyncTaskRetInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalDetailTabRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalTabInfo> data;

    /**
     * Creates the list once when it is null and returns that stored instance from then on, so the
     * result is never null and additions through it persist.
     */
    public List<ProposalTabInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalTabInfo>();
        }
        return data;
    }

    public void setData(List<ProposalTabInfo> data) {
        this.data = data;
    }

    public static class ProposalTabInfo implements Serializable {
        private String code;
        /**
         * funcname is carried as plain text; nothing here resolves or calls it.
         */
        private String funcname;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFuncname() {
            return funcname;
        }

        public void setFuncname(String funcname) {
            this.funcname = funcname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
