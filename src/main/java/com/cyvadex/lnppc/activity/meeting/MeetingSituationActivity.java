/*
 * Shows one meeting's detail: a header with thumbnail, name, category selector and a four-column
 * grid of module shortcuts, above a list of its child meetings. initView reads the meeting item
 * passed as the "REQUEST" extra and builds the header. initData fills modelList from three
 * parallel resource arrays, then the meeting-info request and a refresh for the child list are
 * started. A successful meeting-info response stores meetingInfo, prunes the grid by the meeting's
 * type id and shows or hides the category selector. Module clicks, goFileList and the category
 * selector all read meetingInfo, and returns from child screens or category selection reload the
 * child list through onActivityResult.
 */
package com.cyvadex.lnppc.activity.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetChildMeetingListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewMeetingRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.TypeListActivity;
import com.cyvadex.lnppc.activity.liaison.LiaisonTypeActivity;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.adapter.meeting.MeetingCampaignListAdapter;
import com.cyvadex.lnppc.adapter.proposal.HomeProposalModelAdapter;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情页面
 */

public class MeetingSituationActivity extends BaseActivity implements OnRefreshListener {

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Drives the header's shortcut grid; its items come from modelList after the type-based
     * pruning in onSuccess.
     */
    private HomeProposalModelAdapter modelAdapter;
    private List<GetIndexModelListRetInfo.IndexModelInfo> modelList;
    private RecyclerView recycler_model;

    /**
     * Stays null until a category comes back from TypeListActivity; while null, the child-list
     * request sends an empty type id.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * Stays null until the meeting-info request succeeds, yet module clicks, goFileList and the
     * category selector dereference it.
     */
    private GetNewMeetingRetInfo.MeetingInfo meetingInfo;
    /**
     * The list item from the caller; its id keys both the meeting-info and the child-list
     * requests.
     */
    private GetTopFiveMeetingListRetInfo.MeetingItemInfo currMeeting;

    private LnppcAction action;

    private LayoutInflater layoutInflater;

    //头部广告布局
    private RelativeLayout linear_adv;
    private ImageView img_thumbnail;
    private TextView txt_name;
    private RelativeLayout linear_type;
    private TextView txt_type;

    /**
     * These three are parallel arrays: index i of each describes the same grid module.
     */
    private String[] titleArray;
    private String[] valueArray;
    private TypedArray iconArray;

