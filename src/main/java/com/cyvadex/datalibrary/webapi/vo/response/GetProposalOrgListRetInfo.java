/*
 * Holds a response listing entries with contact, department, handler, state and type, all as
 * strings, extending CommonAsyncTaskRetInfoVO. The entry list is created on first read when null.
 * The entries themselves are plain holders with no checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalOrgListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalOrgInfo> data;

    /**
     * Stores the newly created list in the field, so later calls and additions through the
     * returned reference all use the same instance.
     */
    public List<ProposalOrgInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalOrgInfo>();
        }
        return data;
    }

    public void setData(List<ProposalOrgInfo> data) {
        this.data = data;
    }

    public static class ProposalOrgInfo implements Serializable {
        private String contact;
        private String department;
        private String handler;
        /**
         * state and type are plain text, with no fixed set of values in this code.
         */
        private String state;
        private String type;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getHandler() {
            return handler;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
