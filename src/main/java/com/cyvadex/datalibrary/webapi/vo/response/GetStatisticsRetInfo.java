/*
 * Wraps one StatisticsInfo table under a CommonAsyncTaskRetInfoVO subclass. The table is a columns
 * array plus two lists of StatisticsItemInfo rows, rows and showrows, and each row is an object
 * label with a value and a percent as Strings. The list getters create empty lists on demand,
 * while getData and getColumns return null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticsRetInfo extends CommonAsyncTaskRetInfoVO {
    private StatisticsInfo data;

    public StatisticsInfo getData() {
        return data;
    }

    public void setData(StatisticsInfo data) {
        this.data = data;
    }

    public static class StatisticsInfo implements Serializable {
        /**
         * A plain array with no lazy default, so getColumns returns null until set and callers
         * must check it before reading its length.
         */
        private String[] columns;
        private List<StatisticsItemInfo> rows;
        private List<StatisticsItemInfo> showrows;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public List<StatisticsItemInfo> getRows() {
            if (rows == null) {
                rows = new ArrayList<StatisticsItemInfo>();
            }
            return rows;
        }

        public void setRows(List<StatisticsItemInfo> rows) {
            this.rows = rows;
        }

        public List<StatisticsItemInfo> getShowrows() {
            if (showrows == null) {
                showrows = new ArrayList<StatisticsItemInfo>();
            }
            return showrows;
        }

        public void setShowrows(List<StatisticsItemInfo> showrows) {
            this.showrows = showrows;
        }
    }

    public static class StatisticsItemInfo implements Serializable {
        /**
         * All three are Strings. percent is not computed from value here, so the two can disagree
         * if they are set separately.
         */
        private String object;
        private String percent;
        private String value;

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
