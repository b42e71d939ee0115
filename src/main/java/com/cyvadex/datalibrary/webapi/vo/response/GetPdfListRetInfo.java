/*
 * Holds a list response, extending CommonListAsyncTaskRetInfoVO, whose entries describe chapters
 * with an id, a chapter id, a chapter number, a chapter URL, a thumbnail and a title. getData
 * creates the list on demand, so the response never reports a null item list.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPdfListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<PdfItemInfo> data;

    public List<PdfItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<PdfItemInfo>();
        }
        return data;
    }

    public void setData(List<PdfItemInfo> data) {
        this.data = data;
    }

    public static class PdfItemInfo implements Serializable {
        private String chapterid;
        /**
         * This is the only numeric field in the entry. As a primitive int it reads 0 when the
         * source never set it, so a value of 0 cannot be told apart from a missing one.
         */
        private int chapternum;
        /**
         * Held as a plain string with no URL checking.
         */
        private String chapterurl;
        private String id;
        private String thumbnail;
        private String title;

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public int getChapternum() {
            return chapternum;
        }

        public void setChapternum(int chapternum) {
            this.chapternum = chapternum;
        }

        public String getChapterurl() {
            return chapterurl;
        }

        public void setChapterurl(String chapterurl) {
            this.chapterurl = chapterurl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
