/*
 * Shows a two-tab pager of personal resumption records (tab 0) and group campaigns (tab 1), and
 * makes every web request for its fragments. A fragment calls onChanged with a message. The
 * activity stores the page, filter or item to delete in its fields and calls request().
 * doInBackground then builds the request from those fields, and onSuccess or onFailure routes the
 * result back through a sendMsg overload to a fragment's onStateChanged. Filter screens return
 * through onActivityResult, which replaces the filters and reloads from page 1. When a ranked user
 * arrives in the "REQUEST" extra, both lists show that user's data and search and add do nothing.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordUserListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetResumptionRankListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.AddCampaignActivity;
import com.cyvadex.lnppc.activity.campaign.CampaignSearchActivity;
import com.cyvadex.lnppc.adapter.resumption.ResumptionTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class ResumptionRecordActivity extends BaseActivity implements BaseFragment.CallBacks{
    /**
     * Created in initView and used by every doInBackground branch, so no request can run before
     * initView.
     */
    private LnppcAction action;
    /**
     * One page counter serves both tabs. It is overwritten from the fragment's 1004 message before
     * each page request and reset to 1 when a filter is applied.
     */
    private int pageIndex = 1;
    /**
     * Date range for the record list on tab 0. It is set only by the JUMP_resumption_type result
     * and is echoed back to tab 0 with each record result.
     */
    private String startTime;
    private String endTime;
    /**
     * Record to delete. It is set from a JUMP_report_delete message just before DELETE_RECORD is
     * requested, and doInBackground reads its id.
     */
    private GetRecordListRetInfo.RecordItemInfo currRecord;
    /**
     * Handles both the search and add buttons, calling SingleButton.ondelay before each click is
     * handled. Both cases do nothing while a ranked user is shown, so the per-user view cannot
     * search or add.
     */
    private View.OnClickListener myOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()){

                case R.id.img_search:
                    if (rankItemInfo == null) {
                        if (mViewPager.getCurrentItem() == 0) {
                            doStartActivity(ResumptionRecordActivity.this, ResumptionSearchActivity.class);
                        }else {
                            doStartActivity(ResumptionRecordActivity.this, CampaignSearchActivity.class);
                        }
                    }
                    break;
                case R.id.img_add:
                    if (rankItemInfo == null) {
                        if (mViewPager.getCurrentItem() == 0) {
                            // Type 1 users and other users open the same add screen under
                            // different request codes. Both codes lead back to a tab refresh in
                            // onActivityResult.
                            if (eaApp.getCurUser().getUserType() == 1) {
                                doStartActivityForResult(ResumptionRecordActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_user_add,
                                        "REQUEST", null);
                            }else {
                                doStartActivityForResult(ResumptionRecordActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_admin_add,
                                        "REQUEST", null);

                            }

                        } else {
                            // Only users whose type is not 1 can add a campaign; for type 1 the
                            // click on tab 1 does nothing.
                            if (eaApp.getCurUser().getUserType() != 1) {
                                doStartActivityForResult(ResumptionRecordActivity.this, AddCampaignActivity.class, ConstantInterface.JUMP_campaign_add,
                                        "REQUEST", null);
                            }
                        }
                    }
                    break;
            }
        }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_resumption_list);
        initView();

    }

    private ImageView imgBack;
    private ImageView img_add;
    private ImageView img_search;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;
    private ResumptionTabListAdapter mTabListAdapter;
    /**
     * Non-null only when the launching intent carries a ranked user under "REQUEST". It switches
     * both list requests to that user's id and turns off search and add.
     */
    private GetResumptionRankListRetInfo.ResumptionRankItemInfo rankItemInfo;
    /**
     * Category filters, one per tab. Each comes either from a fragment's JUMP_news_refresh message
     * or from the matching filter screen's result.
     */
    private GetCategoryRetInfo.CategoryItemInfo currResumptionType;
    private GetCategoryRetInfo.CategoryItemInfo currCampaignType;
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    /**
     * Campaign to delete, set from a JUMP_campaign_delete message just before DELETE_ACTIVE is
     * requested.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    /**
     * Date range for the campaign list on tab 1, set only by the JUMP_campaign_type result.
     */
    private String beginTime;
    private String overTime;
    private void initView() {
        // Read first, because the add button's visibility below depends on whether a ranked user
        // was passed.
        rankItemInfo = (GetResumptionRankListRetInfo.ResumptionRankItemInfo) getIntent().getSerializableExtra("REQUEST");
        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        imgBack = findViewById(R.id.img_common_top_leftImg);
        img_add = findViewById(R.id.img_add);
        img_search = findViewById(R.id.img_search);
        img_search.setVisibility(View.VISIBLE);
        // Add is hidden only for type 1 users whose parent department id equals DEPART_SHENYANG.
        // With a ranked user this block is skipped and the button is never shown from here.
        if (rankItemInfo == null) {
            if (eaApp.getCurUser().getUserType() == 1) {
                if (WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())) {
                    img_add.setVisibility(View.GONE);
                }else {
                    img_add.setVisibility(View.VISIBLE);
                }
            } else {
                img_add.setVisibility(View.VISIBLE);
            }
        }
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);

        imgBack.setOnClickListener(view ->
                doFinish()
        );
        img_add.setOnClickListener(myOnClickListener);
        img_search.setOnClickListener(myOnClickListener);

        action = new LnppcAction(this);
        // The tabs are built locally rather than fetched. Index 0 is personal and index 1 is
        // group, and every routing choice in this class depends on that order.
        List<GetTabIndexRetInfo.TabIndexItemInfo> tabList = new ArrayList<>();
        GetTabIndexRetInfo.TabIndexItemInfo personal = new GetTabIndexRetInfo.TabIndexItemInfo();
        personal.setName(getResources().getString(R.string.resumption_record_personal));
        tabList.add(personal);
        GetTabIndexRetInfo.TabIndexItemInfo group = new GetTabIndexRetInfo.TabIndexItemInfo();
        group.setName(getResources().getString(R.string.resumption_record_group));
        tabList.add(group);
        mTabListAdapter = new ResumptionTabListAdapter(this, tabList);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        // An offscreen limit equal to the tab count makes the pager keep both pages while either
        // tab is shown.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_LIST:
                // In the per-user branch every filter is ignored: only the page and the ranked
                // user's id are sent.
                if (rankItemInfo != null) {
                    GetRecordUserListInfo recordInfo = new GetRecordUserListInfo();
                    recordInfo.setUserData(eaApp.getCurUser());
                    recordInfo.setPagecount(30);
                    recordInfo.setPageindex(pageIndex);
                    recordInfo.setSelectuserid(rankItemInfo.getUserid());
                    return action.getUserActiveList(recordInfo);
                } else {
                    GetCampaignListInfo info = new GetCampaignListInfo();
                    info.setUserData(eaApp.getCurUser());
                    // Unset filters are sent as empty strings rather than left out.
                    info.setState("");
                    info.setIscheckin("");
                    info.setTypeid(currCampaignType != null ? currCampaignType.getId() : "");
                    info.setPagecount(30);
                    info.setPageindex(pageIndex);
                    // A null and an empty time are both sent as an empty string.
                    if (!TextUtils.isEmpty(beginTime)) {
                        info.setMintime(beginTime);
                    } else {
                        info.setMintime("");
                    }
                    if (!TextUtils.isEmpty(overTime)) {
                        info.setMaxtime(overTime);
                    }else {
                        info.setMaxtime("");
                    }
                    info.setOrganizerid(currDepart != null ? currDepart.getDepartid() : "");
                    info.setSearch("");
                    return action.getActiveList(info);
                }
            case WebMethodUtil.DELETE_ACTIVE:
                GetCampaignDetailInfo info = new GetCampaignDetailInfo();
                info.setUserData(eaApp.getCurUser());
                // Relies on currCampaign having been set in onChanged right before this request.
                info.setActiveid(currCampaign.getId());
                return action.deleteActive(info);

            case WebMethodUtil.GET_RECORD:
                // Like GET_ACTIVE_LIST, a ranked user replaces the type and time filters with that
                // user's id.
                if (rankItemInfo != null) {
                    GetRecordUserListInfo info1 = new GetRecordUserListInfo();
                    info1.setUserData(eaApp.getCurUser());
                    info1.setPagecount(30);
                    info1.setPageindex(pageIndex);
                    info1.setSelectuserid(rankItemInfo.getUserid());
                    return action.getLzRecordListByUserid(info1);
                } else {
                    GetRecordListInfo info1 = new GetRecordListInfo();
                    info1.setUserData(eaApp.getCurUser());
                    info1.setTypeid(currResumptionType != null ? currResumptionType.getId() : "");
                    info1.setPagecount(30);
                    info1.setPageindex(pageIndex);
                    if (!TextUtils.isEmpty(startTime)) {
                        info1.setMintime(startTime);
                    }else {
                        info1.setMintime("");
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        info1.setMaxtime(endTime);
                    }else {
                        info1.setMaxtime("");
                    }
                    info1.setSearch("");
                    return action.getRecord(info1);
                }
            case WebMethodUtil.DELETE_RECORD:
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                // Relies on currRecord having been set in onChanged right before this request.
                deleteRecordInfo.setInfoid(currRecord.getId());
                return action.deleteRecord(deleteRecordInfo);
        }
        return null;
    }

    /**
     * List results go to the tab that asked for them (2001 to tab 0, 1028 to tab 1); other results
     * go to whichever tab is current when the response arrives. Both paths of 1028 are
     * read as GetCampaignListRetInfo, and both paths of 2001 as GetRecordListRetInfo. Delete
     * results reuse the codes the fragment sent (1010, 1085).
     */
    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        // A null result is dropped, so no fragment hears about that request.
        if (object != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_ACTIVE_LIST:
                    // The cast picks the sendMsg overload, and the overload fixes which tab
                    // receives the list.
                    sendMsg((GetCampaignListRetInfo) object, ConstantInterface.JUMP_news_refresh_succ);
                    break;

                case WebMethodUtil.DELETE_ACTIVE:
                    sendMsg((CommonAsyncTaskRetInfoVO) object, ConstantInterface.JUMP_campaign_delete);
                    break;

                case WebMethodUtil.GET_RECORD:
                    sendMsg((GetRecordListRetInfo) object, ConstantInterface.JUMP_news_refresh_succ);
                    break;
                case WebMethodUtil.DELETE_RECORD:
                    sendMsg((CommonAsyncTaskRetInfoVO) object, ConstantInterface.JUMP_report_delete);
                    break;
            }
        }
    }



    @Override
    public void onFailure(int requestCode, int state, Object object) {
        // Only the two list requests tell a fragment about a failure, and only when object is
        // non-null. The failure goes to the tab shown at that moment.
        super.onFailure(requestCode, state, object);
        if (object != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_ACTIVE_LIST:
                    sendMsg(ConstantInterface.JUMP_news_refresh_fail);
                    break;
                case WebMethodUtil.GET_RECORD:
                    sendMsg(ConstantInterface.JUMP_news_refresh_fail);
                    break;
            }
        }
    }

    /**
     * Sends the record page to tab 0 together with the filters in effect (ranked user, type, start
     * and end time), so the fragment receives the state the page was fetched with.
     */
    private void sendMsg(GetRecordListRetInfo object, int resumption_list_success) {
        Message msg = new Message();
        msg.what = resumption_list_success;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUSH_MESSAGE", object);
        bundle.putSerializable("PARAM", rankItemInfo);
        bundle.putSerializable("REQUEST", currResumptionType);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        msg.setData(bundle);
        mTabListAdapter.fragments[0].onStateChanged(msg);
    }

    /**
     * Delivers a delete result. Because msg.what is the code the fragment used when it asked, the
     * fragment can match the reply to its request.
     */
    private void sendMsg(CommonAsyncTaskRetInfoVO object, int resumption_list_success) {
        Message msg = new Message();
        msg.what = resumption_list_success;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUSH_MESSAGE", object);
        msg.setData(bundle);
        mTabListAdapter.fragments[mViewPager.getCurrentItem()].onStateChanged(msg);
    }

    /**
     * Same as the record overload, but carries the campaign filters, including the organizer
     * department, and always goes to tab 1.
     */
    private void sendMsg(GetCampaignListRetInfo object, int resumption_list_success) {
        Message msg = new Message();
        msg.what = resumption_list_success;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUSH_MESSAGE", object);
        bundle.putSerializable("PARAM", rankItemInfo);
        bundle.putSerializable("REQUEST", currCampaignType);
        bundle.putString("startTime", beginTime);
        bundle.putString("endTime", overTime);
        bundle.putSerializable("currDepart", currDepart);
        msg.setData(bundle);
        mTabListAdapter.fragments[1].onStateChanged(msg);
    }

    /**
     * Sends just the message code with an empty bundle. It is used for list failures and for
     * JUMP_news_tab refreshes after another screen returns.
     */
    private void sendMsg(int resumption_list_failure) {
        Message msg = new Message();
        msg.what = resumption_list_failure;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        mTabListAdapter.fragments[mViewPager.getCurrentItem()].onStateChanged(msg);
    }

    /**
     * Left empty because results reach fragments through direct onStateChanged calls instead of a
     * handler.
     */
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroy() {
        // The tab helper is released and dropped before the base class is torn down.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onChanged(Message message) {
        if (message != null) {
            if (message.what == ConstantInterface.JUMP_news_refresh) {
                // The list to load is chosen from the tab on screen when the message arrives, not
                // from the message itself.
                int index = mViewPager.getCurrentItem();
                Bundle bundle = message.getData();
                // The fragment's page number replaces the shared counter; a missing key makes
                // Bundle.getInt return 0.
                pageIndex = bundle.getInt("pageIndex");
                if (index == 0) {
                    currResumptionType = (GetCategoryRetInfo.CategoryItemInfo) (bundle.getSerializable("PUSH_MESSAGE"));
                    request(WebMethodUtil.GET_RECORD, true);
                } else {
                    currCampaignType = (GetCategoryRetInfo.CategoryItemInfo) (bundle.getSerializable("PUSH_MESSAGE"));
                    request(WebMethodUtil.GET_ACTIVE_LIST, true);
                }

            }else if (message.what == ConstantInterface.JUMP_report_add) {
                // Sets the add button for the current tab: shown on tab 0 unless hidden at start,
                // and hidden on tab 1 for users of type 1.
                if (rankItemInfo == null) {
                    if (mViewPager.getCurrentItem() == 0) {
                        img_add.setVisibility(eaApp.getCurUser().getUserType() == 1
                                && WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid()) ? View.GONE : View.VISIBLE);
                    }else if (eaApp.getCurUser().getUserType() == 1) {
                        img_add.setVisibility(View.GONE);
                    }else {
                        img_add.setVisibility(View.VISIBLE);
                    }
                }
            } else if (message.what == ConstantInterface.JUMP_report_delete) {
                Bundle bundle = message.getData();
                // The record to delete arrives as the message payload and is kept only until
                // DELETE_RECORD builds its request.
                currRecord = (GetRecordListRetInfo.RecordItemInfo) bundle.getSerializable("PUSH_MESSAGE");
                request(WebMethodUtil.DELETE_RECORD, true);
            }  else if (message.what == ConstantInterface.JUMP_campaign_delete) {
                Bundle bundle = message.getData();
                currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) bundle.getSerializable("PUSH_MESSAGE");
                request(WebMethodUtil.DELETE_ACTIVE, true);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // When any add, edit or detail screen returns OK, JUMP_news_tab is sent to the tab
            // currently shown; reloading is then up to that fragment.
            if (requestCode == ConstantInterface.JUMP_campaign_add || requestCode == ConstantInterface.JUMP_campaign_detail || requestCode == ConstantInterface.JUMP_resumption_modify || requestCode == ConstantInterface.JUMP_resumption_user_add || requestCode == ConstantInterface.JUMP_resumption_detail || requestCode == ConstantInterface.JUMP_resumption_admin_add) {
                sendMsg(ConstantInterface.JUMP_news_tab);
            } else if (requestCode == ConstantInterface.JUMP_campaign_type) {
                // On a campaign filter result, the new times, type and department replace the old
                // ones and the campaign list reloads from page 1.
                beginTime = data.getStringExtra("startTime");
                overTime = data.getStringExtra("endTime");
                currCampaignType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("PARAM");
                pageIndex = 1;
                request(WebMethodUtil.GET_ACTIVE_LIST, true);
            } else if (requestCode == ConstantInterface.JUMP_resumption_type) {
                // On a record filter result, the times and type are replaced and the record list
                // reloads from page 1. The department filter is not touched.
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                currResumptionType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                pageIndex = 1;
                request(WebMethodUtil.GET_RECORD, true);
            }
        }
    }
}
