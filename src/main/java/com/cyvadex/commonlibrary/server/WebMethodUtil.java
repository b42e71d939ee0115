/*
 * Holds only compile-time constants, with no methods and no per-instance state. It defines request
 * paths of the form "/api/.../name", each built by appending a fixed suffix to one of several
 * shared prefix constants. It also defines integer codes grouped in numeric ranges, and plain
 * string keys and numeric-string identifiers. Paths and int codes are separate families: nothing
 * here ties a code to a path, so any pairing, such as CHECK_LOGIN with checkLogin, is made by the
 * code that reads them. Every field is a static final primitive or String set from a constant
 * expression, so the compiler copies each value into the classes that read it. After a value is
 * edited, those classes must be recompiled before they see it.
 */
package com.cyvadex.commonlibrary.server;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Every member is static, so
 * the class name alone reaches all of them and an instance adds nothing.
 */
public class WebMethodUtil {
    /**
     * Most paths below use this prefix. It ends in a slash, so each suffix is appended without
     * one: checkLogin becomes "/api/func/" + "checklogin" = "/api/func/checklogin". Editing this
     * one literal moves every path built on it, once the readers are recompiled.
     */
    public static final String COMMON_INTERFACE = "/api/func/";
    /**
     * Also ends in a slash. The same suffix under a different prefix gives a different path:
     * getDepartListAll is "/api/funcLDP/getdepartlist", while getDepartList is
     * "/api/func/getdepartlist". The constant chosen decides the route even when the suffixes are
     * identical.
     */
    public static final String COMMON_INTERFACE_LZ = "/api/funcLDP/";
    /**
     * Every path from setOutLive through saveTrainVideoLooklog is built on this prefix. It ends in
     * a slash, like the two before it.
     */
    public static final String COMMON_INTERFACE_ZHIBO = "/api/zhibo/";
    /**
     * These three prefixes lack a trailing slash. A name appended to them directly would run into
     * the last segment: "/api/ResourceFile" + "x" gives "/api/ResourceFilex", so any such suffix
     * needs its own leading slash.
     */
    public static final String COMMON_INTERFACE_FILE = "/api/ResourceFile";
    public static final String COMMON_INTERFACE_CONCISE_FILE = "/api/ResourceFileConcise";
    public static final String COMMON_INTERFACE_VOICE_FILE = "/api/ResourceFileVoice";
    /**
     * The prefixes from here to the end of this run are concatenated verbatim, casing included.
     * For example, getProposalList becomes "/api/proposal/getProposalList".
     * COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT and COMMON_INTERFACE_PROPOSAL_VOICE_REPORT begin
     * their segment with a capital P; the other prefixes begin in lower case.
     */
    public static final String COMMON_INTERFACE_PROPOSAL = "/api/proposal/";
    public static final String COMMON_INTERFACE_MOTION = "/api/motion/";
    public static final String COMMON_INTERFACE_PROPOSAL_REPORT = "/api/proposalReport/";
    public static final String COMMON_INTERFACE_PROPOSAL_CONCISE = "/api/proposalConcise/";
    public static final String COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT = "/api/ProposalConciseReport/";
    public static final String COMMON_INTERFACE_PROPOSAL_VOICE = "/api/proposalVoice/";
    public static final String COMMON_INTERFACE_PROPOSAL_VOICE_REPORT = "/api/ProposalVoiceReport/";


    /**
     * Department identifiers are held as numeric strings, not ints, so compare them with equals. A
     * literal such as "3" is interned, but equal text parsed from a response or built at run time
     * is normally a separate object, so == can be false even when the characters match.
     */
    public static final String DEPART_LIAONING = "3";
    public static final String DEPART_SHENYANG = "8";
    public static final String DEPART_FUSHUNXIAN = "459";


    public static final int pageSize = 30;

    /**
     * This block starts at 1001 and mostly steps by one. Some numbers go unassigned, for example
     * 1009, 1039 and 1059. Because these are ints set from literals, they are compile-time
     * constants and can serve as case labels in a switch. Two labels with the same value in one
     * switch do not compile, so a new code must be checked against the existing ones it will sit
     * beside.
     */
    public static final int CHECK_LOGIN = 1001;
    public static final int SEND_CODE = 1002;
    public static final int PWD_REFER = 1003;
    public static final int PWD_RESET = 1004;
    public static final int UPDATE_PWD = 1005;
    public static final int GET_USER_INFO = 1006;
    public static final int GET_DEPART_LIST = 1007;
    public static final int GET_DEPART_USERS = 1008;
    public static final int GET_CATEGORY = 1010;
    public static final int GET_NEWS_LIST = 1011;
    public static final int GET_NEWS_INFO = 1012;
    public static final int SET_FAVORITES = 1013;
    public static final int SET_PRAISES = 1014;
    public static final int GET_FAVORITES_LIST = 1015;
    public static final int SET_COMMENT = 1016;
    public static final int GET_COMMENT_LIST = 1017;
    public static final int GET_REPORT_LIST = 1018;
    public static final int DELETE_REPORT = 1019;
    public static final int GET_REPORT_INFO = 1020;
    public static final int ADD_REPORT = 1021;
    public static final int VERIFY_REPORT = 1022;
    public static final int GET_VOTE_LIST = 1023;
    public static final int GET_VOTE_INFO = 1024;
    public static final int ADD_VOTE = 1025;
    public static final int GET_ANSWER_ITEM = 1026;
    public static final int GET_MEETING_INFO = 1027;
    public static final int GET_ACTIVE_LIST = 1028;
    public static final int GET_ACTIVE_INFO = 1029;
    public static final int ADD_ACTIVE = 1030;
    public static final int DELETE_ACTIVE = 1031;
    public static final int UPDATE_ACTIVE_STATE = 1032;
    public static final int JOIN_ACTIVE = 1033;
    public static final int ACTIVE_USER_LIST = 1034;
    public static final int UPDATE_ACTIVE = 1035;
    public static final int GET_ACTIVE_DEPART_LIST = 1036;
    public static final int GET_ACTIVE_DEPART_USER_LIST = 1037;
    public static final int SEND_ACTIVE_USER = 1038;
    public static final int GET_HELP_LIST = 1040;
    public static final int GET_USER_MSG_LIST = 1041;
    public static final int ADD_USER_MSG = 1042;
    public static final int GET_USER_MSG_INFO = 1043;
    public static final int DELETE_USER_MSG = 1044;
    public static final int GET_USER_DT = 1045;
    public static final int CHOOSE_USER = 1046;
    public static final int GET_INDEX_ITEM = 1047;//首页

    /**
     * Holds 1058 yet sits between 1047 and 1048, so source order in this class does not follow
     * numeric value. To find a free code, scan all values rather than reading the last line of a
     * group.
     */
    public static final int GET_INDEX_PROPOSAL_ITEM = 1058;//首页 (议案)

    public static final int GET_VERSION = 1048;
    public static final int GET_COUNT = 1049;
    public static final int GET_USER_GROUP_INFO = 1050;
    public static final int GET_STATISTICS_MENU = 1051;
    public static final int GET_STATISTICS_INFO = 1052;
    public static final int GET_USER_STATISTICS_INFO = 1053;
    public static final int GET_ACTIVE_FILE_LIST = 1054;

