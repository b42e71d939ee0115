/*
 * Holds a response listing entries with an id, a title, a url and a boolean flag, extending
 * CommonAsyncTaskRetInfoVO. getData creates and keeps an empty list when none was set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPdfZjListRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<PdfZjItemInfo> data;

    public List<PdfZjItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<PdfZjItemInfo>();
        }
        return data;
    }

    public void setData(List<PdfZjItemInfo> data) {
        this.data = data;
    }

    public static class PdfZjItemInfo implements Serializable {
        private String id;
        private String title;
        private String url;
        /**
         * A primitive boolean, so it is false until setFlag(true) is called and can never be null.
         * Its getter uses the isFlag bean naming that booleans take.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
