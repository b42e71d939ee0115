/*
 * Holds a department tree. The response's list gives the top-level DepartItemInfo nodes, and each
 * node holds its own children list of the same type, so the structure can nest to any depth. Each
 * node also carries ids, names, a level, a parentid, an int usernumber and two boolean flags,
 * areaid and expend. Child lists are created empty on first read, so a recursive walk can call
 * getChildren on every node and stops where that list is empty.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDepartListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<DepartItemInfo> data;

    public List<DepartItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<DepartItemInfo>();
        }
        return data;
    }

    public void setData(List<DepartItemInfo> data) {
        this.data = data;
    }

    public static class DepartItemInfo implements Serializable {
        /**
         * Self-typed list that makes the tree recursive. A leaf is a node whose list is null or
         * empty.
         */
        private List<DepartItemInfo> children;
        private String departid;
        private String departname;
        /**
         * The level and usernumber fields are primitives and read 0 when never set. Nothing here
         * checks level against depth in the tree, or parentid against the actual parent node.
         */
        private int level;
        private String newdepartothername;
        private String parentid;
        private int usernumber;
        /**
         * Both flags default to false and are plain fields with no effect on the children here.
         */
        private boolean areaid;
        private boolean expend;

        /**
         * Reading a leaf's children stores a new empty list in it, so even a read changes the
         * node's state. After that, the same list is returned.
         */
        public List<DepartItemInfo> getChildren() {
            if (children == null) {
                children = new ArrayList<DepartItemInfo>();
            }
            return children;
        }

        public void setChildren(List<DepartItemInfo> children) {
            this.children = children;
        }

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getDepartname() {
            return departname;
        }

        public void setDepartname(String departname) {
            this.departname = departname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNewdepartothername() {
            return newdepartothername;
        }

        public void setNewdepartothername(String newdepartothername) {
            this.newdepartothername = newdepartothername;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public int getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(int usernumber) {
            this.usernumber = usernumber;
        }

        public boolean isAreaid() {
            return areaid;
        }

        public void setAreaid(boolean areaid) {
            this.areaid = areaid;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }
    }
}
