/*
 * Holds a response listing department entries, each with a department name, a departmentId and a
 * boolean flag, extending CommonAsyncTaskRetInfoVO. getData never returns null because it creates
 * and keeps an empty list.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalOrganizersListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalOrganizersInfo> data;

    public List<ProposalOrganizersInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalOrganizersInfo>();
        }
        return data;
    }

    public void setData(List<ProposalOrganizersInfo> data) {
        this.data = data;
    }

    public static class ProposalOrganizersInfo implements Serializable {
        private String department;
        private String departmentId;
        /**
         * A primitive boolean, so an entry reads false until setFlag(true) runs and cannot express
         * a missing value.
         */
        private boolean flag;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
