/*
 * Wraps one StatisticsUserInfo table under a CommonAsyncTaskRetInfoVO subclass. The table has
 * columns and childcolumns arrays plus rows of StatisticsUserRowInfo, each row an id, an object
 * label and a valuelist array. Only the rows getter has a lazy empty default; getData and the
 * array getters return null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticsUserRetInfo extends CommonAsyncTaskRetInfoVO {
    private StatisticsUserInfo data;

    public StatisticsUserInfo getData() {
        return data;
    }

    public void setData(StatisticsUserInfo data) {
        this.data = data;
    }

    public static class StatisticsUserInfo implements Serializable {
        private String[] columns;
        private List<StatisticsUserRowInfo> rows;
        private String[] childcolumns;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public List<StatisticsUserRowInfo> getRows() {
            if (rows == null) {
                rows = new ArrayList<StatisticsUserRowInfo>();
            }
            return rows;
        }

        public void setRows(List<StatisticsUserRowInfo> rows) {
            this.rows = rows;
        }

        public String[] getChildcolumns() {
            return childcolumns;
        }

        public void setChildcolumns(String[] childcolumns) {
            this.childcolumns = childcolumns;
        }
    }

    public static class StatisticsUserRowInfo implements Serializable {
        private String id;
        private String object;
        /**
         * Nothing here ties its length to columns or childcolumns. With 3 columns and a 2-entry
         * valuelist, indexing it by column position 2 would throw ArrayIndexOutOfBoundsException.
         */
        private String[] valuelist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        /**
         * Returns the stored array itself, so writes into it change this row.
         */
        public String[] getValuelist() {
            return valuelist;
        }

        public void setValuelist(String[] valuelist) {
            this.valuelist = valuelist;
        }
    }
}
