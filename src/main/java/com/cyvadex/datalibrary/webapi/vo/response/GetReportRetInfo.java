/*
 * Wraps one ReportResultInfo under a CommonAsyncTaskRetInfoVO subclass and also declares the
 * PennerInfo and ReportFileInfo nested types. PennerInfo is the person shape that the record list,
 * report list and record detail responses in this package refer to as GetReportRetInfo.PennerInfo,
 * so a change to it reaches all of them. getData has no lazy default and returns null until set.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;

public class GetReportRetInfo extends CommonAsyncTaskRetInfoVO {
    private ReportResultInfo data;

    /**
     * Returns null until setData is called; no empty object is created here.
     */
    public ReportResultInfo getData() {
        return data;
    }

    public void setData(ReportResultInfo data) {
        this.data = data;
    }

    /**
     * Describes one person by id, userid, real name, area name and portrait, all Strings. It has
     * no list fields, so every unset value here reads as null.
     */
    public static class PennerInfo implements Serializable {
        private String areaname;
        private String id;
        private String portrait;
        private String realname;
        private String userid;

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Pairs a file name with its path, both Strings that read null when unset.
     */
    public static class ReportFileInfo implements Serializable {
        private String filename;
        private String filepath;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }

    /**
     * Holds one report's text, creator, creation time and several String fields. filenum is text,
     * so a caller needing a count must parse it and allow for null.
     */
    public static class ReportResultInfo implements Serializable {
        private String content;
        /**
         * Uses PennerInfo from this same class, the shape shared with the other report and record
         * types.
         */
        private PennerInfo creater;
        private String createtime;
        private String filenum;
        private String morename;
        private String szverify;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public PennerInfo getCreater() {
            return creater;
        }

        public void setCreater(PennerInfo creater) {
            this.creater = creater;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFilenum() {
            return filenum;
        }

        public void setFilenum(String filenum) {
            this.filenum = filenum;
        }

        public String getMorename() {
            return morename;
        }

        public void setMorename(String morename) {
            this.morename = morename;
        }

        public String getSzverify() {
            return szverify;
        }

        public void setSzverify(String szverify) {
            this.szverify = szverify;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
