/*
 * Holds the reply to a password request: one PwdReferResultInfo carrying a username String.
 * getData returns null until data is set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class PwdReferRetInfo extends CommonAsyncTaskRetInfoVO {
    private PwdReferResultInfo data;

    /**
     * Returns the field as is, with no default object, so callers must check for null.
     */
    public PwdReferResultInfo getData() {
        return data;
    }

    public void setData(PwdReferResultInfo data) {
        this.data = data;
    }

    public static class PwdReferResultInfo implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
