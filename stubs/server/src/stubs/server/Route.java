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
            // 建议
            new Route("/api/proposal/getProposalList", Ops.PROPOSAL_LIST, "proposals").keyword("serachword", "title", "number"),
            new Route("/api/proposal/getProposalDelegationList", Ops.DELEGATION_LIST, "proposals").keyword("serachword", "title", "number"),
            new Route("/api/proposal/getProposalListFilters", Ops.LIST, "proposalfilters"),
            new Route("/api/proposal/getProposalListFiltersSearch", Ops.LIST, "filteritems").keyword("search", "name"),
            new Route("/api/proposal/getProposalOrganizers", Ops.LIST, "proposalorgs"),
            new Route("/api/proposal/getCreateProposalData", Ops.CREATE_DATA, "users"),
            new Route("/api/proposal/checkProposalTitle", Ops.CHECK_TITLE, "proposals"),
            new Route("/api/proposal/updateProposalData", Ops.SUBMIT, "proposals"),
            new Route("/api/proposal/getProposalDeatilsTab", Ops.DETAIL_TABS, "proposals"),
            new Route("/api/proposal/getProposalDeatils", Ops.DETAIL, "proposals"),
            new Route("/api/proposal/getProposalAttachments", Ops.LIST, "proposalfiles"),
            new Route("/api/proposal/getProposalReply", Ops.FIRST, "proposalreplies"),
            new Route("/api/proposal/getProposalReplyOrganizers", Ops.LIST, "proposalhandlers"),
            new Route("/api/proposal/getProposalLogs", Ops.LIST, "proposallogs"),
            new Route("/api/proposal/getProposalEvaluate", Ops.FIRST, "proposalevaluations"),
            new Route("/api/proposal/getProposalEvaluateOptions", Ops.LIST, "evaluateoptions"),
            new Route("/api/proposal/getProposalEvaluateOrganizers", Ops.LIST, "proposalhandlers"),
            new Route("/api/proposal/updateProposalEvaluate", Ops.CLOSE_FORM, "proposalevaluations").key("organizerid"),
            new Route("/api/proposal/getProposalReturn", Ops.FIRST, "proposallookbacks"),
            new Route("/api/proposal/updateProposalReturn", Ops.CLOSE_FORM, "proposallookbacks").key("organizerid"),
            // 议案
            new Route("/api/motion/getMotionFallDues", Ops.LIST, "periods"),
            new Route("/api/motion/getMotionList", Ops.PROPOSAL_LIST, "motions").keyword("serachword", "title", "number"),
            new Route("/api/motion/getMotionOrganizers", Ops.LIST, "proposalorgs"),
            new Route("/api/motion/checkMotionTitle", Ops.CHECK_TITLE, "motions"),
            new Route("/api/motion/updateMotionData", Ops.SUBMIT, "motions"),
            new Route("/api/motion/getMotionDeatilsTab", Ops.DETAIL_TABS, "motions"),
            new Route("/api/motion/getMotionDeatils", Ops.DETAIL, "motions"),
            new Route("/api/motion/getMotionReply", Ops.FIRST, "proposalreplies"),
            new Route("/api/motion/getMotionReplyOrganizers", Ops.LIST, "proposalhandlers"),
            new Route("/api/motion/getMotionReplyFiles", Ops.LIST, "replyfiles"),
            new Route("/api/motion/getMotionLogs", Ops.LIST, "proposallogs"),

            // ---- 建议分析与统计 (analysis) ----

            // ---- 监督快线与三声平台 (supervision) ----

            // ---- 代表、联络与通讯录 (delegate) ----

            // ---- 活动、会议与扫码签到 (campaign) ----

            // ---- 履职记录、双联系、专题实践、问卷与报告 (resumption) ----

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
