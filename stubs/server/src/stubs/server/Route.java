/*
 * Maps each endpoint path the app calls to an operation from Ops and the collection that operation
 * works on. The rows are built once into TABLE, and the static block indexes them by path so that
 * of(path) can look a row up, giving null for a path that is not in the table. The chained setters
 * key, keyword, toggle and own adjust one row right after it is constructed and return that same
 * row. The operation reads these options to find the record id field, the keyword field and the
 * fields searched, the toggle fields, and whether to limit results to the caller's own records.
 */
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
            new Route("/api/func/getcategory", Ops.LIST, "newscategories"),
            new Route("/api/func/getnewslist", Ops.LIST, "news").keyword("search", "title"),
            new Route("/api/func/getnewsinfo", Ops.NEWS_INFO, "news").key("newsid"),
            new Route("/api/func/setfavorites", Ops.TOGGLE, "news").key("newsid").toggle("favoriteby", "favorites"),
            new Route("/api/func/setpraises", Ops.TOGGLE, "news").key("newsid").toggle("praiseby", "praises"),
            new Route("/api/func/getnewsfilelist", Ops.listWithUrls("filepath"), "newsfiles"),
            new Route("/api/func/addNewsShareRecords", Ops.ADD, "newsshares").key("id"),
            new Route("/api/func/getcommentlist", Ops.LIST, "comments"),
            new Route("/api/func/setcomment", Ops.COMMENT, "comments"),
            new Route("/api/func/getnewsseclist", Ops.NEWS_SECTIONS, "newssections"),
            new Route("/api/func/getnoticeusercategory", Ops.NOTICE_CATEGORIES, "noticecategories"),
            new Route("/api/func/getnoticeuserlist", Ops.LIST, "noticeusers"),
            new Route("/api/funcLDP/getpdflist", Ops.listWithUrls("chapterurl", "thumbnail"), "periodicals"),
            new Route("/api/funcLDP/getpdfzjlist", Ops.listWithUrls("url"), "chapters"),
            new Route("/api/func/getfavoriteslist", Ops.FAVORITES, "news"),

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
            new Route("/api/proposal/getProposalAttachments", Ops.listWithUrls("filepath"), "proposalfiles"),
            new Route("/api/proposal/getProposalReply", Ops.withUrls(Ops.FIRST, "files.filepath"), "proposalreplies"),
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
            new Route("/api/motion/getMotionReply", Ops.withUrls(Ops.FIRST, "files.filepath"), "proposalreplies"),
            new Route("/api/motion/getMotionReplyOrganizers", Ops.LIST, "proposalhandlers"),
            new Route("/api/motion/getMotionReplyFiles", Ops.listWithUrls("filepath"), "replyfiles"),
            new Route("/api/motion/getMotionLogs", Ops.LIST, "proposallogs"),

            // ---- 建议分析与统计 (analysis) ----
            new Route("/api/proposalReport/getProposalReportFallDues", Ops.LIST, "periods"),
            new Route("/api/proposalReport/getProposalReportSearchs", Ops.LIST, "report_searchs"),
            new Route("/api/proposalReport/getProposalReportOrganizers", Ops.LIST, "report_organizers"),
            new Route("/api/proposalReport/getProposalReportList", Ops.LIST, "proposals"),
            new Route("/api/proposalReport/getProposalReportJYNDFX", Ops.REPORT, "JYNDFX"),
            new Route("/api/proposalReport/getProposalReportRCFX", Ops.REPORT, "RCFX"),
            new Route("/api/proposalReport/getProposalReportCRLRDBTCQK", Ops.REPORT, "CRLRDBTCQK"),
            new Route("/api/proposalReport/getProposalReportJYFXTCFS", Ops.REPORT, "JYFXTCFS"),
            new Route("/api/proposalReport/getProposalReportJYFXXCFS", Ops.REPORT, "JYFXXCFS"),
            new Route("/api/proposalReport/getProposalReportJYFXDBT", Ops.REPORT, "JYFXDBT"),
            new Route("/api/proposalReport/getProposalReportJYFXZYGC", Ops.REPORT, "JYFXZYGC"),
            new Route("/api/proposalReport/getProposalReportEJZTC", Ops.REPORT, "EJZTC"),
            new Route("/api/proposalReport/getProposalReportHZ", Ops.REPORT, "HZ"),
            new Route("/api/proposalReport/getProposalReportCBSLJDBCYQKFX", Ops.REPORT, "CBSLJDBCYQKFX"),
            new Route("/api/proposalReport/getProposalReportDWDFLX", Ops.REPORT, "DWDFLX"),
            new Route("/api/proposalReport/getProposalReportDBJYSLTJ", Ops.REPORT, "DBJYSLTJ"),
            new Route("/api/proposalReport/getProposalReportBLWCQK", Ops.REPORT, "BLWCQK"),
            new Route("/api/proposalReport/getProposalReportZWHDBJY", Ops.REPORT, "ZWHDBJY"),

            // ---- 监督快线与三声平台 (supervision) ----
            // 监督快线
            new Route("/api/proposalConcise/getProposalConciseRMenus", Ops.LIST, "concisemenus"),
            new Route("/api/proposalConcise/getProposalConciseList", Ops.ITEM_LIST, "concise").keyword("serachword", "title", "content"),
            new Route("/api/proposalConcise/getProposalConciseOrganizers", Ops.LIST, "conciseorgs"),
            new Route("/api/proposalConcise/getProposalConciseUnits", Ops.LIST, "conciseunits"),
            new Route("/api/proposalConcise/getProposalConciseAreas", Ops.LIST, "conciseareas"),
            new Route("/api/proposalConcise/checkProposalConciseTitle", Ops.CHECK_TITLE, "concise"),
            new Route("/api/proposalConcise/updateProposalConciseData", Ops.ITEM_ADD, "concise"),
            new Route("/api/proposalConcise/getProposalConciseDeatilsTab", Ops.DETAIL_TABS, "concise"),
            new Route("/api/proposalConcise/getProposalConciseDeatils", Ops.ITEM_DETAIL, "concise"),
            new Route("/api/proposalConcise/getProposalConciseReplyDeatils", Ops.FIRST_MATCH, "concisereplies"),
            new Route("/api/proposalConcise/getProposalConciseReplyOrganizers", Ops.LIST, "conciseorgs"),
            new Route("/api/proposalConcise/getProposalConciseLogs", Ops.LIST, "conciselogs"),
            new Route("/api/proposalConcise/getProposalConciseEvaluateDeatils", Ops.FIRST_MATCH, "conciseevals"),
            new Route("/api/proposalConcise/getProposalConciseEvaluateOrganizers", Ops.LIST, "conciseorgs"),
            new Route("/api/proposalConcise/updateProposalConciseEvaluate", Ops.EVALUATE, "conciseevals"),
            new Route("/api/proposalConcise/deleteProposalConciseEvaluate", Ops.ITEM_DELETE, "concise"),
            new Route("/api/ProposalConciseReport/getProposalConciseReportActive", Ops.RANK, "concise"),
            new Route("/api/ProposalConciseReport/getProposalConciseReportCategory", Ops.countBy("领域", "area.name"), "concise"),
            new Route("/api/ProposalConciseReport/getProposalConciseReportDBT", Ops.countBy("代表团", "headeruser.departname"), "concise"),
            new Route("/api/ProposalConciseReport/getProposalConciseReportOrg", Ops.UNIT_STATS, "concise"),
            // 三声平台
            new Route("/api/proposalVoice/getProposalVoiceRMenus", Ops.LIST, "voicemenus"),
            new Route("/api/proposalVoice/getProposalVoiceList", Ops.ITEM_LIST, "voice").keyword("serachword", "title", "content"),
            new Route("/api/proposalVoice/getProposalVoiceOrganizers", Ops.LIST, "voiceorgs"),
            new Route("/api/proposalVoice/getProposalVoiceAreas", Ops.LIST, "voiceareas"),
            new Route("/api/proposalVoice/checkProposalVoiceTitle", Ops.CHECK_TITLE, "voice"),
            new Route("/api/proposalVoice/updateProposalVoiceData", Ops.ITEM_ADD, "voice"),
            new Route("/api/proposalVoice/getProposalVoiceDeatilsTab", Ops.DETAIL_TABS, "voice"),
            new Route("/api/proposalVoice/getProposalVoiceDeatils", Ops.ITEM_DETAIL, "voice"),
            new Route("/api/proposalVoice/getProposalVoiceReplyDeatils", Ops.withUrls(Ops.FIRST_MATCH, "files.filepath"), "voicereplies"),
            new Route("/api/proposalVoice/getProposalVoiceReplyOrganizers", Ops.LIST, "voiceorgs"),
            new Route("/api/proposalVoice/getProposalVoiceLogs", Ops.LIST, "voicelogs"),
            new Route("/api/proposalVoice/getProposalVoiceEvaluateDeatils", Ops.FIRST_MATCH, "voiceevals"),
            new Route("/api/proposalVoice/getProposalVoiceEvaluateOrganizers", Ops.LIST, "voiceorgs"),
            new Route("/api/proposalVoice/updateProposalVoiceEvaluate", Ops.EVALUATE, "voiceevals"),
            new Route("/api/proposalVoice/deleteProposalVoice", Ops.ITEM_DELETE, "voice"),
            new Route("/api/ProposalVoiceReport/getProposalVoiceReportActive", Ops.RANK, "voice"),
            new Route("/api/ProposalVoiceReport/getProposalVoiceReportCategory", Ops.countBy("领域", "area.name"), "voice"),
            new Route("/api/ProposalVoiceReport/getProposalVoiceReportDBT", Ops.countBy("代表团", "headeruser.departname"), "voice"),
            new Route("/api/ProposalVoiceReport/getProposalVoiceReportOrg", Ops.UNIT_STATS, "voice"),

            // ---- 代表、联络与通讯录 (delegate) ----
            new Route("/api/funcLDP/gettabIndex", Ops.LIST, "delegatetabs"),
            new Route("/api/funcLDP/getdelegatedepartment", Ops.DEPART_TREE, "departs"),
            new Route("/api/funcLDP/getcontactdepartlist", Ops.DEPART_TREE, "departs"),
            new Route("/api/funcLDP/getdepartlist", Ops.DEPART_SUBTREE, "departs"),
            new Route("/api/func/getdepartlist", Ops.CHILD_DEPARTS, "departs"),
            new Route("/api/func/getdepartusers_1_1_0", Ops.DEPART_USERS, "users").keyword("search", "realname", "mobile"),
            new Route("/api/funcLDP/searchcontactuselist", Ops.DEPART_USERS, "users").keyword("search", "realname", "mobile"),
            new Route("/api/func/getsearchitem", Ops.LIST, "searchitems"),
            new Route("/api/func/getusergroupinfo", Ops.USER_CARD, "contacts"),
            new Route("/api/funcLDP/getcontactuserinfo", Ops.USER_CARD, "contacts"),
            new Route("/api/func/addordeletecontact", Ops.CONTACT_TOGGLE, "contacts"),
            new Route("/api/func/selectusercontact", Ops.CONTACTS, "contacts").keyword("serachword", "realname", "mobile"),
            new Route("/api/funcLDP/getcontactuserlist", Ops.DEPART_MEMBERS, "users"),
            new Route("/api/funcLDP/getdepartgroup", Ops.DEPART_GROUPS, "liaisongroups"),
            new Route("/api/funcLDP/getgroupuserlist", Ops.GROUP_USERS, "groupmembers"),
            new Route("/api/funcLDP/getslxgrouplist", Ops.DEPART_LIST, "slxgroups").keyword("search", "contacter", "contactmember", "contactmembertwo"),
            new Route("/api/funcLDP/getllxzgroupconfig", Ops.LIST, "groupconfigs"),
            new Route("/api/funcLDP/getnpchomelist", Ops.LIST, "stations").keyword("serachword", "name", "address"),
            new Route("/api/funcLDP/gethomedetail", Ops.STATION_DETAIL, "stations"),
            new Route("/api/func/getstatisticsmenu", Ops.LIST, "statmenus"),
            new Route("/api/func/getstatisticsinfo", Ops.STATISTICS, "users"),
            new Route("/api/func/getnewstatisticsinfo", Ops.STATISTICS, "users"),
            new Route("/api/func/getuserstatisticsinfo", Ops.USER_STATISTICS, "users"),
            new Route("/api/func/getnewuserstatisticsinfo", Ops.USER_STATISTICS, "users"),
            new Route("/api/funcLDP/getcategorytypeList", Ops.LIST, "recordtypes"),
            new Route("/api/func/getreportitemlist", Ops.LIST, "reportitems"),
            new Route("/api/funcLDP/getztc", Ops.LIST, "ztc"),
            new Route("/api/func/getchildmeetingcategory", Ops.LIST, "meetingcategories"),

            // ---- 活动、会议与扫码签到 (campaign) ----
            new Route("/api/func/getactivelist", Ops.ACTIVE_LIST, "actives"),
            new Route("/api/func/getactiveinfo", Ops.activeInfo("hd"), "actives").key("activeid"),
            new Route("/api/func/addactive", Ops.ACTIVE_SAVE, "actives"),
            new Route("/api/func/updateactive", Ops.ACTIVE_SAVE, "actives"),
            new Route("/api/func/activeuserlist", Ops.ACTIVE_USERS, "actives").key("activeid"),
            new Route("/api/func/deleteactive", Ops.DELETE, "actives").key("activeid"),
            new Route("/api/func/updateactivestate", Ops.UPDATE, "actives").key("activeid"),
            new Route("/api/func/bmactive", Ops.ACTIVE_APPLY, "actives").key("activeid"),
            new Route("/api/func/getactivefilelist", Ops.LIST, "activefiles"),
            new Route("/api/funcLDP/activitySingin", Ops.signIn("activityid", "activityuserid"), "actives"),
            new Route("/api/func/getactivedepartlist", Ops.ACTIVE_DEPARTS, "actives").key("activityid"),
            new Route("/api/func/getactivedepartuserlist_1_1_0", Ops.ACTIVE_PEOPLE, "actives").key("activityid"),
            new Route("/api/funcLDP/activitySinginAll", Ops.batch("checkedin"), "actives").key("activityid"),
            new Route("/api/func/morebmactive", Ops.batch("applied"), "actives").key("activityid"),
            new Route("/api/func/sendactiveuser", Ops.ACTIVE_REMIND, "actives").key("activityid"),
            new Route("/api/func/gettopfivemeeting", Ops.LIST, "meetings"),
            new Route("/api/func/getmeeting", Ops.LIST, "meetings").keyword("searchword", "title"),
            new Route("/api/func/getnewmeetinginfo", Ops.DETAIL, "meetings"),
            new Route("/api/func/getnewmeetingfilelist", Ops.LIST, "meetingfiles"),
            new Route("/api/func/getchildmeetinglist", Ops.CHILD_MEETINGS, "childmeetings"),
            new Route("/api/func/getchildmeetinginfo", Ops.activeInfo("hy"), "childmeetings"),
            new Route("/api/func/getchildmeetingpeople", Ops.CHILD_MEETING_PEOPLE, "childmeetings"),
            new Route("/api/func/bmchildmeeting", Ops.ACTIVE_APPLY, "childmeetings"),
            new Route("/api/func/signupchildmeeting", Ops.signIn("meetingid", "meetinguserid"), "childmeetings"),
            new Route("/api/func/getchildmeetingspeak", Ops.DETAIL, "speeches"),
            new Route("/api/func/newchildmeetingdepartment", Ops.ACTIVE_DEPARTS, "childmeetings"),
            new Route("/api/func/newchildmeetingpeople", Ops.ACTIVE_PEOPLE, "childmeetings"),
            new Route("/api/func/morebmchildmeeting", Ops.batch("applied"), "childmeetings").key("meetingid"),
            new Route("/api/func/moresignupchildmeeting", Ops.batch("checkedin"), "childmeetings").key("meetingid"),

            // ---- 履职记录、双联系、专题实践、问卷与报告 (resumption) ----
            // 履职记录
            new Route("/api/funcLDP/getcategorytype", Ops.LIST, "recordtypes"),
            new Route("/api/func/getlzmenu", Ops.LIST, "lzmenus"),
            new Route("/api/func/getnewlzlist", Ops.recordList(Ops.RECORD_STATES), "records"),
            new Route("/api/funcLDP/getrecordsingle", Ops.withUrls(Ops.recordSingle(Ops.RECORD_STATES), "photolist.url"), "records"),
            new Route("/api/funcLDP/addrecord", Ops.saveRecord("recordtypes"), "records"),
            new Route("/api/funcLDP/editrecord", Ops.saveRecord("recordtypes"), "records"),
            new Route("/api/funcLDP/deleterecord", Ops.DELETE, "records"),
            new Route("/api/funcLDP/vertifyrecord", Ops.verifyRecord(Ops.RECORD_STATES), "records"),
            new Route("/api/funcLDP/getrecordlistgxkj", Ops.withUrls(Ops.SHARED_LIST, "photolist.url"), "records"),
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
            new Route("/api/funcLDP/getdcontactsingle", Ops.withUrls(Ops.recordSingle(Ops.DCONTACT_STATES), "photolist.url"), "dcontacts"),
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
            new Route("/api/funcLDP/getztfalist", Ops.listWithUrls("contenturl"), "ztfas"),
            new Route("/api/funcLDP/getjxbglist", Ops.listWithUrls("contenturl"), "jxbgs"),
            // 代表报告
            new Route("/api/func/getnewreportlist", Ops.LIST, "reports"),
            new Route("/api/func/getnewreportinfo", Ops.DETAIL, "reports"),
            new Route("/api/func/getnewreportpdflist", Ops.withUrls(Ops.REPORT_FILES, "filepath"), "reports"),

            // ---- 培训与直播 (train) ----
            new Route("/api/zhibo/getlivelist", Ops.withUrls(Ops.LIVE_GROUPS, "livelist.playurl"), "lives"),
            new Route("/api/zhibo/getsearchlivelist", Ops.listWithUrls("playurl"), "lives").keyword("search", "title", "departmentname"),
            new Route("/api/zhibo/getliveinfo", Ops.withUrls(Ops.DETAIL, "playurl", "videolist.videourl"), "lives"),
            new Route("/api/zhibo/getlivedatainfo", Ops.DETAIL, "lives"),
            new Route("/api/zhibo/setoutlive", Ops.ADD, "liveouts").key("id"),
            new Route("/api/zhibo/getlivepdf", Ops.listWithUrls("filepath"), "livefiles"),
            new Route("/api/zhibo/getmessage", Ops.MESSAGES, "livemessages"),
            new Route("/api/zhibo/addmessage", Ops.ADD_MESSAGE, "livemessages"),
            new Route("/api/zhibo/getcourselist", Ops.LIST, "trainings").keyword("search", "title", "departmentname"),
            new Route("/api/zhibo/getcourseinfolist", Ops.COURSES, "courses"),
            new Route("/api/zhibo/getcoursevideolist", Ops.withUrls(Ops.COURSE_VIDEOS, "videourl"), "coursevideos"),
            new Route("/api/zhibo/getcoursepdflist", Ops.listWithUrls("filepath"), "coursefiles"),
            new Route("/api/zhibo/getcoursemessage", Ops.MESSAGES, "coursemessages"),
            new Route("/api/zhibo/addcoursemessage", Ops.ADD_MESSAGE, "coursemessages"),
            new Route("/api/zhibo/savelooklog", Ops.SAVE_LOOK_LOG, "looklogs"),

            // ---- 消息与我的页面 (message) ----
            new Route("/api/func/getpushtype", Ops.PUSH_TYPES, "pushes"),
            new Route("/api/func/getpushlist", Ops.LIST, "pushes").own(),
            new Route("/api/func/setpushstate", Ops.PUSH_READ, "pushes"),
            new Route("/api/func/getuserpushlist", Ops.LIST, "push_settings").own(),
            new Route("/api/func/setuserpush", Ops.PUSH_SETTING, "push_settings"),
            new Route("/api/func/getusermsglist", Ops.LIST, "memos").own(),
            new Route("/api/func/getusermsginfo", Ops.DETAIL, "memos"),
            new Route("/api/func/addusermsg", Ops.SAVE, "memos"),
            new Route("/api/func/deleteusermsg", Ops.DELETE, "memos"),
            new Route("/api/func/gethelplist", Ops.LIST, "helps"),
            new Route("/api/func/getcount", Ops.TODO_COUNT, "todo_kinds"),
            new Route("/api/func/geterrorcategory", Ops.LIST, "error_categories"),
            new Route("/api/func/adderrorinfo", Ops.FEEDBACK_ADD, "errors"),
            new Route("/api/func/errorlist", Ops.FEEDBACK_LIST, "errors").own(),
            new Route("/api/func/errorinfo", Ops.DETAIL, "errors"),
            new Route("/api/func/errorreturninfo", Ops.LIST, "error_replies"),
            new Route("/api/func/deleteerrorinfo", Ops.DELETE, "errors"),

            // ---- 启动、登录、首页与我的 (start) ----

            // 账号
            new Route("/api/func/sendcode", Ops.SEND_CODE, "codes"),
            new Route("/api/func/checklogin", Ops.CHECK_LOGIN, "users"),
            new Route("/api/func/pwdrefer", Ops.PWD_REFER, "users"),
            new Route("/api/func/pwdreset", Ops.PWD_RESET, "users"),
            new Route("/api/func/updatepwd", Ops.UPDATE_PWD, "users"),
            new Route("/api/func/isexistsuser", Ops.EXISTS_USER, "users"),
            new Route("/api/func/bindloginname", Ops.BIND_USER, "users"),
            new Route("/api/func/getuserdt", Ops.USER_ROLES, "users"),
            new Route("/api/func/chooseuser", Ops.CHOOSE_USER, "users"),
            // 推送注册与版本
            new Route("/api/func/setplatform", Ops.SET_PLATFORM, "users"),
            new Route("/api/func/getversion", Ops.LATEST, "versions"),
            // 首页
            new Route("/api/func/getindexitem", Ops.INDEX_ITEMS, "indexitems"),
            new Route("/api/funcLDP/getappindexpage", Ops.INDEX_PAGE, "indexsections"),
            new Route("/api/proposalReport/getProposalReportCensorAssign", Ops.CENSOR_ASSIGN, "censorassign"),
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
    /** Only the requesting user's own records (list). */
    boolean own;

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

    Route own() {
        own = true;
        return this;
    }

    static Route of(String path) {
        return BY_PATH.get(path);
    }
}