    //任免事项(人大报告)
    public static final int GET_REPORT_ITEM_LIST = 1055;
    public static final int GET_REPORT_DEPART_LIST = 1056;
    public static final int GET_REPORT_DEPART_USER_LIST = 1057;
    /**
     * This run continues the 1000 block at 1060 through 1063. Its four entries share their field
     * names with the four path constants getUserRecordInfo through getDepartUserRecordInfo, but
     * only that naming connects the two lists.
     */
    public static final int GET_USER_RECORD_INFO = 1060;
    public static final int GET_USER_RECORD_CATEGORY_INFO = 1061;
    public static final int GET_DEPART_RECORD_INFO = 1062;//部门任免事项统计信息，可根据传递的部门ID查询此部门的任免事项列表（人大报告）
    public static final int GET_DEPART_USER_RECORD_INFO = 1063;//部门人员任免事项统计信息，可根据传递的人员ID查询此部门的任免事项列表（人大报告）

    // 履职菜单
    public static final int GET_LVRECORDTAB = 2024;//履职（列表头部分类数据）
    //意见与建议
    public static final int GET_CATEGORY_TYPE = 2002;
    /**
     * GET_RECORD, GET_CATEGORY_TYPE and GET_RECORD_SIGNLE take 2001, 2002 and 2003 in a different
     * order from their lines. The codes from DELETE_RECORD to GET_APP_INDEX_PAGE then run up by
     * one to 2013.
     */
    public static final int GET_RECORD = 2001;
    public static final int GET_RECORD_SIGNLE = 2003;
    public static final int DELETE_RECORD = 2004;
    public static final int VERTIFY_RECORD = 2005;
    public static final int ADD_RECORD = 2006;
    public static final int EDIT_RECORD = 2007;
    public static final int GET_SHARE_SPACE = 2008;
    public static final int SET_RECORD_PRAISE = 2009;
    public static final int ADD_RECORD_COMMENT = 2010;
    /**
     * These two codes share stems with the paths activitySingin and activitySinginAll. Those paths
     * keep a capital S mid-suffix, giving "/api/funcLDP/activitySingin", and the field names are
     * used here as they stand.
     */
    public static final int ACTIVITY_SINGIN = 2011;
    public static final int ACTIVITY_SINGIN_ALL = 2012;
    public static final int GET_APP_INDEX_PAGE = 2013;
    // 通讯录
    public static final int GET_DEPART_LIST_ALL = 2014;
    public static final int GET_TAB_INDEX = 2016;
    public static final int GET_DELEGATE_DEPARTMENT = 2017;
    public static final int GET_USER_CONTACTS_LIST = 2018;
    public static final int ADD_OR_DELETE_CONTACT = 2019;
    //首页会议活动
    public static final int ACTIVITY_BAOMING_ALL = 2020;
    public static final int GETCHILDMEETINGPERSONINFO = 2021;
    public static final int CHILDMEETING_BAOMING_ALL = 2022;
    public static final int CHILDMEETING_SIGN_ALL = 2023;
    //通讯录详细
    public static final int GET_CONTACT_USER_LIST = 2401;
    public static final int GET_CONTACT_USER_INFO = 2402;
    public static final int SEARCH_CONTACT_USER_LIST = 2403;
    //增加分享
    public static final int ADD_NEWS_SHARE_RECORDS = 2028;
    public static final int GET_NEWS_FILE_LIST = 2027;
    public static final int BINDING_USER = 2026;
    public static final int IS_EXISTSUSER = 2025;
    public static final int GET_NEWS_SECLIST = 2029;
    public static final int GET_SEARCH_ITEM = 2030;
    public static final int GET_NOTICE_USER_CATEGORY = 2031;
    public static final int GET_NOTICE_USER_LIST = 2032;
    public static final int GET_NEW_REPORT_PDFLIST = 2033;

    /*
     * 问法化解
     * */
    public static final int GET_PDF_LIST = 2308;
    public static final int GET_PDF_ZJ_LIST = 2309;
    /*
     * 首页
     * */
    public static final int GET_NPCHOME_LIST = 2310;
    public static final int GET_HOME_DETAIL = 2311;
    /**
     * The 2200–2206 group appears in mixed order: 2206, 2205, 2203, 2200, 2202, 2201, 2204. All
     * seven values from 2200 to 2206 are present.
     */
    public static final int GET_ZTC = 2206;
    public static final int GET_ZTFA_LIST = 2205;
    public static final int GET_LLXZ_GROUP_CONFIG = 2203;//联络小组分类
    public static final int GET_DEPART_GROUP = 2200;
    public static final int GET_SLX_GROUP_LIST = 2202;//书联小组分类
    public static final int GET_GROUP_USER_LIST = 2201;  //小组人员列表
    public static final int GET_JXBG_LIST = 2204;
    //联系人
    public static final int GET_DCONTACT_TYPE = 2301;     //联系人分类
    /**
     * The codes from GET_DCONTACT_TYPE to EDIT_DCONTACT_LIST fill 2301 to 2307 without a gap.
     * Their path counterparts are the seven getDcontactType to editDcontactList constants.
     */
    public static final int GET_DCONTACT_LIST = 2302;           //联系人部门列表

    public static final int DELETE_DCONTACT = 2303;        //删除联系人
    public static final int GET_DCONTACT_SINGLE = 2304;  //获取联系人
    public static final int VERIFY_DCONTACT = 2305;     //审核联系人
    public static final int ADD_DCONTACT_LIST = 2306;   //添加联系人
    public static final int EDIT_DCONTACT_LIST = 2307;   //编辑联系人


    /**
     * From here the fields are paths. Each is a literal appended to a prefix constant, so it is a
     * constant expression fixed at compile time; for example, getUserInfo is
     * "/api/func/getuserinfo". The suffixes in this opening run are all lower case.
     */
    public static final String checkLogin = COMMON_INTERFACE + "checklogin";
    public static final String sendCode = COMMON_INTERFACE + "sendcode";
    public static final String pwdRefer = COMMON_INTERFACE + "pwdrefer";
    public static final String pwdReset = COMMON_INTERFACE + "pwdreset";
    public static final String updatePwd = COMMON_INTERFACE + "updatepwd";
    public static final String getUserInfo = COMMON_INTERFACE + "getuserinfo";
    public static final String getDepartList = COMMON_INTERFACE + "getdepartlist";

