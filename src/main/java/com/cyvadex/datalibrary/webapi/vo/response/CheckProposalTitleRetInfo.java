/*
 * Response value object whose data is one CheckTitleInfo holding a flag string and an error
 * string; getData returns null until setData is called.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class CheckProposalTitleRetInfo extends CommonAsyncTaskRetInfoVO {
    private CheckTitleInfo data;

    public CheckTitleInfo getData() {
        return data;
    }

    public void setData(CheckTitleInfo data) {
        this.data = data;
    }

    public static class CheckTitleInfo implements Serializable {
        /**
         * flag is a String rather than a boolean, so callers compare its text themselves.
         */
        private String flag;
        private String error;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