    //子会议列表
    private List<GetChildMeetingListRetInfo.ChildMeetingItemInfo> childMeetingList;
    private MeetingCampaignListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initView();
    }

    private void initView() {
        // The caller must supply this extra; the code reads its type and id without a null check.
        currMeeting = (GetTopFiveMeetingListRetInfo.MeetingItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        // Sets a provisional title from the list item's type when it has one; onSuccess later
        // replaces it with the fetched meeting's type name.
        if (currMeeting.getType() != null)
            topBar.setTitleContent(currMeeting.getType().getName());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(this);

        layoutInflater = LayoutInflater.from(this);
        View meetingTopView = layoutInflater.inflate(R.layout.view_meeting_detail_top_view, mRecyclerView, false);
        linear_adv = (RelativeLayout) meetingTopView.findViewById(R.id.linear_adv);
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Integer division runs before the multiply, so a 1080-pixel width gives 1080 / 16 = 67,
        // then 67 * 9 = 603 pixels high.
        int screenHeight = screenWidth / 16 * 9;//默认高度为宽度的9/16
        LinearLayout.LayoutParams advParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        linear_adv.setLayoutParams(advParams);
        img_thumbnail = (ImageView) meetingTopView.findViewById(R.id.img_thumbnail);
        txt_name = (TextView) meetingTopView.findViewById(R.id.txt_name);
        linear_type = (RelativeLayout) meetingTopView.findViewById(R.id.linear_type);
        txt_type = (TextView) meetingTopView.findViewById(R.id.txt_type);
        recycler_model = (RecyclerView) meetingTopView.findViewById(R.id.recycler_model);
        recycler_model.setLayoutManager(new GridLayoutManager(this, 4));
        // Opens the category list with the current selection and the meeting's type id. The choice
        // comes back through onActivityResult under JUMP_campaign_type, and the handler reads
        // meetingInfo, so it depends on the meeting-info response having arrived.
        linear_type.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            Intent intent = new Intent(this, TypeListActivity.class);
            intent.putExtra("REQUEST", currType);
            intent.putExtra("isAll", true);
            intent.putExtra("meetingTypeId", meetingInfo.getType().getId());
            intent.putExtra("PUSH_MESSAGE", 7);
            startActivityForResult(intent, ConstantInterface.JUMP_campaign_type);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        });

        action = new LnppcAction(this);
        childMeetingList = new ArrayList<>();
        // The adapter receives the current user; the child list is bound to mRecyclerView, with
        // the header view added below.
        listAdapter = new MeetingCampaignListAdapter(eaApp.getCurUser());
        listAdapter.setOnItemClickListener(onCampaignItemClickListener);
        mRecyclerView.setAdapter(listAdapter);

        listAdapter.addHeaderView(meetingTopView);
        listAdapter.openLoadAnimation();

        // Runs before the meeting-info request because onSuccess removes entries from modelList by
        // index, so the list must already be filled.
        initData();
        request(WebMethodUtil.GET_NEW_MEETING_INFO, true);

        //注意，放在页面最后加载
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        modelList = new ArrayList<>();
        modelAdapter = new HomeProposalModelAdapter();
        modelAdapter.setOnItemClickListener(onItemClickListener);
        recycler_model.setAdapter(modelAdapter);
        titleArray = getResources().getStringArray(R.array.meeting_title_array);
        valueArray = getResources().getStringArray(R.array.meeting_value_array);
        iconArray = getResources().obtainTypedArray(R.array.meeting_icon_array);
        GetIndexModelListRetInfo.IndexModelInfo modelInfo;
        // Builds one grid entry per title, using the loop index as its id. valueArray and
        // iconArray must be at least as long as titleArray.
        for (int i = 0; i < titleArray.length; i++) {
            modelInfo = new GetIndexModelListRetInfo.IndexModelInfo();
            modelInfo.setId(i);
            modelInfo.setKey(valueArray[i]);
            modelInfo.setName(titleArray[i]);
            // getResourceId returns 0 when index i holds no resource.
            modelInfo.setIconResource(iconArray.getResourceId(i, 0));
            modelList.add(modelInfo);
        }
        // The TypedArray is released once all icon ids are read; the ids are plain ints and stay
        // usable.
        iconArray.recycle();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each refresh reloads the full child list for the meeting and current category; there is
        // no paging here.
        request(WebMethodUtil.GET_CHILD_MEETING_LIST, true);
    }

    @Override
    public Object doInBackground(int taskCode, String action) throws HttpException {
        switch (taskCode) {
            case WebMethodUtil.GET_NEW_MEETING_INFO:
                GetErrorInfo getMettingInfo = new GetErrorInfo();
                getMettingInfo.setUserData(eaApp.getCurUser());
                // The request is keyed only by the current user and the list item's id.
                getMettingInfo.setInfoid(currMeeting.getId());
                return this.action.getNewMeetingInfo(getMettingInfo);
            case WebMethodUtil.GET_CHILD_MEETING_LIST:
                GetChildMeetingListInfo getMeetingListInfo = new GetChildMeetingListInfo();
                getMeetingListInfo.setUserData(eaApp.getCurUser());
                // An empty type id is sent until a category has been chosen.
                getMeetingListInfo.setTypeid(currType != null ? currType.getId() : "");
                getMeetingListInfo.setInfoid(currMeeting.getId());
                return this.action.getChildMeetingList(getMeetingListInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object result) {
        super.onSuccess(taskCode, result);
        if (result == null) {
            return;
        }
        switch (taskCode) {
            case WebMethodUtil.GET_NEW_MEETING_INFO:
                //会议详情返回数据
                GetNewMeetingRetInfo getNewMeetingRetInfo = (GetNewMeetingRetInfo) result;
                // When the server flags failure, its message is shown and the header and grid stay
                // as initialised.
                if (getNewMeetingRetInfo.isSucc()) {
                    meetingInfo = getNewMeetingRetInfo.getData();
                    topBar.setTitleContent(meetingInfo.getType().getName());
                    txt_name.setText(meetingInfo.getTitle());

                    // Fills in a missing type on currMeeting, which the child screen receives as
                    // the "currMeeting" extra.
                    if (currMeeting.getType() == null) {
                        //只赋值一次
                        currMeeting.setType(meetingInfo.getType());
                    }

                    Glide.with(this)
                            .load(meetingInfo.getThumbnail())
                            .centerCrop()
                            .placeholder(R.mipmap.meeting_detail_top_bg)
                            .into(img_thumbnail);

                    //按会议类型移除不显示的模块
                    if ("9".equals(meetingInfo.getType().getId())) {
                        // Indices are removed from highest to lowest so earlier removals don't
                        // shift later ones; removing 8, 7, 6 leaves indices 0–5 unchanged. Every
                        // branch removes index 5 or higher, and most remove 8, so the module
                        // arrays need at least nine entries.
                        modelList.remove(8);
                        modelList.remove(7);
                        modelList.remove(6);
                    } else if ("1".equals(meetingInfo.getType().getId())) {
                        modelList.remove(8);
                        modelList.remove(7);
                        modelList.remove(5);
                    } else if ("3".equals(meetingInfo.getType().getId())) {
                        modelList.remove(5);
                    } else {
                        modelList.remove(8);
                        modelList.remove(7);
                        modelList.remove(6);
                        modelList.remove(5);
                    }
                    // The adapter gets the grid only after pruning, so removed modules are never
                    // shown or clickable.
                    modelAdapter.replaceData(modelList);
                    // The category selector is shown only when the meeting has more than one
                    // subtype.
                    if (meetingInfo.getSubtypes() > 1) {
                        linear_type.setVisibility(View.VISIBLE);
                    } else {
                        linear_type.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(this, getNewMeetingRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            case WebMethodUtil.GET_CHILD_MEETING_LIST:
                //子会议列表
                GetChildMeetingListRetInfo getMeetingListRetInfo = (GetChildMeetingListRetInfo) result;
                // Ends both indicators, whichever one started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The old list is cleared and replaced with the new data before the success flag
                // is checked. If the server flags failure, its message is then shown as a toast.
                childMeetingList.clear();
                childMeetingList.addAll(getMeetingListRetInfo.getData());
                listAdapter.replaceData(childMeetingList);
                if (!getMeetingListRetInfo.isSucc()) {
                    CommonUtils.showToast(this, getMeetingListRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskCode, int stateCode, Object result) {
        super.onFailure(taskCode, stateCode, result);
        switch (taskCode) {
            case WebMethodUtil.GET_CHILD_MEETING_LIST:
                // On a failed child-list request, both indicators are ended in their failed state
                // and the existing list is kept.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the file list for this meeting: the category carries the module name, the meeting id
     * and a numeric kind, which is 1–5 from the module switch below.
     */
    private void goFileList(String name, int type) {
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo.setName(name);
        categoryItemInfo.setId(meetingInfo.getId());
        categoryItemInfo.setIsteam(type);
        doStartActivity(this, ProposalFileListActivity.class,
                "PARAM", categoryItemInfo);
    }

    private void goFile(String url, String title) {
        // An empty URL, or one containing ".pdf" or ".PDF", opens the PDF viewer. Any other URL,
        // including one ending in ".Pdf", goes to PictureSelected.goFileActivity.
        if (TextUtils.isEmpty(url) || url.contains(".pdf") || url.contains(".PDF")) {
            GetPdfListRetInfo.PdfItemInfo pdfItemInfo = new GetPdfListRetInfo.PdfItemInfo();
            pdfItemInfo.setChapterurl(url);
            pdfItemInfo.setTitle(title);
            // The PDF is shown as a single chapter with chapter id "0" and an empty item id.
            pdfItemInfo.setChapternum(1);
            pdfItemInfo.setChapterid("0");
            pdfItemInfo.setId("");
            doStartActivity(this, PDFViewActivity.class,
                    "REQUEST", pdfItemInfo);
        } else {
            PictureSelected.goFileActivity(this, url);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Dispatches on the module key from meeting_value_array. Each key opens a file list
            // with a kind number, a single file whose path comes from meetingInfo, or the liaison
            // screen; unknown keys do nothing.
            switch (modelList.get(position).getKey()) {
                case "meeting_hywj":
                    goFileList(modelList.get(position).getName(), 1);
                    break;
                case "meeting_hyjb":
                    goFileList(modelList.get(position).getName(), 2);
                    break;
                case "meeting_hyrc":
                    goFile(meetingInfo.getTimelinepath(), modelList.get(position).getName());
                    break;
                case "meeting_hyyc":
                    goFile(meetingInfo.getPlanpath(), modelList.get(position).getName());
                    break;
                case "meeting_hytz":
                    goFile(meetingInfo.getNoticepath(), modelList.get(position).getName());
                    break;
                case "meeting_dhjg":
                    goFileList(modelList.get(position).getName(), 3);
                    break;
                case "meeting_dhzn":
                    goFileList(modelList.get(position).getName(), 4);
                    break;
                case "meeting_cyzl":
                    goFileList(modelList.get(position).getName(), 5);
                    break;
                case "meeting_cwmd":
                    // Opens the liaison screen with a fixed "REQUEST" value, the module name as
                    // title and isMeeting set to true.
                    Intent cwmdIntent = new Intent(MeetingSituationActivity.this, LiaisonTypeActivity.class);
                    Bundle cwBundle = new Bundle();
                    cwBundle.putString("REQUEST", "liaison_cwh");
                    cwBundle.putString("title", modelList.get(position).getName());
                    cwBundle.putBoolean("isMeeting", true);
                    cwmdIntent.putExtras(cwBundle);
                    startActivity(cwmdIntent);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                default:
                    break;
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener onCampaignItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Request code 0 matches the first case in onActivityResult. The child item is passed
            // along with the parent meeting as the "currMeeting" extra.
            doStartActivityForResult(MeetingSituationActivity.this, MeetingDetailActivity.class, 0, childMeetingList.get(position), "currMeeting", currMeeting);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a child screen without an OK
        // result does not reload the list.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 0:
                //子项活动回退时
                mRefreshLayout.autoRefresh();
                break;
            case ConstantInterface.JUMP_campaign_type:
                //类别选择返回
                currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                txt_type.setText(currType.getName());
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image button does anything; the other top-bar callbacks are empty.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

    };

}