    /**
     * The suffix carries "_1_1_0", which the field name leaves out. The full path is
     * "/api/func/getdepartusers_1_1_0", so searching for the route by field name will not turn it
     * up.
     */
    public static final String getDepartUsers = COMMON_INTERFACE + "getdepartusers_1_1_0";
    public static final String getCategory = COMMON_INTERFACE + "getcategory";
    public static final String getNewsList = COMMON_INTERFACE + "getnewslist";
    public static final String getNewsInfo = COMMON_INTERFACE + "getnewsinfo";
    public static final String setFavorites = COMMON_INTERFACE + "setfavorites";
    public static final String setPraises = COMMON_INTERFACE + "setpraises";
    public static final String getFavoritesList = COMMON_INTERFACE + "getfavoriteslist";
    public static final String setComment = COMMON_INTERFACE + "setcomment";
    public static final String getCommentList = COMMON_INTERFACE + "getcommentlist";
    /**
     * The field name and suffix differ here. getReportList sends "/api/func/getnewreportlist" and
     * getReportInfo sends "/api/func/getnewreportinfo", so a search by field name alone misses the
     * server route.
     */
    public static final String getReportList = COMMON_INTERFACE + "getnewreportlist";
    public static final String deleteReport = COMMON_INTERFACE + "deletereport";
    public static final String getReportInfo = COMMON_INTERFACE + "getnewreportinfo";
    public static final String addReport = COMMON_INTERFACE + "addreport";
    public static final String verifyReport = COMMON_INTERFACE + "verifyreport";
    public static final String getReportItemList = COMMON_INTERFACE + "getreportitemlist";
    public static final String getReportDepartList = COMMON_INTERFACE + "getreportdepartlist";
    public static final String getReportDepartUserList = COMMON_INTERFACE + "getreportdepartuserlist";
    public static final String getVoteList = COMMON_INTERFACE + "getvotelist";
    public static final String getVoteInfo = COMMON_INTERFACE + "getvoteinfo";
    public static final String addVote = COMMON_INTERFACE + "addvote";
    public static final String getAnswerItem = COMMON_INTERFACE + "getansweritem";
    public static final String getMeetingInfo = COMMON_INTERFACE + "getmeetinginfo";
    //活动
    public static final String getActiveList = COMMON_INTERFACE + "getactivelist";
    public static final String getActiveInfo = COMMON_INTERFACE + "getactiveinfo";
    public static final String addActive = COMMON_INTERFACE + "addactive";
    public static final String deleteActive = COMMON_INTERFACE + "deleteactive";
    public static final String updateActiveState = COMMON_INTERFACE + "updateactivestate";
    /**
     * The suffix "bmactive" shares nothing with the field name joinActive. The path is
     * "/api/func/bmactive".
     */
    public static final String joinActive = COMMON_INTERFACE + "bmactive";
    public static final String updateActive = COMMON_INTERFACE + "updateactive";
    public static final String getActiveDepartList = COMMON_INTERFACE + "getactivedepartlist";
    public static final String sendActiveUser = COMMON_INTERFACE + "sendactiveuser";
    public static final String activeUserList = COMMON_INTERFACE + "activeuserlist";
    public static final String getActiveFileList = COMMON_INTERFACE + "getactivefilelist";
    /**
     * Like getDepartUsers, this suffix ends in "_1_1_0", giving
     * "/api/func/getactivedepartuserlist_1_1_0". The field name is used here as it stands.
     */
    public static final String getActiveDepartUerList = COMMON_INTERFACE + "getactivedepartuserlist_1_1_0";
    public static final String getHelpList = COMMON_INTERFACE + "gethelplist";
    public static final String getUserMsglist = COMMON_INTERFACE + "getusermsglist";
    public static final String addUserMsg = COMMON_INTERFACE + "addusermsg";
    public static final String getUserMsgInfo = COMMON_INTERFACE + "getusermsginfo";
    public static final String deleteUserMsg = COMMON_INTERFACE + "deleteusermsg";
    public static final String getUserDt = COMMON_INTERFACE + "getuserdt";
    public static final String chooseUser = COMMON_INTERFACE + "chooseuser";
    public static final String getIndexItem = COMMON_INTERFACE + "getindexitem";
    public static final String getVersion = COMMON_INTERFACE + "getversion";
    public static final String getCount = COMMON_INTERFACE + "getcount";
    public static final String getUserGroupInfo = COMMON_INTERFACE + "getusergroupinfo";
    public static final String getStatisticsMenu = COMMON_INTERFACE + "getstatisticsmenu";
    /**
     * Two statistics paths sit side by side and differ only by "new". getnewstatisticsinfo is
     * "/api/func/getnewstatisticsinfo" and getStatisticsInfo is "/api/func/getstatisticsinfo". The
     * user pair below follows the same pattern, so the field a caller picks decides which route it
     * hits.
     */
    public static final String getnewstatisticsinfo = COMMON_INTERFACE + "getnewstatisticsinfo";
    public static final String getStatisticsInfo = COMMON_INTERFACE + "getstatisticsinfo";
    public static final String getnewuserstatisticsinfo = COMMON_INTERFACE + "getnewuserstatisticsinfo";
    public static final String getUserStatisticsInfo = COMMON_INTERFACE + "getuserstatisticsinfo";
    //联络小组部分接口
    public static final String getLzRecordTab = COMMON_INTERFACE + "getlzmenu";
    public static final String getLzRecordListByUserid = COMMON_INTERFACE_LZ + "getlzrecordlistbyuserid";
    public static final String activitySingin = COMMON_INTERFACE_LZ + "activitySingin";
    public static final String activitySinginAll = COMMON_INTERFACE_LZ + "activitySinginAll";
    public static final String getSlxGroupList = COMMON_INTERFACE_LZ + "getslxgrouplist";
    public static final String getGroupUserList = COMMON_INTERFACE_LZ + "getgroupuserlist";
    public static final String getDepartGroup = COMMON_INTERFACE_LZ + "getdepartgroup";
    public static final String getLlxzGroupConfig = COMMON_INTERFACE_LZ + "getllxzgroupconfig";
    public static final String getZtfaList = COMMON_INTERFACE_LZ + "getztfalist";
    public static final String getZtc = COMMON_INTERFACE_LZ + "getztc";
    public static final String getJxbgList = COMMON_INTERFACE_LZ + "getjxbglist";
    public static final String getPdfList = COMMON_INTERFACE_LZ + "getpdflist";
    public static final String getPdfZjList = COMMON_INTERFACE_LZ + "getpdfzjlist";
    public static final String getNpchomeList = COMMON_INTERFACE_LZ + "getnpchomelist";
    public static final String getHomeDetail = COMMON_INTERFACE_LZ + "gethomedetail";
    public static final String getAppIndexPage = COMMON_INTERFACE_LZ + "getappindexpage";//首页
    /**
     * The suffix "gettabIndex" keeps its capital I. Since concatenation copies it verbatim, the
     * path is "/api/funcLDP/gettabIndex".
     */
    public static final String getTabIndex = COMMON_INTERFACE_LZ + "gettabIndex";
    public static final String getDelegateDepartment = COMMON_INTERFACE_LZ + "getdelegatedepartment";   //部门下的代表
    /**
     * These two use COMMON_INTERFACE even though the paths around them use COMMON_INTERFACE_LZ.
     * getRecord is "/api/func/getnewlzlist" and getUserActiveList is
     * "/api/func/getuseractivelist".
     */
    public static final String getRecord = COMMON_INTERFACE + "getnewlzlist";//首页列表
    public static final String getUserActiveList = COMMON_INTERFACE + "getuseractivelist";
    public static final String getRecordSingle = COMMON_INTERFACE_LZ + "getrecordsingle";
    public static final String deleteRecord = COMMON_INTERFACE_LZ + "deleterecord";
    public static final String vertifyRecord = COMMON_INTERFACE_LZ + "vertifyrecord";

