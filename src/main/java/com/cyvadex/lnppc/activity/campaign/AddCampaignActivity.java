/*
 * Form screen that collects a campaign's title, type, theme, managing department, start, end and
 * deadline times, address, content, receipt text, invited and participating users and shared
 * departments, then submits them to the server. The launching intent's "PUSH_MESSAGE" code sets
 * the title and button text, and it decides whether the form is prefilled. In the two modify modes
 * initEditInfo copies the "detailInfo" extra into the views and then requests the user lists,
 * which onSuccess unpacks into the selection maps and flattened lists. Clicks open date pickers or
 * child screens for result, and onActivityResult writes each pick into the shared fields
 * (currType, currDepart, currThemetic, the maps and lists) that save() validates and serializes.
 * Network work goes through request(): doInBackground maps each request id to an LnppcAction call,
 * and onSuccess and onFailure handle the reply. Back and the top-bar left image both go through
 * showAlert, which asks before leaving a form that has content.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.datePicker.CustomDatePicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddCampaignInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.PartSelectListActivity;
import com.cyvadex.lnppc.activity.common.TypeListActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for request(), progress dialogs, setAnim, eaApp, topBar and mContentView;
 * none of these are declared in this class.
 */
public class AddCampaignActivity extends BaseActivity {
    private EditText edit_name,edit_address,edit_receipt_content,edit_content;
    private RelativeLayout linear_themeatic,linear_type,linear_organization,
            linear_start,linear_end,linear_deadline,linear_attend,linear_present,linear_depart;
    private TextView txt_themeatic,txt_type,txt_organization,txt_start,txt_end,txt_deadline,txt_attend,txt_present,txt_dpart;
    private ImageView img_organization;
    private Button btn_save;
    /**
     * Created in initView and used only inside doInBackground, for the add, update and user-list
     * calls.
     */
    private LnppcAction action;

    /**
     * Assigned by save() just before it issues ADD_ACTIVE or UPDATE_ACTIVE, and read by
     * doInBackground for those ids, so those requests depend on save() having run first.
     */
    private AddCampaignInfo addCampaignInfo;
    /**
     * Detail record from the "detailInfo" extra, read only by initEditInfo; in add mode it may be
     * null and is never touched.
     */
    private GetCampaignDetailRetInfo.CampaginInfo campaginInfo;
    /**
     * List item from the "REQUEST" extra. When it is non-null it supplies the id for the user-list
     * request and for activeid, and save() then chooses UPDATE_ACTIVE over ADD_ACTIVE.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;

    /**
     * Mode code from the "PUSH_MESSAGE" extra, -1 when absent. It is compared with
     * ConstantInterface codes to choose the title, the button text, the type screen's meeting
     * flag, activeid and the exit animation.
     */
    private int jumpFlag = 0;

    /**
     * Attend and present selections keyed by department id, each holding that department's chosen
     * users. The map object is handed to CampaignAddPersonalActivity as the starting selection and
     * is replaced by the map it returns.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedAttendHashMap ;
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedPresentHashMap ;
    /**
     * Flattened copies of every user in the matching map, rebuilt whenever a map changes. save()
     * reads only these lists, both to build the comma-separated id strings and to require at least
     * one participant.
     */
    private List<GetDepartUsersRetInfo.DepartUserItem> delegateAttendList ;
    private List<GetDepartUsersRetInfo.DepartUserItem> delegatePresentList ;
    /**
     * Departments the campaign is shared with; shown joined in txt_dpart and sent joined by commas
     * in sharedeparts.
     */
    private ArrayList<GetDepartListRetInfo.DepartItemInfo> selectedDepartList;
    /**
     * Managing department, type and theme stay null until they are chosen or loaded. save()
     * rejects a null department or type but accepts a null theme.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private GetCategoryRetInfo.CategoryItemInfo currType;
    private GetCategoryRetInfo.CategoryItemInfo currThemetic;

    /**
     * Row with two toggle flags that is shown only for three specific type ids. The toggles keep
     * their state in View.setSelected, and save() reads that state back as "1" or "0".
     */
    private RelativeLayout linear_flag;
    private TextView txt_flag_one;
    private TextView txt_flag_two;

    /**
     * One picker per time field. Each callback writes its formatted timestamp into the matching
     * TextView, and that text is the only place the chosen time is kept.
     */
    private CustomDatePicker mStartTimerPicker;
    private CustomDatePicker mEndTimerPicker;
    private CustomDatePicker mDeadlineTimerPicker;

