/*
 * Shared int and String constants, grouped by feature. The int JUMP_ values serve as event ids,
 * for example the eventId that EventManager puts into Message.what. CrashHandler uses SYSTEM_EXIT
 * as the process exit status. The BANNER values are a size ratio, not event ids.
 */
package com.cyvadex.commonlibrary.common;

/**
 * Interface fields are implicitly public static final; EventManager implements this interface, so
 * it and its subclasses can use the names without a prefix.
 */
public interface ConstantInterface {
    //-----------------------------------------------内部通用---------------------------------------------------
    int NETWORK_ERROR = 1;

    /**
     * Passed to System.exit by CrashHandler after a crash has been handled.
     */
    int SYSTEM_EXIT = 2;

    int PROGRESS_SUCCESS = 3;

    /**
     * These two are String keys, not event ids, so they cannot clash with the int codes.
     */
    String MESSAGE_KEY = "msg";

    String MESSAGE_FLAG = "flag";

    //---------------------------------------------------------------------------------------------------------------


    //-------------------------------------------------新闻相关-----------------------------------------------------
    int JUMP_news_tab = 1000;

    /**
     * No two JUMP_ constants share a value, so a switch over them compiles without duplicate case
     * labels; check the whole list before adding a new code.
     */
    int JUMP_selection_single = 1002;

    int JUMP_selection_multiple = 1003;

    /**
     * The refresh request and its success and failure outcomes use consecutive codes 1004 to 1006.
     */
    int JUMP_news_refresh = 1004;

    int JUMP_news_refresh_succ = 1005;

    int JUMP_news_refresh_fail = 1006;

    int JUMP_news_detail = 1007;

    int JUMP_news_scan = 1008;

    int JUMP_news_comment = 1009;

    //-------------------------------------------------资讯-----------------------------------------------------
    int JUMP_report_delete = 1010;

    int JUMP_report_add = 1011;

    int JUMP_report_detail_delete = 1012;

    int JUMP_home_campaign_add = 1013;

    int JUMP_home_resumption_add = 1014;

    //------------------------------------------------调查问卷----------------------------------------------------
    int JUMP_questionnaire_detail = 1015;

    //------------------------------------------------还原组织----------------------------------------------------
    int JUMP_resumption_detail = 1016;

    int JUMP_resumption_user_add = 1017;

    int JUMP_resumption_admin_add = 1018;

    int JUMP_resumption_modify = 1019;

    int JUMP_resumption_type = 1020;

    //------------------------------------------------活动管理----------------------------------------------------
    int BANNER_width = 16;

    /**
     * Width and height form a 16:9 ratio: a banner 1080 px wide gets 1080 * 9 / 16 = 607 px of
     * height with int division.
     */
    int BANNER_height = 9;

    /**
     * Codes restart at 1023 after the banner values; 1021 and 1022 are not assigned in this
     * interface.
     */
    int JUMP_campaign_type = 1023;

    int JUMP_campaign_manager = 1024;

    int JUMP_campaign_sign = 1025;

    int JUMP_campaign_detail = 1026;

    int JUMP_campaign_add = 1027;

    int JUMP_campaign_modify = 1028;

    int JUMP_campaign_attend = 1029;

    int JUMP_campaign_present = 1030;


    //-----------------------------------------------备忘录相关--------------------------------------------------

    int JUMP_memorandum_add = 1031;

    int JUMP_memorandum_modify = 1032;


    //----------------------------------------------首页相关--------------------------------------------------

    int JUMP_home_delegation = 1046;

    //-----------------------------------------------党代表工作室---------------------------------------------

    int JUMP_delegation_check = 1047;

    int JUMP_delegation_part = 1048;

    int JUMP_campaign_sign_user = 1049;

    //-------------------------------------------------活动广场----------------------------------------------------
    int JUMP_campaign_themetic = 1070;

    /**
     * 1071 is assigned further down as JUMP_report_campaign, so the file order does not follow
     * numeric order.
     */
    int JUMP_connection_type = 1072;

    //-------------------------------------------------意见建议-----------------------------------------------------
    int JUMP_feedback_model = 1086;

    int JUMP_feedback_type = 1087;

    int JUMP_feedback_system = 1088;

    //---------------------------------------------------会员--------------------------------------------------

    int JUMP_campaign_hy_add = 1080;

    /**
     * The member codes 1080 to 1082 are lower than the feedback codes listed just above them.
     */
    int JUMP_campaign_hy_modify = 1081;

    int JUMP_campaign_hy_detail = 1082;

    //-------------------------------------------------党建活动-----------------------------------------------------
    int JUMP_report_campaign = 1071;

    //--------------------------------------------------提案类型----------------------------------------------------
    int JUMP_report_type = 1069;

    //---------------------------------------------------提案评论----------------------------------------------------
    int JUMP_proposal_detail_evluation = 1063;

    int JUMP_proposal_detail_reply = 1065;

    int JUMP_proposal_detail_evluation_img = 1067;

    int JUMP_proposal_detail_evluation_add = 1068;

//    ---------------------------------------------------代表签到---------------------------------------------------
    int JUMP_campaign_delete = 1085;

    //    ---------------------------------------------------视频会议API参数-----------------------------------------------
    int JUMP_meeting_person = 1094;

    //    ---------------------------------------------------视频直播-----------------------------------------------
    int JUMP_live_choise_parts = 1101;
}