    public static final String addRecord = COMMON_INTERFACE_LZ + "addrecord";
    public static final String editRecord = COMMON_INTERFACE_LZ + "editrecord";
    /**
     * The suffixes differ from the field names. getShareSpace is "/api/funcLDP/getrecordlistgxkj"
     * and setRecordPraise is "/api/funcLDP/setcontentspraise".
     */
    public static final String getShareSpace = COMMON_INTERFACE_LZ + "getrecordlistgxkj";
    public static final String setRecordPraise = COMMON_INTERFACE_LZ + "setcontentspraise";
    public static final String addRecordComment = COMMON_INTERFACE_LZ + "addrecordcomment";
    public static final String getDepartListAll = COMMON_INTERFACE_LZ + "getdepartlist";
    public static final String getContactDepartList = COMMON_INTERFACE_LZ + "getcontactdepartlist";
    public static final String getContactUserList = COMMON_INTERFACE_LZ + "getcontactuserlist";
    public static final String getContactUserInfo = COMMON_INTERFACE_LZ + "getcontactuserinfo";
    public static final String searchContactUseList = COMMON_INTERFACE_LZ + "searchcontactuselist";
    /**
     * getusercontactslist resolves to "/api/func/selectusercontact", a suffix that starts with
     * "select" instead of "get". addOrDeleteContact, the next field, also uses COMMON_INTERFACE.
     */
    public static final String getusercontactslist = COMMON_INTERFACE + "selectusercontact";
    public static final String addOrDeleteContact = COMMON_INTERFACE + "addordeletecontact";
    public static final String getCategoryType = COMMON_INTERFACE_LZ + "getcategorytype";

    /**
     * Differs from getCategoryType only by "List", with a capital L kept in the suffix:
     * "/api/funcLDP/getcategorytypeList".
     */
    public static final String getCategoryTypeList = COMMON_INTERFACE_LZ + "getcategorytypeList";

    /**
     * The push paths all use COMMON_INTERFACE. Two suffixes differ from their field names:
     * getPushSettingList is "/api/func/getuserpushlist" and setPushSetting is
     * "/api/func/setuserpush". Their int codes are SET_PLATFORM through SET_PUSH_SETTING, 1141 to
     * 1146.
     */
    public static final String setPlatform = COMMON_INTERFACE + "setplatform";
    public static final String getPushType = COMMON_INTERFACE + "getpushtype";
    public static final String getPushList = COMMON_INTERFACE + "getpushlist";
    public static final String setPushState = COMMON_INTERFACE + "setpushstate";
    public static final String getPushSettingList = COMMON_INTERFACE + "getuserpushlist";
    public static final String setPushSetting = COMMON_INTERFACE + "setuserpush";

    public static final String getsearchitem = COMMON_INTERFACE + "getsearchitem";
    public static final String getnoticeusercategory = COMMON_INTERFACE + "getnoticeusercategory";
    public static final String getnoticeuserlist = COMMON_INTERFACE + "getnoticeuserlist";
    public static final String getNewsFileList = COMMON_INTERFACE + "getnewsfilelist";
    public static final String isexistsuser = COMMON_INTERFACE + "isexistsuser";
    /**
     * bindingUser resolves to "/api/func/bindloginname". Two lines below, addNewsShareRecords
     * keeps its camel-case suffix, giving "/api/func/addNewsShareRecords".
     */
    public static final String bindingUser = COMMON_INTERFACE + "bindloginname";
    public static final String getnewsseclist = COMMON_INTERFACE + "getnewsseclist";
    public static final String addNewsShareRecords = COMMON_INTERFACE + "addNewsShareRecords";
    public static final String getnewreportpdflist = COMMON_INTERFACE + "getnewreportpdflist";//人大报告pdf文件

    //代表通讯录接口
    public static final String getDcontactType = COMMON_INTERFACE_LZ + "getdcontacttype";   //通讯录分类
    public static final String getDcontactList = COMMON_INTERFACE_LZ + "getdcontactlist";   //通讯录部门列表
    public static final String deleteDcontact = COMMON_INTERFACE_LZ + "deletedcontact";   //删除通讯录人
    public static final String getDcontactSingle = COMMON_INTERFACE_LZ + "getdcontactsingle";   //获取通讯录人信息
    public static final String verifyDcontact = COMMON_INTERFACE_LZ + "verifydcontact";   //通讯录人审核
    public static final String addDcontactList = COMMON_INTERFACE_LZ + "adddcontactlist";   //添加通讯录人
    public static final String editDcontactList = COMMON_INTERFACE_LZ + "editdcontactlist";   //编辑通讯录人
    //代表信息
    public static final String getErrorCategory = COMMON_INTERFACE + "geterrorcategory";
    public static final String getErrorList = COMMON_INTERFACE + "errorlist";
    public static final String addErrorInfo = COMMON_INTERFACE + "adderrorinfo";
    public static final String getErrorInfo = COMMON_INTERFACE + "errorinfo";
    public static final String deleteErrorInfo = COMMON_INTERFACE + "deleteerrorinfo";
    public static final String getErrorReturnInfo = COMMON_INTERFACE + "errorreturninfo";
    public static final String uploaderrorinfo = COMMON_INTERFACE + "uploaderrorinfo";
    public static final String getLoginRank = COMMON_INTERFACE + "getloginrank";
    public static final String getResumptionRank = COMMON_INTERFACE + "getlzrank";


    public static final String getNewMeetingInfo = COMMON_INTERFACE + "getnewmeetinginfo";
    public static final String getNewMeetingFileList = COMMON_INTERFACE + "getnewmeetingfilelist";


    /**
     * getMeetingList sends "/api/func/getmeeting", without the "list" its field name carries.
     */
    public static final String getMeetingList = COMMON_INTERFACE + "getmeeting";
    public static final String getTopFiveMeeting = COMMON_INTERFACE + "gettopfivemeeting";
    //分组会议
    public static final String getChildMeetingList = COMMON_INTERFACE + "getchildmeetinglist";
    public static final String getChildMeetingCategory = COMMON_INTERFACE + "getchildmeetingcategory";
    public static final String getChildMeetingInfo = COMMON_INTERFACE + "getchildmeetinginfo";//分组会议详情信息
    /**
     * These child meeting paths also differ from their field names. childMeetingDepartment is
     * "/api/func/newchildmeetingdepartment", childMeetingSpeak is "/api/func/getchildmeetingspeak"
     * and childMeetingBaomingAll is "/api/func/morebmchildmeeting".
     */
    public static final String childMeetingDepartment = COMMON_INTERFACE + "newchildmeetingdepartment";
    public static final String childMeetingPeople = COMMON_INTERFACE + "newchildmeetingpeople";
    public static final String childMeetingSpeak = COMMON_INTERFACE + "getchildmeetingspeak";
    public static final String bmChildMeeting = COMMON_INTERFACE + "bmchildmeeting";
    public static final String signupChildMeeting = COMMON_INTERFACE + "signupchildmeeting";//签到
    public static final String childMeetingBaomingAll = COMMON_INTERFACE + "morebmchildmeeting";
    public static final String childMeetingSignAll = COMMON_INTERFACE + "moresignupchildmeeting";
    public static final String activityBaomingAll = COMMON_INTERFACE + "morebmactive";//会议活动
    public static final String getChildMeetingPersonInfo = COMMON_INTERFACE + "getchildmeetingpeople";//获取分组会议人员信息

    //联络通
    public static final String setOutLive = COMMON_INTERFACE_ZHIBO + "setoutlive";//退出直播间
    /**
     * The paths from here to saveTrainVideoLooklog share the "/api/zhibo/" prefix. Their suffixes
     * rarely match the field names; for example, getTrainList is "/api/zhibo/getcourselist" and
     * getTrainLiveList is "/api/zhibo/getlivelist".
     */
    public static final String getTrainList = COMMON_INTERFACE_ZHIBO + "getcourselist";//联络通首页
    public static final String getTrainCourseList = COMMON_INTERFACE_ZHIBO + "getcourseinfolist";//联络通课程列表
    public static final String getTrainLiveList = COMMON_INTERFACE_ZHIBO + "getlivelist";//联络通训练直播间列表
    public static final String getTrainLiveSearch = COMMON_INTERFACE_ZHIBO + "getsearchlivelist";//联络通搜索
    public static final String getTrainCourseVideoList = COMMON_INTERFACE_ZHIBO + "getcoursevideolist";//联络通课程下视频列表
    public static final String getTrainLiveContent = COMMON_INTERFACE_ZHIBO + "getliveinfo"; //联络通详情
    /**
     * setTrainLiveMessage posts to "/api/zhibo/addmessage" and setTrainCourseMessage to
     * "/api/zhibo/addcoursemessage", so "set" in a field name here maps to "add" in the path.
     */
    public static final String setTrainLiveMessage = COMMON_INTERFACE_ZHIBO + "addmessage";

