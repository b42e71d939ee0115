/*
 * Holds the reply to a picture upload: a list of PictureInfo entries, each a pid and url String
 * stored as given. getData creates an empty list when none was set, so callers never see null.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPictureRetInfo extends CommonAsyncTaskRetInfoVO {
    private List<PictureInfo> data;

    /**
     * When data is null, stores a new empty ArrayList and returns it, so every call returns the
     * same list.
     */
    public List<PictureInfo> getData() {
        if (data == null) {
            data = new ArrayList<PictureInfo>();
        }
        return data;
    }

    public void setData(List<PictureInfo> data) {
        this.data = data;
    }

    public static class PictureInfo implements Serializable {
        private String pid;
        private String url;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
