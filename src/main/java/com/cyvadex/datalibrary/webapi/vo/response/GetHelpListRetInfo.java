/*
 * Holds a list page of HelpItemInfo entries, each a date, a title and a url string, on top of
 * CommonListAsyncTaskRetInfoVO.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHelpListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<HelpItemInfo> data;

    /**
     * Returns the stored list, creating and keeping an empty one when the field is null, so
     * callers never get null.
     */
    public List<HelpItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<HelpItemInfo>();
        }
        return data;
    }

    public void setData(List<HelpItemInfo> data) {
        this.data = data;
    }

    public static class HelpItemInfo implements Serializable {
        /**
         * The date and url fields are plain strings and are not parsed or checked here.
         */
        private String date;
        private String title;
        private String url;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