    public static final String setTrainCourseMessage = COMMON_INTERFACE_ZHIBO + "addcoursemessage";
    public static final String getTrainLiveMterial = COMMON_INTERFACE_ZHIBO + "getlivepdf";//联络通获取讲义列表


    public static final String getTrainLiveMessage = COMMON_INTERFACE_ZHIBO + "getmessage";//联络通获取弹幕列表

    public static final String getTrainCourseMterial = COMMON_INTERFACE_ZHIBO + "getcoursepdflist";
    public static final String getTrainCourseMessage = COMMON_INTERFACE_ZHIBO + "getcoursemessage";
    /**
     * The field says Date and the suffix says data: the path is "/api/zhibo/getlivedatainfo". The
     * next field, saveTrainVideoLooklog, resolves to "/api/zhibo/savelooklog".
     */
    public static final String getLiveDateInfo = COMMON_INTERFACE_ZHIBO + "getlivedatainfo";
    public static final String saveTrainVideoLooklog = COMMON_INTERFACE_ZHIBO + "savelooklog";

    /**
     * In the proposal group the suffix is usually the field name itself in camel case. For
     * example, getCreateProposalData is "/api/proposal/getCreateProposalData". The exceptions
     * mostly sit on the two capitalised report prefixes below.
     */
    public static final String getCreateProposalData = COMMON_INTERFACE_PROPOSAL + "getCreateProposalData";
    public static final String getProposalList = COMMON_INTERFACE_PROPOSAL + "getProposalList";
    public static final String getMotionList = COMMON_INTERFACE_MOTION + "getMotionList";
    public static final String checkProposalTitle = COMMON_INTERFACE_PROPOSAL + "checkProposalTitle";
    public static final String checkProposalVoiceTitle = COMMON_INTERFACE_PROPOSAL_VOICE + "checkProposalVoiceTitle";
    public static final String checkProposalConciseTitle = COMMON_INTERFACE_PROPOSAL_CONCISE + "checkProposalConciseTitle";
    public static final String checkMotionTitle = COMMON_INTERFACE_MOTION + "checkMotionTitle";
    public static final String getProposalConciseAreas = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseAreas";
    public static final String getProposalVoiceAreas = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceAreas";
    public static final String updateProposalData = COMMON_INTERFACE_PROPOSAL + "updateProposalData";
    public static final String updateProposalVoiceData = COMMON_INTERFACE_PROPOSAL_VOICE + "updateProposalVoiceData";
    public static final String updateMotionData = COMMON_INTERFACE_MOTION + "updateMotionData";
    public static final String updateProposalConciseData = COMMON_INTERFACE_PROPOSAL_CONCISE + "updateProposalConciseData";
    public static final String getProposalDeatilsTab = COMMON_INTERFACE_PROPOSAL + "getProposalDeatilsTab";
    public static final String getProposalVoiceDeatilsTab = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceDeatilsTab";
    public static final String getMotionDeatilsTab = COMMON_INTERFACE_MOTION + "getMotionDeatilsTab";
    public static final String getProposalConciseDeatilsTab = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseDeatilsTab";
    /**
     * These three use the capitalised prefix, so getProposalConciseLiveness is
     * "/api/ProposalConciseReport/getProposalConciseReportActive". Liveness, StatisticsUnit and
     * StatisticsCate are not part of the paths; the suffixes end in Active, Org and Category.
     */
    public static final String getProposalConciseLiveness = COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT + "getProposalConciseReportActive";
    public static final String getProposalConciseStatisticsUnit = COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT + "getProposalConciseReportOrg";
    public static final String getProposalConciseStatisticsCate = COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT + "getProposalConciseReportCategory";
    public static final String getProposalVoiceStatisticsCate = COMMON_INTERFACE_PROPOSAL_VOICE_REPORT + "getProposalVoiceReportCategory";
    public static final String getProposalVoiceOrganizers = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceOrganizers";
    public static final String getProposalAttachments = COMMON_INTERFACE_PROPOSAL + "getProposalAttachments";
    public static final String getProposalEvaluateOrganizers = COMMON_INTERFACE_PROPOSAL + "getProposalEvaluateOrganizers";
    public static final String getProposalReplyOrganizers = COMMON_INTERFACE_PROPOSAL + "getProposalReplyOrganizers";
    public static final String getProposalConciseEvaluateOrganizers = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseEvaluateOrganizers";
    public static final String getProposalConciseReplyOrganizers = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseReplyOrganizers";
    public static final String getProposalVoiceReplyOrganizers = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceReplyOrganizers";
    public static final String getProposalVoiceEvaluateOrganizers = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceEvaluateOrganizers";
    public static final String getMotionReplyOrganizers = COMMON_INTERFACE_MOTION + "getMotionReplyOrganizers";
    public static final String getMotionReplyFiles = COMMON_INTERFACE_MOTION + "getMotionReplyFiles";

    /**
     * getProposalPeriodid resolves to "/api/proposalReport/getProposalReportFallDues", and
     * getProposalRCFX to "/api/proposalReport/getProposalReportRCFX".
     */
    public static final String getProposalPeriodid = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportFallDues";
    public static final String getProposalRCFX = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportRCFX";

    public static final String getProposalReportList = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportList";

    /**
     * The field name and suffix differ: this path is "/api/proposal/updateProposalReturn".
     */
    public static final String getProposalAdd = COMMON_INTERFACE_PROPOSAL + "updateProposalReturn";

    public static final String getProposalEvaluateOptions = COMMON_INTERFACE_PROPOSAL + "getProposalEvaluateOptions";
    public static final String updateProposalEvaluate = COMMON_INTERFACE_PROPOSAL + "updateProposalEvaluate";
    public static final String updateProposalConciseEvaluate = COMMON_INTERFACE_PROPOSAL_CONCISE + "updateProposalConciseEvaluate";
    public static final String updateProposalVoiceEvaluate = COMMON_INTERFACE_PROPOSAL_VOICE + "updateProposalVoiceEvaluate";
    public static final String getProposalConciseUnits = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseUnits";
    /**
     * The voice statistics paths use "/api/ProposalVoiceReport/". getProposalVoiceStatisticsUnit
     * ends in "getProposalVoiceReportOrg" and getProposalVoiceStatisticsDeletion in
     * "getProposalVoiceReportDBT". The concise Deletion path mirrors that with
     * "getProposalConciseReportDBT".
     */
    public static final String getProposalVoiceStatisticsUnit = COMMON_INTERFACE_PROPOSAL_VOICE_REPORT + "getProposalVoiceReportOrg";
    public static final String getProposalVoiceStatisticsDeletion = COMMON_INTERFACE_PROPOSAL_VOICE_REPORT + "getProposalVoiceReportDBT";
    public static final String getProposalConciseStatisticsDeletion = COMMON_INTERFACE_PROPOSAL_CONCISE_REPORT + "getProposalConciseReportDBT";
    public static final String deleteProposalVoice = COMMON_INTERFACE_PROPOSAL_VOICE + "deleteProposalVoice";
    public static final String deleteProposalConciseEvaluate = COMMON_INTERFACE_PROPOSAL_CONCISE + "deleteProposalConciseEvaluate";
    public static final String getProposalConciseList = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseList";
    public static final String getProposalConciseRMenus = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseRMenus";