    /**
     * One handler for every selection row, the save button and both flag toggles, dispatched by
     * view id; ids not listed fall through to the empty default.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_themeatic: {
                    Intent intent = new Intent(AddCampaignActivity.this, TypeListActivity.class);
                    // The current theme, possibly null, is sent as "REQUEST", and the chosen theme
                    // comes back in onActivityResult under JUMP_campaign_themetic.
                    intent.putExtra("REQUEST", currThemetic);
                    intent.putExtra("isAll", false);
                    intent.putExtra("PUSH_MESSAGE", 3);
                    startActivityForResult(intent, ConstantInterface.JUMP_campaign_themetic);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                }
                case R.id.linear_type: {
                    // Opens the same list screen as the theme row but with a different
                    // "PUSH_MESSAGE" code; the chosen type returns under JUMP_campaign_type.
                    Intent intent = new Intent(AddCampaignActivity.this, TypeListActivity.class);
                    intent.putExtra("REQUEST", currType);
                    intent.putExtra("isAll", false);
                    intent.putExtra("PUSH_MESSAGE", 1);
                    // 1080 / 1081: adding or modifying a meeting
                    if(jumpFlag == ConstantInterface.JUMP_campaign_hy_add || jumpFlag == ConstantInterface.JUMP_campaign_hy_modify) {
                        intent.putExtra("isMeeting", true);
                    }
                    startActivityForResult(intent, ConstantInterface.JUMP_campaign_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                }
                case R.id.linear_organization: {
                    // The selector always receives a list: it is empty when no department is
                    // chosen yet, otherwise it holds only currDepart. The reply returns under
                    // JUMP_selection_single.
                    ArrayList<GetDepartListRetInfo.DepartItemInfo> departItemInfoList =new ArrayList<>();
                    if(currDepart!=null){
                        departItemInfoList.add(currDepart);
                    }
                    doStartActivityForResult(AddCampaignActivity.this, PartSelectListActivity.class, ConstantInterface.JUMP_selection_single, "REQUEST",
                            departItemInfoList);
                    break;
                }
                case R.id.linear_start: {
                    // Each picker opens at the field's current text, or at the current time
                    // formatted the same way when the field is empty, so show() is never given an
                    // empty string.
                    String currTimeStr = TextUtils.isEmpty(txt_start.getText().toString())?
                            DateFormatUtils.long2Str(System.currentTimeMillis(), true):txt_start.getText().toString();
                    mStartTimerPicker.show(currTimeStr);
                    break;
                }
                case R.id.linear_end: {
                    String currTimeStr = TextUtils.isEmpty(txt_end.getText().toString())?
                            DateFormatUtils.long2Str(System.currentTimeMillis(), true):txt_end.getText().toString();
                    mEndTimerPicker.show(currTimeStr);
                    break;
                }
                case R.id.linear_deadline: {
                    String currTimeStr = TextUtils.isEmpty(txt_deadline.getText().toString())?
                            DateFormatUtils.long2Str(System.currentTimeMillis(), true):txt_deadline.getText().toString();
                    mDeadlineTimerPicker.show(currTimeStr);
                    break;
                }
                case R.id.linear_attend: {
                    // The current map object is passed so the child screen starts from the
                    // existing picks; its result replaces the map under JUMP_campaign_attend.
                    doStartActivityForResult(AddCampaignActivity.this, CampaignAddPersonalActivity.class, ConstantInterface.JUMP_campaign_attend, "hashMap",
                            selectedAttendHashMap);
                    break;
                }
                case R.id.linear_present: {
                    doStartActivityForResult(AddCampaignActivity.this, CampaignAddPersonalActivity.class, ConstantInterface.JUMP_campaign_present, "hashMap",
                            selectedPresentHashMap);
                    break;
                }
                case R.id.linear_depart: {
                    // Passes the current shared-department list for multiple selection; the reply
                    // arrives under JUMP_selection_multiple.
                    doStartActivityForResult(AddCampaignActivity.this, PartSelectListActivity.class, ConstantInterface.JUMP_selection_multiple, "REQUEST",
                            selectedDepartList);
                    break;
                }
                case R.id.btn_save:{
                    save();
                    break;
                }
                // The toggles only flip their selected state; nothing is sent until save() reads
                // that state.
                case R.id.txt_flag_one:{
                    txt_flag_one.setSelected(!txt_flag_one.isSelected());
                    break;
                }
                case R.id.txt_flag_two:{
                    txt_flag_two.setSelected(!txt_flag_two.isSelected());
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_campaign_add);
        initView();
    }

    private void initView() {
        // Both extras below may be absent. In add mode currCampaign and campaginInfo then stay
        // null and only the mode code matters.
        jumpFlag = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("REQUEST");
        campaginInfo = (GetCampaignDetailRetInfo.CampaginInfo) getIntent().getSerializableExtra("detailInfo");
        topBar = new TopBarViewHolder(this);
        // Title choice is modify, meeting modify, meeting add, and otherwise the plain add title,
        // which also covers -1.
        if(jumpFlag == ConstantInterface.JUMP_campaign_modify){
            topBar.setTitleContent(R.string.campaign_modify_title);
        }else if(jumpFlag == ConstantInterface.JUMP_campaign_hy_modify){
            topBar.setTitleContent(R.string.campaign_meeting_modify_title);
        }
        else if(jumpFlag == ConstantInterface.JUMP_campaign_hy_add){
            topBar.setTitleContent(R.string.campaign_meeting_add_title);
        }
        else{
            topBar.setTitleContent(R.string.campaign_add_title);
        }
        // onTopButtonClickedListener is a field initialized when the object is constructed, so it
        // is already non-null when it is registered here.
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_name = (EditText) findViewById(R.id.edit_name);
        linear_themeatic = (RelativeLayout) findViewById(R.id.linear_themeatic);
        txt_themeatic =(TextView) findViewById(R.id.txt_themeatic);
        linear_type = (RelativeLayout) findViewById(R.id.linear_type);
        txt_type =(TextView) findViewById(R.id.txt_type);
        linear_organization = (RelativeLayout) findViewById(R.id.linear_organization);
        txt_organization =(TextView) findViewById(R.id.txt_organization);
        img_organization = (ImageView) findViewById(R.id.img_organization);
        linear_start = (RelativeLayout) findViewById(R.id.linear_start);
        txt_start =(TextView) findViewById(R.id.txt_start);
        linear_end = (RelativeLayout) findViewById(R.id.linear_end);
        txt_end =(TextView) findViewById(R.id.txt_end);
        linear_deadline = (RelativeLayout) findViewById(R.id.linear_deadline);
        txt_deadline =(TextView) findViewById(R.id.txt_deadline);
        edit_address = (EditText) findViewById(R.id.edit_address);
        edit_receipt_content = (EditText) findViewById(R.id.edit_receipt_content);
        edit_content = (EditText) findViewById(R.id.edit_content);
        linear_attend = (RelativeLayout) findViewById(R.id.linear_attend);
        txt_attend = (TextView) findViewById(R.id.txt_attend);
        linear_present = (RelativeLayout) findViewById(R.id.linear_present);
        txt_present = (TextView) findViewById(R.id.txt_present);
        linear_depart = (RelativeLayout) findViewById(R.id.linear_depart);
        txt_dpart = (TextView) findViewById(R.id.txt_dpart);
        btn_save = (Button) findViewById(R.id.btn_save);

        linear_flag=(RelativeLayout) findViewById(R.id.linear_flag);
        txt_flag_one=(TextView) findViewById(R.id.txt_flag_one);
        txt_flag_two=(TextView) findViewById(R.id.txt_flag_two);

        linear_themeatic.setOnClickListener(onClickListener);
        linear_type.setOnClickListener(onClickListener);
        linear_organization.setOnClickListener(onClickListener);
        linear_start.setOnClickListener(onClickListener);
        linear_end.setOnClickListener(onClickListener);
        linear_deadline.setOnClickListener(onClickListener);
        linear_attend.setOnClickListener(onClickListener);
        linear_present.setOnClickListener(onClickListener);
        linear_depart.setOnClickListener(onClickListener);
        btn_save.setOnClickListener(onClickListener);

        txt_flag_one.setOnClickListener(onClickListener);
        txt_flag_two.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        // Runs inside onCreate, so the pickers exist before any click can reach the listener,
        // which calls show() on them without a null check.
        initTimerPicker();
        exitPopup = new AlertPopup(this);
        exitPopup.setOnAlertListener(onExitListener);
        exitPopup.setOnDismissListener(onDismissListener);

        // The containers are created before initEditInfo because the user-list reply it triggers
        // fills them. In add mode they are also the empty starting selections passed to the child
        // screens.
        selectedAttendHashMap = new HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>() ;
        selectedPresentHashMap = new HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>() ;
        delegateAttendList = new ArrayList<>();
        delegatePresentList = new ArrayList<>();
        selectedDepartList = new ArrayList<>();

        // Prefill runs only when the list item is present and the mode is one of the two modify
        // codes; both add modes start with an empty form.
        if(currCampaign != null && jumpFlag == ConstantInterface.JUMP_campaign_modify){
            btn_save.setText(R.string.modify);
            initEditInfo();
        }else if(currCampaign != null && jumpFlag == ConstantInterface.JUMP_campaign_hy_modify) {
            btn_save.setText(R.string.modify);
            initEditInfo();
        }
    }

    /**
     * Fills the form from the "detailInfo" extra for modify mode. That extra must be present, with
     * a non-null type and department, because both are dereferenced. The flag row's
     * visibility is restored here, but its selection is not, so both flags start unselected.
     */
    private void initEditInfo() {
        edit_name.setText(campaginInfo.getTitle());
        currType = campaginInfo.getType();
        txt_type.setText(campaginInfo.getType().getName());
        currDepart = campaginInfo.getDepartment();
        txt_organization.setText(currDepart.getDepartname());
        txt_start.setText(campaginInfo.getStarttime());
        txt_end.setText(campaginInfo.getEndtime());
        txt_deadline.setText(campaginInfo.getDeadline());
        edit_address.setText(campaginInfo.getAddress());
        edit_content.setText(campaginInfo.getContent());
        edit_receipt_content.setText(campaginInfo.getReceiptcontent());
        currThemetic = campaginInfo.getTheme();
        if(currThemetic != null){
            txt_themeatic.setText(currThemetic.getName());
        }

        // The same three-id test appears in save() and in onActivityResult, so a change to the set
        // of ids has to be made in all three places.
        if("Szfjc01".equals(currType.getId()) || "Sscdykc01".equals(currType.getId()) || "Sscdykc02".equals(currType.getId())){
            linear_flag.setVisibility(View.VISIBLE);
        }else{
            linear_flag.setVisibility(View.GONE);
        }

        // The progress dialog stays up until the ACTIVE_USER_LIST reply is handled in onSuccess or
        // onFailure.
        showProgressDialog("");
        // load the campaign's invited, participating and shared-department lists
        request(WebMethodUtil.ACTIVE_USER_LIST, true);
    }

