/*
 * Groups GroupInfo records under department names. The response holds a list of DepartGroupInfo,
 * each pairing a departname with a grouplist, and each GroupInfo has id, name and number strings.
 * Both list getters store an empty ArrayList when the field is null, so a nested loop over
 * departments and their groups needs no null checks.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDepartGroupListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<DepartGroupInfo> data;

    public List<DepartGroupInfo> getData() {
        if (data == null) {
            data = new ArrayList<DepartGroupInfo>();
        }
        return data;
    }

    public void setData(List<DepartGroupInfo> data) {
        this.data = data;
    }

    public static class DepartGroupInfo implements Serializable {
        private String departname;
        private List<GroupInfo> grouplist;

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        /**
         * Creates the list on first read and returns the same instance afterwards, so it is shared
         * with any caller that holds it.
         */
        public List<GroupInfo> getGrouplist() {
            if (grouplist == null) {
                grouplist = new ArrayList<GroupInfo>();
            }
            return grouplist;
        }

        public void setGrouplist(List<GroupInfo> grouplist) {
            this.grouplist = grouplist;
        }
    }

    public static class GroupInfo implements Serializable {
        private String id;
        private String name;
        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String number;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