    public static final String getProposalListFilters = COMMON_INTERFACE_PROPOSAL + "getProposalListFilters";

    public static final String getProposalListFiltersSearch = COMMON_INTERFACE_PROPOSAL + "getProposalListFiltersSearch";
    /**
     * getProposalVoiceTab resolves to "/api/proposalVoice/getProposalVoiceRMenus", the same RMenus
     * ending as getProposalConciseRMenus.
     */
    public static final String getProposalVoiceTab = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceRMenus";
    public static final String getMotionOrganizers = COMMON_INTERFACE_MOTION + "getMotionOrganizers";
    public static final String getMotionFallDues = COMMON_INTERFACE_MOTION + "getMotionFallDues";
    public static final String getProposalOrganizers = COMMON_INTERFACE_PROPOSAL + "getProposalOrganizers";
    public static final String getProposalVoiceList = COMMON_INTERFACE_PROPOSAL_VOICE + "getProposalVoiceList";
    public static final String getProposalConciseOrganizers = COMMON_INTERFACE_PROPOSAL_CONCISE + "getProposalConciseOrganizers";
    public static final String getProposalDelegationList = COMMON_INTERFACE_PROPOSAL + "getProposalDelegationList";

    public static final String getProposalVoiceLiveness = COMMON_INTERFACE_PROPOSAL_VOICE_REPORT + "getProposalVoiceReportActive";
    /**
     * Every suffix in this run starts with "getProposalReport" under "/api/proposalReport/". The
     * field names match their suffixes except getProposalJYFXDBT, whose path is
     * "/api/proposalReport/getProposalReportJYFXDBT".
     */
    public static final String getProposalReportSearchs = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportSearchs";
    public static final String getProposalReportCensorAssign = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportCensorAssign";
    public static final String getProposalReportEJZTC = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportEJZTC";
    public static final String getProposalJYFXDBT = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportJYFXDBT";
    public static final String getProposalReportDBJYSLTJ = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportDBJYSLTJ";
    public static final String getProposalReportJYNDFX = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportJYNDFX";
    public static final String getProposalReportOrganizers = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportOrganizers";
    public static final String getProposalReportCBSLJDBCYQKFX = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportCBSLJDBCYQKFX";
    public static final String getProposalReportBLWCQK = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportBLWCQK";
    public static final String getProposalReportJYFXTCFS = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportJYFXTCFS";
    public static final String getProposalReportJYFXXCFS = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportJYFXXCFS";
    public static final String getProposalReportJYFXZYGC = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportJYFXZYGC";
    public static final String getProposalReportDWDFLX = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportDWDFLX";
    public static final String getProposalReportHZ = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportHZ";
    public static final String getProposalReportZWHDBJY = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportZWHDBJY";
    public static final String getProposalReportCRLRDBTCQK = COMMON_INTERFACE_PROPOSAL_REPORT + "getProposalReportCRLRDBTCQK";
    /**
     * These nine identifiers are numeric strings, like the department ones, so compare them with
     * equals. Category_dybg holds "615" and Category_dybg2 holds "616", distinct values despite
     * the shared stem.
     */
    public static final String Category_tz = "269";
    public static final String Category_zqzz = "246";
    public static final String Category_flfg = "255";
    public static final String Category_dbxx = "254";
    public static final String Category_wjgd = "256";
    public static final String Category_tztb = "267";
    public static final String Category_dybg = "615";
    public static final String Category_dybg2 = "616";
    public static final String Category_szbg = "617";

    /**
     * These four paths use COMMON_INTERFACE with all-lower-case suffixes; for example,
     * getDepartRecordInfo is "/api/func/getdepartrecordinfo".
     */
    public static final String getUserRecordInfo = COMMON_INTERFACE + "getuserrecordinfo";
    public static final String getUserRecordCategoryInfo = COMMON_INTERFACE + "getuserrecordcategoryinfo";
    public static final String getDepartRecordInfo = COMMON_INTERFACE + "getdepartrecordinfo";
    public static final String getDepartUserRecordInfo = COMMON_INTERFACE + "getdepartuserrecordinfo";


    //意见与建议
    public static final String advice_zdjy = "advice_zdjy";
    public static final String advice_dbjy = "advice_dbjy";
    public static final String advice_jyfx = "advice_jyfx";
    public static final String advice_yxjy = "advice_yxjy";
    public static final String advice_dbya = "advice_dbya";
    public static final String advice_jysc = "advice_jysc";
    public static final String advice_dbtjy = "advice_dbtjy";
    public static final String advice_jytj = "advice_jytj";
    //联络民声
    public static final String liaison_slxx = "liaison_slxx";
    public static final String liaison_dbllz = "liaison_dbllz";
    public static final String liaison_tjfx = "liaison_tjfx";
    public static final String liaison_cwh = "liaison_cwh";
    public static final String liaison_zmwyh = "liaison_zmwyh";

    //会议
    public static final String menu_hyhd = "menu_hyhd";
    public static final String menu_hyfy = "menu_hyfy";
    public static final String meeting_rdh = "meeting_rdh";
    public static final String meeting_cyzl = "meeting_cyzl";
    public static final String meeting_zrhy = "meeting_zrhy";
    public static final String meeting_qgrdh = "meeting_qgrdh";
    public static final String meeting_dhzn = "meeting_dhzn";
    public static final String meeting_hyrc = "meeting_hyrc";
    public static final String meeting_qthy = "meeting_qthy";
    public static final String meeting_hywj = "meeting_hywj";
    public static final String meeting_cwhhy = "meeting_cwhhy";
    public static final String meeting_cwmd = "meeting_cwmd";
    public static final String meeting_dhjg = "meeting_dhjg";
    public static final String meeting_hyjb = "meeting_hyjb";
    public static final String meeting_hytz = "meeting_hytz";
    public static final String meeting_hyzb = "meeting_hyzb";
    public static final String meeting_hyyc = "meeting_hyyc";
    //履职管理
    public static final String manage_tztb = "manage_tztb";
    public static final String manage_dbbg = "manage_dbbg";
    public static final String manage_lzgl = "manage_lzgl";
    public static final String manage_hdgl = "manage_hdgl";
    public static final String manage_ztsj = "manage_ztsj";
    public static final String manage_dbxuexi = "manage_dbxuexi";
    public static final String manage_pxzb = "manage_pxzb";
    public static final String manage_rdqk = "manage_rdqk";
    public static final String manage_wjdc = "manage_wjdc";
    public static final String manage_gxq = "manage_gxq";
    public static final String manage_slx = "manage_slx";
    public static final String manage_zqzz = "manage_zqzz";
    //鞍山履职
    public static final String anshan_resumption_rqph = "anshan_resumption_rqph";
    public static final String anshan_resumption_lzph = "anshan_resumption_lzph";
    public static final String anshan_resumption_lztj = "anshan_resumption_lztj";
    public static final String anshan_resumption_lzzq = "anshan_resumption_lzzq";
    //用户风采
    public static final String user_tztb = "user_tztb";
    public static final String user_dbbg = "user_dbbg";
    public static final String user_hdtz = "user_hdtz";
    public static final String user_lzjl = "user_lzjl";
    public static final String user_ztsj = "user_ztsj";
    public static final String user_dbxuexi = "user_dbxuexi";
    public static final String user_pxzb = "user_pxzb";
    public static final String user_rdqk = "user_rdqk";
    public static final String user_wjdc = "user_wjdc";
    public static final String user_gxq = "user_gxq";
    public static final String user_slx = "user_slx";
    public static final String user_zqzz = "user_zqzz";
    //联动平台
    public static final String platform_hyd = "platform_hyd";
    public static final String platform_bljg = "platform_bljg";
    public static final String platform_wjy = "platform_wjy";
    public static final String platform_sjtj = "platform_sjtj";
    //监督问政
    public static final String supervision_hyd = "supervision_hyd";
    public static final String supervision_bljg = "supervision_bljg";
    public static final String supervision_wjy = "supervision_wjy";
    public static final String supervision_sjtj = "supervision_sjtj";
    //      培训直播
    public static final String trainlive_zxzb = "trainlive_zxzb";
    public static final String trainlive_pxsp = "trainlive_pxsp";