    private void initTimerPicker() {
        // Every picker's bounds are offsets of -1825 and +1825 days (5 × 365) from now, passed
        // through addDay and formatted with getFormatTime.
        String strStartDate = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), -365 * 5));
        String strEnsTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), 365 * 5));
        mStartTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                txt_start.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, strStartDate, strEnsTime);
        mStartTimerPicker.setCancelable(true); // 允许点击屏幕或物理返回键关闭
        mStartTimerPicker.setCanShowPreciseTime(true); // 显示时和分
        mStartTimerPicker.setScrollLoop(false); // 不允许循环滚动
        mStartTimerPicker.setCanShowAnim(true); // 允许显示动画

        mEndTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                txt_end.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, strStartDate, strEnsTime);
        mEndTimerPicker.setCancelable(true); // 允许点击屏幕或物理返回键关闭
        mEndTimerPicker.setCanShowPreciseTime(true); // 显示时和分
        mEndTimerPicker.setScrollLoop(false); // 不允许循环滚动
        mEndTimerPicker.setCanShowAnim(true); // 允许显示动画

        mDeadlineTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                txt_deadline.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, strStartDate, strEnsTime);
        mDeadlineTimerPicker.setCancelable(true); // 允许点击屏幕或物理返回键关闭
        mDeadlineTimerPicker.setCanShowPreciseTime(true); // 显示时和分
        mDeadlineTimerPicker.setScrollLoop(false); // 不允许循环滚动
        mDeadlineTimerPicker.setCanShowAnim(true); // 允许显示动画
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so only one
     * message is shown at a time. addCampaignInfo is rebuilt and a request sent only after every
     * check passes.
     */
    private void save() {
        String name = edit_name.getText().toString();
        String start = txt_start.getText().toString();
        String end = txt_end.getText().toString();
        String deadline = txt_deadline.getText().toString();
        String address = edit_address.getText().toString();
        String receiptContent = edit_receipt_content.getText().toString();
        String content = edit_content.getText().toString();

        if(TextUtils.isEmpty(name)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_name_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Titles shorter than 10 characters are rejected: a 9-character title fails and exactly 10
        // passes. String.length counts UTF-16 units.
        if(name.length()<10){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_name_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if(currType == null){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_type_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(currDepart == null){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_manager_unit_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(start)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_manager_start_time_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(end)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_end_time_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Only a compare_date result of -1 lets the form continue, so start must compare as
        // earlier than end; any other result shows the end-time hint.
        if(DateCalculate.compare_date(start, end)!= -1){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_end_time_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(deadline)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_deadline_hint), Toast.LENGTH_SHORT);
            return;
        }

        // The deadline is tested against the start time the same way, so it has to come before the
        // start, not merely before the end.
        if(DateCalculate.compare_date(deadline, start)!= -1){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_deadline_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(address)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_address_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(content)){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_content_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Content must be at least 20 characters: 19 fails and 20 passes.
        if(content.length()<20){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_content_hint_2), Toast.LENGTH_SHORT);
            return;
        }

        // At least one participant is required. Invited users may be absent, and the invitelist is
        // then sent as an empty string.
        if(delegatePresentList == null || delegatePresentList.size()== 0){
            CommonUtils.showToast(this, getResources().getString(R.string.campaign_add_present_personal_hint), Toast.LENGTH_SHORT);
            return;
        }

        // A new request object is built on every save, so nothing from an earlier failed attempt
        // carries over.
        addCampaignInfo = new AddCampaignInfo();
        addCampaignInfo.setUserData(eaApp.getCurUser());
        // activeid carries the list item's id only in the two modify modes; in every other case it
        // is the empty string.
        if(currCampaign != null && jumpFlag == ConstantInterface.JUMP_campaign_modify){
            addCampaignInfo.setActiveid(currCampaign.getId() + "");
        }else if(currCampaign != null && jumpFlag == ConstantInterface.JUMP_campaign_hy_modify){
            addCampaignInfo.setActiveid(currCampaign.getId() + "");
        }
        else{
            addCampaignInfo.setActiveid("");
        }
        addCampaignInfo.setTitle(name);
        addCampaignInfo.setTypeid(currType.getId());
        addCampaignInfo.setDepartmentid(currDepart.getDepartid() + "");
        addCampaignInfo.setStarttime(start);
        addCampaignInfo.setEndtime(end);
        addCampaignInfo.setDeadline(deadline);
        addCampaignInfo.setAddress(address);
        addCampaignInfo.setContent(content);
        // isneedreceipt is derived from the receipt text: empty text gives 0, any text gives 1,
        // and the text itself is sent unchanged.
        addCampaignInfo.setIsneedreceipt(TextUtils.isEmpty(receiptContent)?0:1);
        addCampaignInfo.setReceiptcontent(receiptContent);
        // Joins user ids with commas, so ids u1, u2, u3 become "u1,u2,u3". The emptiness test on
        // the builder decides whether a separator is needed.
        StringBuilder invitelist = new StringBuilder();
        for(GetDepartUsersRetInfo.DepartUserItem itemInfo:delegateAttendList){
            if(TextUtils.isEmpty(invitelist)){
                invitelist.append(itemInfo.getUserid());
            }else{
                invitelist.append(",").append(itemInfo.getUserid());
            }
        }
        addCampaignInfo.setInvitelist(invitelist.toString());
        StringBuilder participantlist = new StringBuilder();
        for(GetDepartUsersRetInfo.DepartUserItem itemInfo:delegatePresentList){
            if(TextUtils.isEmpty(participantlist)){
                participantlist.append(itemInfo.getUserid());
            }else{
                participantlist.append(",").append(itemInfo.getUserid());
            }
        }
        addCampaignInfo.setParticipantlist(participantlist.toString());

        // An empty or null shared list leaves sharedeparts as the empty string.
        StringBuilder depearlist = new StringBuilder();
        if(selectedDepartList!=null && selectedDepartList.size() > 0){
            for(GetDepartListRetInfo.DepartItemInfo departItemInfo :selectedDepartList){
                if(TextUtils.isEmpty(depearlist)){
                    depearlist.append(departItemInfo.getDepartid());
                }else{
                    depearlist.append(",").append(departItemInfo.getDepartid());
                }
            }
        }

        addCampaignInfo.setSharedeparts(depearlist.toString());

        // The theme is optional; with none chosen, themeid is sent as the empty string.
        if(currThemetic!= null){
            addCampaignInfo.setThemeid(currThemetic.getId());
        }else {
            addCampaignInfo.setThemeid("");
        }
        // For the three listed type ids both flags are sent as "1" or "0" from their selected
        // state; for every other type both are sent as empty strings.
        if("Szfjc01".equals(currType.getId()) || "Sscdykc01".equals(currType.getId()) || "Sscdykc02".equals(currType.getId())){
            addCampaignInfo.setIslf(txt_flag_one.isSelected()?"1":"0");
            addCampaignInfo.setIsjd(txt_flag_two.isSelected()?"1":"0");
        }else {
            addCampaignInfo.setIslf("");
            addCampaignInfo.setIsjd("");
        }

        showProgressDialog("");
        // 1035: update an existing campaign, 1030: add a new one
        if(currCampaign != null){
            // This branch depends only on currCampaign being present, while activeid above was
            // filled only for the two modify codes.
            request(WebMethodUtil.UPDATE_ACTIVE, true);
        }else{
            request(WebMethodUtil.ADD_ACTIVE, true);
        }
    }

    /**
     * Returns the LnppcAction result for each request id this activity issues, and null for any
     * other id. ACTIVE_USER_LIST needs currCampaign, which holds because only initEditInfo issues
     * it and initEditInfo runs only when currCampaign is non-null.
     */
    @Override
    public Object doInBackground(int requestId, String responseString) throws HttpException {
        switch (requestId) {
            case WebMethodUtil.ADD_ACTIVE:{
                // Reads addCampaignInfo, which save() assigned just before issuing this id.
                return action.addActive(addCampaignInfo);
            }
            case WebMethodUtil.UPDATE_ACTIVE:{
                return action.updateActive(addCampaignInfo);
            }
            case WebMethodUtil.ACTIVE_USER_LIST:{
                GetCampaignDetailInfo getCampaignDetailInfo = new GetCampaignDetailInfo();
                getCampaignDetailInfo.setUserData(eaApp.getCurUser());
                getCampaignDetailInfo.setActiveid(currCampaign.getId());
                return action.activeUserList(getCampaignDetailInfo);
            }
        }

        return null;
    }

    /**
     * A null result ends handling right after the base class runs. Add and update close the screen
     * with RESULT_OK only when the reply reports success. Otherwise the reply's message goes to
     * dismissProgressDialog and the form stays open for another attempt.
     */
    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        if (data == null) {
            return;
        }
        switch (requestId) {
            case WebMethodUtil.ADD_ACTIVE: {
                CommonAsyncTaskRetInfoVO retInfoVo = (CommonAsyncTaskRetInfoVO) data;
                if(retInfoVo.isSucc()){
                    dismissProgressDialog(retInfoVo.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(retInfoVo.getMsg());
                }
                break;
            }
            case WebMethodUtil.UPDATE_ACTIVE: {
                CommonAsyncTaskRetInfoVO retInfoVo = (CommonAsyncTaskRetInfoVO) data;
                if(retInfoVo.isSucc()){
                    dismissProgressDialog(retInfoVo.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(retInfoVo.getMsg());
                }
                break;
            }
            case WebMethodUtil.ACTIVE_USER_LIST: {
                // Rebuilds the selection state from the server's per-department lists. Each
                // department becomes one map entry keyed by its id, and its users are also
                // appended to the flat list. For example, departments with 2 and 3 users give two
                // map entries and a count of 5.
                GetCampaignUserListRetInfo getCampaignUserListRetInfo = (GetCampaignUserListRetInfo) data;
                if(getCampaignUserListRetInfo.isSucc()){
                    dismissProgressDialog("");
                    List<GetRecordSingleRetInfo.DepartInfo> invitelist = getCampaignUserListRetInfo.getData().getInvitelist();

                    for (GetRecordSingleRetInfo.DepartInfo departInfo : invitelist) {
                        ArrayList<GetDepartUsersRetInfo.DepartUserItem> departUserItemInfoList = new ArrayList<>();
                        for (GetReportRetInfo.PennerInfo reqInfo : departInfo.getUserlist()) {
                            GetDepartUsersRetInfo.DepartUserItem userItemInfo = new GetDepartUsersRetInfo.DepartUserItem();
                            userItemInfo.setId(reqInfo.getId());
                            // Invited users take their department label from
                            // getNewdepartothername, while participants below use getDepartname.
                            userItemInfo.setDepartname(departInfo.getNewdepartothername());
                            userItemInfo.setDepartid(departInfo.getDepartid());
                            userItemInfo.setRealname(reqInfo.getRealname());
                            userItemInfo.setUserid(reqInfo.getUserid());
                            departUserItemInfoList.add(userItemInfo);
                        }

                        selectedAttendHashMap.put(departInfo.getDepartid(), departUserItemInfoList);
                        delegateAttendList.addAll(departUserItemInfoList);
                    }
                    txt_attend.setText(delegateAttendList.size()+"人");

                    List<GetRecordSingleRetInfo.DepartInfo> participantlist = getCampaignUserListRetInfo.getData().getParticipantlist();

                    for (GetRecordSingleRetInfo.DepartInfo departInfo : participantlist) {
                        ArrayList<GetDepartUsersRetInfo.DepartUserItem> departUserItemInfoList = new ArrayList<>();
                        for (GetReportRetInfo.PennerInfo reqInfo : departInfo.getUserlist()) {
                            GetDepartUsersRetInfo.DepartUserItem userItemInfo = new GetDepartUsersRetInfo.DepartUserItem();
                            userItemInfo.setId(reqInfo.getId());
                            userItemInfo.setDepartname(departInfo.getDepartname());
                            userItemInfo.setDepartid(departInfo.getDepartid());
                            userItemInfo.setRealname(reqInfo.getRealname());
                            userItemInfo.setUserid(reqInfo.getUserid());
                            departUserItemInfoList.add(userItemInfo);
                        }

                        selectedPresentHashMap.put(departInfo.getDepartid(), departUserItemInfoList);
                        delegatePresentList.addAll(departUserItemInfoList);
                    }
                    txt_present.setText(delegatePresentList.size()+"人");

                    // Shared department names are joined with "、" for display, so departments A
                    // and B show as "A、B". selectedDepartList keeps the id and name of each for
                    // save() and later selection.
                    List<GetRecordSingleRetInfo.DepartInfo> sharedeplist = getCampaignUserListRetInfo.getData().getSharedeplist();
                    String shareDepartNmae = "";
                    for (GetRecordSingleRetInfo.DepartInfo departInfo : sharedeplist) {
                        if(TextUtils.isEmpty(shareDepartNmae)){
                            shareDepartNmae = departInfo.getDepartname();
                        }else{
                            shareDepartNmae = shareDepartNmae + "、" + departInfo.getDepartname();
                        }
                        GetDepartListRetInfo.DepartItemInfo departItemInfo = new GetDepartListRetInfo.DepartItemInfo();
                        departItemInfo.setDepartid(departInfo.getDepartid());
                        departItemInfo.setDepartname(departInfo.getDepartname());
                        selectedDepartList.add(departItemInfo);
                    }

                    txt_dpart.setText(shareDepartNmae);
                }else{
                    // An unsuccessful reply shows the failure text and closes the screen, so a
                    // modify form is never left without its existing user lists.
                    dismissProgressDialog("活动人员获取失败，无法修改！");
                    doFinish();
                }
                break;
            }
        }
    }

    /**
     * Only the user-list request is handled here, and its failure closes the screen as in
     * onSuccess. Add and update failures are left to the base class, so the form stays open. A
     * null errorData returns right after the base call.
     */
    @Override
    public void onFailure(int requestId, int httpCode, Object errorData) {
        super.onFailure(requestId, httpCode, errorData);
        if (errorData == null) {
            return;
        }
        switch (requestId) {
            case WebMethodUtil.ACTIVE_USER_LIST:{
                dismissProgressDialog("活动人员获取失败，无法修改！");
                doFinish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Finishes first and then picks the exit animation: JUMP_home_campaign_add slides top to
     * bottom, and every other mode slides left to right.
     */
    @Override
    public void doFinish() {
        finish();
        if (jumpFlag == ConstantInterface.JUMP_home_campaign_add) {
            setAnim(ActivityCodeUtil.ANIM_TOP_BOTTOM);
        } else {
            setAnim(ActivityCodeUtil.ANIM_LEFT_RIGHT);
        }
    }

    /**
     * Required by BaseActivity; this screen registers no message handling.
     */
    @Override
    protected void initMessageHandler() {

    }

    /**
     * Confirmation popup used by showAlert. It is set up in initView, and its confirm listener
     * finishes the screen through doFinish.
     */
    private AlertPopup exitPopup;

    private AlertPopup.OnAlertListener onExitListener = () -> doFinish();

    /**
     * Closes at once without asking only when all seven text values are empty and no type is
     * chosen. Theme, department and user selections are not part of this test, so a form holding
     * only those also closes without the prompt.
     */
    private void showAlert() {
        String name = edit_name.getText().toString();
        String start = txt_start.getText().toString();
        String end = txt_end.getText().toString();
        String deadline = txt_deadline.getText().toString();
        String address = edit_address.getText().toString();
        String receiptContent = edit_receipt_content.getText().toString();
        String content = edit_content.getText().toString();
        if(TextUtils.isEmpty(name)&&currType==null&&TextUtils.isEmpty(start)&&TextUtils.isEmpty(end)&&TextUtils.isEmpty(deadline)
                &&TextUtils.isEmpty(address)&&TextUtils.isEmpty(receiptContent)&&TextUtils.isEmpty(content)){
            doFinish();
            return;
        }
        // Dims the window to half opacity while the exit confirmation is shown centered over the
        // content view.
        setWindowAlpha(0.5F);
        exitPopup.setValue(getResources().getString(R.string.dialog_content));
        exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Back never finishes directly; it goes through the same check as the top-bar back icon.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Only the left image reacts, by routing to showAlert; the other callbacks do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
        }
    };

    /**
     * Results other than RESULT_OK are ignored, so cancelling a child screen keeps the previous
     * selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case ConstantInterface.JUMP_selection_single:{
                    // This local list shadows the field of the same name, so the shared-department
                    // selection is left untouched; only the first returned item becomes
                    // currDepart.
                    ArrayList<GetDepartListRetInfo.DepartItemInfo> selectedDepartList = (ArrayList<GetDepartListRetInfo.DepartItemInfo>) data.getSerializableExtra("REQUEST");
                    currDepart = selectedDepartList.get(0);
                    txt_organization.setText(currDepart.getDepartname());
                    break;
                }
                case ConstantInterface.JUMP_selection_multiple:{
                    // Clears the old list and then replaces the field with the returned list,
                    // which save() and the next multiple selection use.
                    selectedDepartList.clear();
                    selectedDepartList = (ArrayList<GetDepartListRetInfo.DepartItemInfo>) data.getSerializableExtra("REQUEST");
                    String shareDepartNmae = "";
                    for (GetDepartListRetInfo.DepartItemInfo departInfo : selectedDepartList) {
                        if(TextUtils.isEmpty(shareDepartNmae)){
                            shareDepartNmae = departInfo.getDepartname();
                        }else{
                            shareDepartNmae = shareDepartNmae + "、" + departInfo.getDepartname();
                        }
                    }

                    txt_dpart.setText(shareDepartNmae);
                    break;
                }
                case ConstantInterface.JUMP_campaign_type:{
                    currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_type.setText(currType.getName());
                    // Choosing one of the three flagged types shows the row with the first flag on
                    // and the second off. Any other type hides the row and clears both flags, and
                    // save() then sends empty flag values.
                    if("Szfjc01".equals(currType.getId()) || "Sscdykc01".equals(currType.getId()) || "Sscdykc02".equals(currType.getId())){
                        linear_flag.setVisibility(View.VISIBLE);
                        txt_flag_one.setSelected(true);
                        txt_flag_two.setSelected(false);
                    }else{
                        linear_flag.setVisibility(View.GONE);
                        txt_flag_one.setSelected(false);
                        txt_flag_two.setSelected(false);
                    }
                    break;
                }
                case ConstantInterface.JUMP_campaign_attend:{
                    // The flat list is cleared before refilling, so the count reflects only the
                    // returned map. Null or empty department lists add nothing: entries with 2, 0
                    // and 1 users show a count of 3.
                    delegateAttendList.clear();
                    selectedAttendHashMap = (HashMap) data.getSerializableExtra("hashMap");
                    Iterator iter = selectedAttendHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();

                        ArrayList<GetDepartUsersRetInfo.DepartUserItem> departUserItemInfoList = (ArrayList<GetDepartUsersRetInfo.DepartUserItem>) entry.getValue();

                        if(departUserItemInfoList!=null && departUserItemInfoList.size() > 0){
                            delegateAttendList.addAll(departUserItemInfoList);
                        }
                    }
                    txt_attend.setText(delegateAttendList.size()+"人");
                    break;
                }
                case ConstantInterface.JUMP_campaign_present:{
                    // Same rebuild as the attend case, for participants; this is the list that
                    // save() requires to be non-empty.
                    delegatePresentList.clear();
                    selectedPresentHashMap = (HashMap) data.getSerializableExtra("hashMap");
                    Iterator iter = selectedPresentHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();

                        ArrayList<GetDepartUsersRetInfo.DepartUserItem> departUserItemInfoList = (ArrayList<GetDepartUsersRetInfo.DepartUserItem>) entry.getValue();

                        if(departUserItemInfoList!=null && departUserItemInfoList.size() > 0){
                            delegatePresentList.addAll(departUserItemInfoList);
                        }
                    }
                    txt_present.setText(delegatePresentList.size()+"人");
                    break;
                }
                case ConstantInterface.JUMP_campaign_themetic:{
                    // Replaces the theme with the returned item, which save() sends as themeid.
                    currThemetic = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_themeatic.setText(currThemetic.getName());
                    break;
                }
            }
        }
    }
}
