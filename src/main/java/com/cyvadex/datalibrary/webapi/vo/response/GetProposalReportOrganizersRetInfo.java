/*
 * Holds a response that lists groups as a two-level tree. Each ProposalReportOrganizersInfo has an
 * id, a name and a list of OrganizersInfo children, and each child is a leaf with only an id and a
 * name. The outer list and each children list are created empty on first read, so walking the tree
 * needs no null checks on lists.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProposalReportOrganizersRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<ProposalReportOrganizersInfo> data;

    public List<ProposalReportOrganizersInfo> getData() {
        if (data == null) {
            data = new ArrayList<ProposalReportOrganizersInfo>();
        }
        return data;
    }

    public void setData(List<ProposalReportOrganizersInfo> data) {
        this.data = data;
    }

    /**
     * Has no children field, so the tree in this response stops at two levels.
     */
    public static class OrganizersInfo implements Serializable {
        private String id;
        private String name;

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
    }

    public static class ProposalReportOrganizersInfo implements Serializable {
        private List<OrganizersInfo> children;
        private String id;
        private String name;

        /**
         * Creates and stores an empty list when none is set, so adding a child through the
         * returned list attaches it to this group.
         */
        public List<OrganizersInfo> getChildren() {
            if (children == null) {
                children = new ArrayList<OrganizersInfo>();
            }
            return children;
        }

        public void setChildren(List<OrganizersInfo> children) {
            this.children = children;
        }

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
    }
}