    //测评报告审核权限
    public static final String report_type = "Sscdykc01、Sscdykc02、Sqthy01、Sdbtfz01、Scwhy01、Szthy01";

    /**
     * Traced against report_type, contains(campaign_type_Sscdykc01) and
     * contains(campaign_type_Sscdykc02) are true. contains(campaign_type_Szfjc01) is false,
     * because "Szfjc01" is not in that list.
     */
    public static final String campaign_type_Sscdykc01 ="Sscdykc01";
    public static final String campaign_type_Sscdykc02 ="Sscdykc02";
    public static final String campaign_type_Szfjc01="Szfjc01";

    /**
     * Seven codes numbered 1 to 7 without a gap. The User_type_ codes below reuse 1 to 4, so an
     * int alone cannot say which of the two families it came from.
     */
    public static final int Type_campaign = 1;
    public static final int Type_resumption = 2;
    public static final int Type_themetic = 3;
    public static final int Type_report = 4;
    public static final int Type_report_campaign = 5;
    public static final int Type_connection = 6;
    public static final int Type_child_meeting = 7;
    //人员分类
    public static final int User_type_db = 1;
    public static final int User_type_ptgzry = 2;
    public static final int User_type_gbmld = 3;
    public static final int User_type_rxwgzry = 4;

    /**
     * These codes take 1136 to 1140. BM_CHILD_MEETING, with 1135, appears further down after the
     * push codes, so this run is not complete until that line.
     */
    public static final int CHILD_MEETING_DEPARTMENT = 1136;
    public static final int CHILD_MEETING_PEOPLE = 1137;
    public static final int SIGNUP_CHILD_MEETING = 1138;
    public static final int CHILD_MEETING_SPEAK = 1139;
    public static final int GET_RESUMPTION_RANK = 1140;

    //    推送
    public static final int SET_PLATFORM = 1141;
    public static final int GET_PUSH_TYPE = 1142;
    public static final int GET_PUSH_LIST = 1143;
    public static final int SET_PUSH_STATE = 1144;
    public static final int GET_PUSH_SETTING_LIST = 1145;
    public static final int SET_PUSH_SETTING = 1146;
    public static final int BM_CHILD_MEETING = 1135; //报名分组会议

    /**
     * This block spans 1120 to 1134, with ADD_ERROR_INFO's 1122 listed last and 1127 unassigned.
     * GET_MEETING_LIST through GET_CHILD_MEETING_INFO then step from 1129 to 1134 in order.
     */
    public static final int GET_LOGIN_RANK = 1120;
    public static final int GET_ERROR_CATEGORY = 1121;
    public static final int GET_ERROR_LIST = 1123;
    public static final int GET_ERROR_INFO = 1124;
    public static final int GET_ERROR_RETURN_INFO = 1125;
    public static final int DELETE_ERROR_INFO = 1126;
    public static final int GET_TOP_FIVE_MEETING = 1128;
    public static final int GET_MEETING_LIST = 1129;       //会议列表
    public static final int GET_NEW_MEETING_INFO = 1130;       //获取会议信息
    public static final int GET_NEW_MEETING_FILE_LIST = 1131;       //获取会议文件列表
    public static final int GET_CHILD_MEETING_LIST = 1132;       //获取分组会议列表
    public static final int GET_CHILD_MEETING_CATEGORY = 1133;   //获取分组会议分类
    public static final int GET_CHILD_MEETING_INFO = 1134;       //获取分组会议详情
    public static final int ADD_ERROR_INFO = 1122;

    /**
     * The proposal codes fall into ranges in the 3000s, 4000s and 5000s, listed out of numeric
     * order. For example, GET_CREATE_PROPOSAL_DATA (3003) comes before GET_PROPOSAL_LIST (3001).
     */
    public static final int DELETE_PROPOSAL_VOICE = 5013;   //删除代表建议
    public static final int CHECK_PROPOSAL_TITLE = 3005;   //检测议案标题是否重复
    public static final int CHECK_PROPOSAL_VOICE_TITLE = 5011;   //检测代表建议标题是否重复
    public static final int CHECK_PROPOSAL_CONCISE_TITLE = 4006;   //检测简易件标题是否重复
    public static final int CHECK_MOTION_TITLE = 5005;   //检测提案标题是否重复
    public static final int GET_CREATE_PROPOSAL_DATA=3003;  //获取议案配置数据
    public static final int UPDATE_PROPOSAL_DATA=3004; //提交/更新议案数据暂存箱-添加
    public static final int GET_PROPOSAL_LIST=3001; //获取议案列表
    public static final int GET_MONTION_LIST=5002; //获取提案列表

    public static final int GET_PROPOSAL_ORGANIZERS=3006; //获取议案主办列表
    public static final int GET_MONTION_ORGANIZERS=5003; //获取提案主办列表

    /**
     * Each value from 3001 to 3019 belongs to exactly one constant in this class, spread over
     * these lines and the ones around them. 3020 is the first unused value above that run.
     */
    public static final int GET_PROPOSAL_DETAILS=3002;//获取议案详情
    public static final int GET_PROPOSAL_DETAILS_TAB=3007;//获取议案详情标题
    public static final int UPDATE_PROPOSAL_EVALUATE=3011;//提交/更新议案评议数据

    public static final int GET_PROPOSAL_RCFX=3103;  //议案报告-日常分析

    public static final int GET_PROPOSAL_PERIODID = 3101;  //议案报告-期数
    public static final int GET_PROPOSAL_LIST_FILTERS = 3015;  //获取议案筛选过滤条件
    public static final int GET_PROPOSAL_LIST_FILTERS_SEARCH = 3016;  //获取搜索议案筛选过滤条件
    public static final int GET_PROPOSAL_DELEGATION_LIST = 3017;
    public static final int GET_PROPOSAL_LOOK_DETAILS = 3018;
    public static final int GET_PROPOSAL_LOOK_ADD = 3019;

