package stubs.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the route table: an endpoint path that the app calls, the operation that answers it
 * and the collection that the operation works on, with the request fields the operation reads.
 */
public class Route {

    /** The route table. Each screen's endpoints are rows here. */
    static final List<Route> TABLE = Arrays.asList(
            // ---- 新闻、通知、期刊与收藏 (news) ----

            // ---- 建议与议案 (proposal) ----

            // ---- 建议分析与统计 (analysis) ----

            // ---- 监督快线与三声平台 (supervision) ----

            // ---- 代表、联络与通讯录 (delegate) ----

            // ---- 活动、会议与扫码签到 (campaign) ----

            // ---- 履职记录、双联系、专题实践、问卷与报告 (resumption) ----
            // 履职记录
            new Route("/api/funcLDP/getcategorytype", Ops.LIST, "recordtypes"),
            new Route("/api/func/getlzmenu", Ops.LIST, "lzmenus"),
            new Route("/api/func/getnewlzlist", Ops.recordList(Ops.RECORD_STATES), "records"),
            new Route("/api/funcLDP/getrecordsingle", Ops.recordSingle(Ops.RECORD_STATES), "records"),
            new Route("/api/funcLDP/addrecord", Ops.saveRecord("recordtypes"), "records"),
            new Route("/api/funcLDP/editrecord", Ops.saveRecord("recordtypes"), "records"),
            new Route("/api/funcLDP/deleterecord", Ops.DELETE, "records"),
            new Route("/api/funcLDP/vertifyrecord", Ops.verifyRecord(Ops.RECORD_STATES), "records"),
            new Route("/api/funcLDP/getrecordlistgxkj", Ops.SHARED_LIST, "records"),
            new Route("/api/funcLDP/setcontentspraise", Ops.TOGGLE, "records").toggle("praisedby", "praisesum"),
            new Route("/api/funcLDP/addrecordcomment", Ops.ADD_COMMENT, "records"),
            // 排名与统计
            new Route("/api/func/getlzrank", Ops.RECORD_RANK, "users"),
            new Route("/api/func/getloginrank", Ops.LOGIN_RANK, "users"),
            new Route("/api/func/getuserrecordinfo", Ops.USER_RECORD_TABLE, "recordtypes"),
            new Route("/api/func/getuserrecordcategoryinfo", Ops.USER_RECORD_LIST, "records"),
            new Route("/api/func/getdepartrecordinfo", Ops.DEPART_RECORD_TABLE, "departs"),
            new Route("/api/func/getdepartuserrecordinfo", Ops.DEPART_USER_RECORD_TABLE, "users"),
            // 双联系
            new Route("/api/funcLDP/getdcontacttype", Ops.LIST, "dcontacttypes"),
            new Route("/api/funcLDP/getdcontactlist", Ops.recordList(Ops.DCONTACT_STATES), "dcontacts"),
            new Route("/api/funcLDP/getdcontactsingle", Ops.recordSingle(Ops.DCONTACT_STATES), "dcontacts"),
            new Route("/api/funcLDP/adddcontactlist", Ops.saveRecord("dcontacttypes"), "dcontacts"),
            new Route("/api/funcLDP/editdcontactlist", Ops.saveRecord("dcontacttypes"), "dcontacts"),
            new Route("/api/funcLDP/deletedcontact", Ops.DELETE, "dcontacts"),
            new Route("/api/funcLDP/verifydcontact", Ops.verifyRecord(Ops.DCONTACT_STATES), "dcontacts"),
            // 问卷调查
            new Route("/api/func/getvotelist", Ops.VOTE_LIST, "votes"),
            new Route("/api/func/getvoteinfo", Ops.VOTE_INFO, "votes"),
            new Route("/api/func/addvote", Ops.ADD_VOTE, "votes"),
            new Route("/api/func/getansweritem", Ops.ANSWER_ITEMS, "votes"),
            // 专题实践
            new Route("/api/funcLDP/getztfalist", Ops.LIST, "ztfas"),
            new Route("/api/funcLDP/getjxbglist", Ops.LIST, "jxbgs"),
            // 代表报告
            new Route("/api/func/getnewreportlist", Ops.LIST, "reports"),
            new Route("/api/func/getnewreportinfo", Ops.DETAIL, "reports"),
            new Route("/api/func/getnewreportpdflist", Ops.REPORT_FILES, "reports"),

            // ---- 培训与直播 (train) ----

            // ---- 消息与我的页面 (message) ----

            // ---- 启动、登录、首页与我的 (start) ----

            // 账号
            new Route("/api/func/sendcode", Ops.SEND_CODE, "codes"),
            new Route("/api/func/checklogin", Ops.CHECK_LOGIN, "users"),
            new Route("/api/func/pwdrefer", Ops.PWD_REFER, "users"),
            new Route("/api/func/pwdreset", Ops.PWD_RESET, "users"),
            new Route("/api/func/updatepwd", Ops.UPDATE_PWD, "users"),
            // 上传
            new Route("/api/ResourceFile", Ops.UPLOAD, "files"),
            new Route("/api/ResourceFileConcise", Ops.UPLOAD, "files"),
            new Route("/api/ResourceFileVoice", Ops.UPLOAD, "files"),
            new Route("/api/func/uploaderrorinfo", Ops.UPLOAD, "errorlogs")
    );

    private static final Map<String, Route> BY_PATH = new HashMap<>();

    static {
        for (Route route : TABLE) {
            BY_PATH.put(route.path, route);
        }
    }

    final String path;
    final Ops.Op op;
    final String collection;
    /** The request field that holds the record's id (detail, update, delete, toggle). */
    String key = "infoid";
    /** The request field with the keyword, and the record fields it is looked for in (list). */
    String keyword;
    String[] searchIn = {};
    /** The record field that lists who set a toggle, and the field that counts them (toggle). */
    String setBy;
    String count;

    Route(String path, Ops.Op op, String collection) {
        this.path = path;
        this.op = op;
        this.collection = collection;
    }

    Route key(String field) {
        key = field;
        return this;
    }

    Route keyword(String field, String... recordFields) {
        keyword = field;
        searchIn = recordFields;
        return this;
    }

    Route toggle(String setByField, String countField) {
        setBy = setByField;
        count = countField;
        return this;
    }

    static Route of(String path) {
        return BY_PATH.get(path);
    }
}
