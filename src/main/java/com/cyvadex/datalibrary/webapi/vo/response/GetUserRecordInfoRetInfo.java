/*
 * Holds a user record reply shaped as a table: UserRecordInfo carries a columns array and a list
 * of RowInfo rows, and each row has its own valuelist array along with id, invite, module and
 * object. data is not created on demand, so getData can return null. Nothing here checks that a
 * row's valuelist length matches columns.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserRecordInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    private UserRecordInfo data;

    /**
     * Returns the field unchanged, so the result is null until setData is called.
     */
    public UserRecordInfo getData() {
        return data;
    }

    public void setData(UserRecordInfo data) {
        this.data = data;
    }

    public static class UserRecordInfo implements Serializable {
        private String[] columns;
        private List<RowInfo> rows;

        /**
         * The array is returned and stored by reference without copying and without a default, so
         * it can be null and changes made to it show up in this object.
         */
        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        /**
         * Unlike the arrays, rows is created as an empty list when null and kept, so it is never
         * null.
         */
        public List<RowInfo> getRows() {
            if (rows == null) {
                rows = new ArrayList<RowInfo>();
            }
            return rows;
        }

        public void setRows(List<RowInfo> rows) {
            this.rows = rows;
        }
    }

    public static class RowInfo implements Serializable {
        private String id;
        private String invite;
        private String module;
        private String object;
        private String[] valuelist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        /**
         * Returned by reference with no default, so a row without values yields null rather than
         * an empty array.
         */
        public String[] getValuelist() {
            return valuelist;
        }

        public void setValuelist(String[] valuelist) {
            this.valuelist = valuelist;
        }
    }
}