    public static final int GET_PROPOSAL_EVALUATE_DETAILS=3008;//获取议案评议详情
    public static final int GET_PROPOSAL_ATTACHMENTS=3012;//获取议案附件列表
    public static final int GET_PROPOSAL_DETAIL_ORGANIZERS=3010;//获取议案详情主办单位
    public static final int GET_PROPOSAL_REPLY_DETAILS=3009;//获取议案回复详情
    public static final int GET_PROPOSAL_LOG_DETAILS=3013;//获取议案跟踪记录
    public static final int GET_PROPOSAL_EVALUATE_OPTIONS=3014;//获取议案评议选项
    /**
     * All values from 4001 to 4018 are assigned across this group, in mixed order. For example,
     * GET_PROPOSAL_CONCISE_AREAS (4004) precedes GET_PROPOSAL_CONCISE_UNITS (4003).
     */
    public static final int GET_PROPOSAL_CONCISE_LIST=4001;//获取简易件列表
    public static final int GET_PROPOSAL_CONCISE_ORGANIZERS=4002;//获取简易件办理单位列表
    public static final int GET_PROPOSAL_CONCISE_AREAS=4004;//获取简易件地区列表
    public static final int GET_PROPOSAL_CONCISE_UNITS=4003;//获取简易件办理单位(下拉筛选)
    public static final int GET_PROPOSAL_CONCISE_DETAIL_ORGANIZERS=4011;//获取简易件主办列表
    public static final int UPDATE_PROPOSAL_CONCISE_DATA=4005; //提交/更新简易件数据

    public static final int GET_PROPOSAL_CONCISE_DEATILS_TAB=4007;//获取简易件详情标题

    public static final int GET_PROPOSAL_CONCISE_DETAILS=4008;//获取简易件详情
    public static final int GET_PROPOSAL_CONCISE_LOG_DETAILS=4009;//获取简易件跟踪记录
    public static final int GET_PROPOSAL_CONCISE_REPLY_DETAILS=4010;//获取简易件回复详情
    public static final int GET_PROPOSAL_CONCISE_EVALUATE_DETAILS=4013;//获取简易件评议详情
    public static final int UPDATE_PROPOSAL_CONCISE_EVALUATE=4012;//提交/更新简易件评议数据
    public static final int GET_PROPOSAL_CONCISE_LIVENESS=4016;//简易件活跃度
    public static final int GET_PROPOSAL_CONCISE_RMENUS=4015;//简易件左侧导航
    public static final int DELETE_PROPOSAL_CONCISE_EVALUATE=4014;//删除评议
    public static final int GET_PROPOSAL_CONCISE_STATISTICS_UNIT=4017;//简易件统计（单位）
    public static final int GET_PROPOSAL_CONCISE_STATISTICS_CATE=4018;//简易件统计（类别）
    //议案报告
    public static final int GET_PROPOSAL_JYFXDBT=3102;
    public static final int GET_PROPOSAL_REPORT_SEARCHS=3104;
    public static final int GET_PROPOSAL_REPORT_EJZTC=3105;
    public static final int GET_PROPOSAL_REPORT_JYFXTCFS=3111;
    public static final int GET_PROPOSAL_REPORT_JYFXXCFS=3112;
    public static final int GET_PROPOSAL_REPORT_JYFXZYGC=3113;
    public static final int GET_PROPOSAL_REPORT_JYNDFX=3109;
    public static final int GET_PROPOSAL_REPORT_CBSLJDBCYQKFX=3106;
    public static final int GET_PROPOSAL_REPORT_BLWCQK=3115;
    public static final int GET_PROPOSAL_REPORT_ORGANIZERS=3107;
    public static final int GET_PROPOSAL_REPORT_DBJYSLTJ=3108;
    public static final int GET_PROPOSAL_REPORT_DWDFLX=3114;//单位答复类型
    public static final int GET_PROPOSAL_REPORT_CRLRDBTCQK=3110;
    public static final int GET_PROPOSAL_REPORT_HZ=3116;
    public static final int GET_PROPOSAL_REPORT_ZWHDBJY=3117;
    public static final int GET_PROPOSAL_REPORT_CONSOR_ASSIGN=3118;
    public static final int GET_PROPOSAL_REPORT_LIST=3119;
    public static final int GET_MOTION_FALLDUES=5001;//获取提案期数
    public static final int GET_PROPOSAL_VOICE_LIST=5001;//获取代表建议列表
    public static final int GET_PROPOSAL_VOICE_ORGANIZERS=5009;//获取代表建议主办
    public static final int GET_PROPOSAL_VOICE_AREAS=5010;
    public static final int GET_PROPOSAL_VOICE_DEATILS_TAB=5002;//获取代表建议详情标题
    public static final int GET_PROPOSAL_VOICE_DEATILS=5003;//获取代表建议详情
    public static final int GET_PROPOSAL_VOICE_EVALUATE_DETAILS=5004;
    public static final int UPDATE_PROPOSAL_VOICE_DATA=5012;//更新代表建议主体
    public static final int UPDATE_MOTION_DATA=5004;//更新提案数据

    public static final int GET_PROPOSAL_VOICE_REPLY_ORGANIZERS=5007;//获取代表建议回复主办
    public static final int GET_PROPOSAL_VOICE_REPLY_DETAILS=5006;//获取代表建议回复详情
    public static final int UPDATE_PROPOSAL_VOICE_EVALUATE=5005;//提交/更新代表建议评议
    public static final int GET_PROPOSAL_VOICE_LOGS=5008;//获取代表建议跟踪记录
    public static final int GET_PROPOSAL_VOICE_TAB=5014;//获取代表建议菜单
    public static final int GET_PROPOSAL_VOICE_LIVENESS=5015;//代表建议活跃度
    public static final int GET_MOTION_DETAILS=5007;//获取提案详情
    public static final int GET_MOTION_DEATILS_TAB=5006;//获取提案菜单
    public static final int GET_MOTION_REPLY_ORGANIZERS=5010;//获取提案回复主办单位

    public static final int GET_MOTION_LOG_DETAILS=5008;//获取提案跟踪记录
    public static final int GET_MOTION_REPLY_DETAILS=5009;//获取提案回复详情
    public static final int GET_MOTION_REPLY_FILES=5011;//获取提案回复附件
    public static final int GET_PROPOSAL_VOICE_STATISTICS_UNIT=4017;//代表建议统计（单位）
    public static final int GET_PROPOSAL_VOICE_STATISTICS_CATE=5016;//代表建议统计（类别）

    //培训直播
    public static final int GET_TRAIN_LIVE_LIST = 6001;
    public static final int GET_TRAIN_LIVE_SEARCH = 6002;
    public static final int GET_TRAIN_LIVE_CONTENT = 6003;
    public static final int SET_OUT_LIVE = 6004;
    public static final int GET_TRAIN_LIVE_MTERIAL = 6005;
    public static final int GET_TRAIN_LIVE_MESSAGE = 6006;
    public static final int SET_TRAIN_LIVE_MESSAGE = 6007;
    public static final int GET_LIVE_DATE_INFO = 6008;
    public static final int GET_TRAIN_LIST = 6009;
    public static final int GET_TRAIN_COURSE_LIST = 6010;
    public static final int GET_TRAIN_COURSE_VIDEO_LIST = 6011;
    public static final int GET_TRAIN_COURSE_MTERIAL = 6012;
    public static final int GET_TRAIN_COURSE_MESSAGE = 6013;
    public static final int SET_TRAIN_COURSE_MESSAGE = 6014;
    public static final int SAVE_TRAIN_VIDEO_LOOK_LOG = 6015;
    public static final int SAVE_TRAIN_VIDEO_LOOK_LOG_HISTORY = 6016;
}
