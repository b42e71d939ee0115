/*
 * Holds a user record category reply: a list of RecordItemInfo entries, each a title with day and
 * month Strings. getData creates an empty list when none was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserRecordCategoryListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<RecordItemInfo> data;

    /**
     * Stores a new empty ArrayList when data is null and returns that same list on every call.
     */
    public List<RecordItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<RecordItemInfo>();
        }
        return data;
    }

    public void setData(List<RecordItemInfo> data) {
        this.data = data;
    }

    /**
     * day and month are separate Strings stored as given; nothing here combines them into a date
     * or checks their ranges.
     */
    public static class RecordItemInfo implements Serializable {
        private String day;
        private String month;
        private String title;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
