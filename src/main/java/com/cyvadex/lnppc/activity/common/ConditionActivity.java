/*
 * Edits a list filter made of a start date, an end date, a category and, when typeId is 1, a
 * department. It is seeded from the startTime, endTime, REQUEST and PARAM extras and returns its
 * result under the same keys. The dates come from two CustomDatePicker dialogs, and their handlers
 * keep the fields and labels in step. The category and department come from child activities,
 * whose results onActivityResult reads by request code. The OK button checks the dates before
 * returning, and the top-bar reset clears every condition.
 */
package com.cyvadex.lnppc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.datePicker.CustomDatePicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.Date;

public class ConditionActivity extends BaseActivity {
	
	
	private RelativeLayout linear_starttime;
	private TextView txt_starttime;
	private RelativeLayout linear_endtime;
	private TextView txt_endtime;
	private RelativeLayout linear_type;
	private TextView txt_type_title;
	private TextView txt_type;
	private RelativeLayout linear_organization;
	private TextView txt_organization;
	private Button btn_ok;

	private CustomDatePicker mStartTimerPicker;
	private CustomDatePicker mEndTimerPicker;

	/**
	 * Date strings as shown in the labels; null or empty means the bound is not set.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Null when no category is chosen, which the OK result passes on as-is.
	 */
	private GetCategoryRetInfo.CategoryItemInfo currType;
	private GetDepartListRetInfo.DepartItemInfo currDepart;
	private int typeId;//1 显示组织机构选择；2 不显示
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition);
		
		initView();
	}

	@Override
	protected void initMessageHandler() {
		
	}

	private void initView() {
		// Without the extra, typeId is -1, so neither branch below runs and the layout's default
		// title and visibility stay.
		this.typeId=getIntent().getIntExtra("PUSH_MESSAGE",-1);
		startTime=getIntent().getStringExtra("startTime");
		endTime=getIntent().getStringExtra("endTime");
		// Both may be absent, leaving the fields null, which initData skips.
		currType=(GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
		currDepart=(GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("PARAM");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.condition_title);
		topBar.setRightTextContent(R.string.condition_restart);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		linear_starttime=(RelativeLayout) findViewById(R.id.linear_starttime);
		txt_starttime=(TextView) findViewById(R.id.txt_starttime);
		linear_endtime=(RelativeLayout) findViewById(R.id.linear_endtime);
		txt_endtime=(TextView) findViewById(R.id.txt_endtime);
		linear_type=(RelativeLayout) findViewById(R.id.linear_type);
		txt_type_title=(TextView) findViewById(R.id.txt_type_title);
		txt_type=(TextView) findViewById(R.id.txt_type);
		linear_organization=(RelativeLayout) findViewById(R.id.linear_organization);
		txt_organization=(TextView) findViewById(R.id.txt_organization);
		btn_ok=(Button) findViewById(R.id.btn_ok);
		
		linear_starttime.setOnClickListener(myOnClickListener);
		linear_endtime.setOnClickListener(myOnClickListener);
		linear_type.setOnClickListener(myOnClickListener);
		linear_organization.setOnClickListener(myOnClickListener);
		btn_ok.setOnClickListener(myOnClickListener);

		if(typeId==1){
			txt_type_title.setText(R.string.campaign_manager_type_txt);
			linear_organization.setVisibility(View.VISIBLE);
		}else if(typeId==2){
			txt_type_title.setText(R.string.resumption_manager_type_txt);
			linear_organization.setVisibility(View.GONE);
		}
		
		// Pickers are built before initData, but initData only fills the labels; the pickers get
		// their start date only when shown.
		initTimerPicker();
		initData();
	}

	private void initData(){
		if(!TextUtils.isEmpty(startTime)){
			txt_starttime.setText(startTime);
		}
		if(!TextUtils.isEmpty(endTime)){
			txt_endtime.setText(endTime);
		}
		if(currType!=null){
			txt_type.setText(currType.getName());
		}
		if(currDepart!=null){
			txt_organization.setText(currDepart.getDepartname());
		}
	}

	private void initTimerPicker() {

		// 可选范围：前后各1825天
		String beginTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), -1825));
		// Both pickers share one range, fixed when the screen opens.
		String finishTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), 1825));

		//开始时间
		mStartTimerPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(long time) {
				// Formats the picked millis as a date without time (false) and copies the label
				// into startTime, so the check on OK compares the same strings the user sees.
				txt_starttime.setText(DateFormatUtils.long2Str(time, false));
				startTime=txt_starttime.getText().toString();
			}
		},beginTime, finishTime);

		// 允许取消
		mStartTimerPicker.setCancelable(true);
		// 不显示时和分
		mStartTimerPicker.setCanShowPreciseTime(false);
		// 不允许循环滚动
		mStartTimerPicker.setScrollLoop(false);
		// 允许滚动动画
		mStartTimerPicker.setCanShowAnim(true);

		//结束时间
		mEndTimerPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(long time) {
				// Same as the start handler: endTime always mirrors the label text after a pick.
				txt_endtime.setText(DateFormatUtils.long2Str(time, false));
				endTime=txt_endtime.getText().toString();
			}
		},beginTime, finishTime);

		// 允许取消
		mEndTimerPicker.setCancelable(true);
		// 不显示时和分
		mEndTimerPicker.setCanShowPreciseTime(false);
		// 不允许循环滚动
		mEndTimerPicker.setScrollLoop(false);
		// 允许滚动动画
		mEndTimerPicker.setCanShowAnim(true);

	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {
			
		}

		@Override
		public void onRightTextClicked() {//重置
			//重置所有条件
			txt_starttime.setText("");
			txt_endtime.setText("");
			startTime="";
			endTime="";

			currType=null;
			txt_type.setText("");
			currDepart=null;
			txt_organization.setText("");
		}

		@Override
		public void onRightImgClicked() {
			
		}

		@Override
		public void onLeftTxtClicked() {
			
		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
	};
	
	private View.OnClickListener myOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SingleButton.ondelay(v);
			switch (v.getId()) {
			case R.id.linear_starttime:
				String shownStartTime = startTime;
				if(TextUtils.isEmpty(shownStartTime)){
					// Seeds today's date so the picker opens on it. The start time itself is
					// only set when the user confirms a date in the picker.
					shownStartTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
				}
				mStartTimerPicker.show(shownStartTime);
				break;
			case R.id.linear_endtime:
				String shownEndTime = endTime;
				// As for the start date, today only seeds the dialog and does not set endTime.
				if(TextUtils.isEmpty(shownEndTime)){
					shownEndTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
				}
				mEndTimerPicker.show(shownEndTime);
				break;
			case R.id.linear_type:
				Intent intent1=new Intent(ConditionActivity.this, TypeListActivity.class);
				intent1.putExtra("REQUEST", currType);
				intent1.putExtra("isAll", false);
				intent1.putExtra("PUSH_MESSAGE", typeId);
				// The request code picks the branch in onActivityResult; for any typeId other than
				// 1 or 2 no child activity starts, though the animation still runs.
				if(typeId==1){
					startActivityForResult(intent1, ConstantInterface.JUMP_campaign_type);
				}else if(typeId==2){
					startActivityForResult(intent1, ConstantInterface.JUMP_resumption_type);
				}
				setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
				break;
			case R.id.linear_organization:
				// The current department goes out as a list of one item, or an empty list if none
				// is chosen; the result comes back as a list too.
				ArrayList<GetDepartListRetInfo.DepartItemInfo> lists=new ArrayList<>();
				if(currDepart!=null){
					lists.add(currDepart);
				}
				doStartActivityForResult(ConditionActivity.this,PartSelectListActivity.class, ConstantInterface.JUMP_selection_single, "REQUEST", lists);
				break;
			case R.id.btn_ok:
				// Dates must be both set or both unset. For example, a start date with no end
				// shows condition_end_time_hint2 and stays on the screen. When both are empty, the
				// check passes and they are returned empty.
				if((!TextUtils.isEmpty(startTime)) && (TextUtils.isEmpty(endTime))){
					CommonUtils.showToast(ConditionActivity.this, getResources().getString(R.string.condition_end_time_hint2), Toast.LENGTH_SHORT);
					return;
				}else if((TextUtils.isEmpty(startTime)) && (!TextUtils.isEmpty(endTime))){
					CommonUtils.showToast(ConditionActivity.this, getResources().getString(R.string.condition_end_time_hint2), Toast.LENGTH_SHORT);
					return;
				}else if((!TextUtils.isEmpty(startTime)) && (!TextUtils.isEmpty(endTime))){
					// Any result other than -1 from compare_date2 is rejected with
					// condition_end_time_hint.
					int dateInt = DateCalculate.compare_date2(startTime,endTime);
					if(dateInt!=-1){
						CommonUtils.showToast(ConditionActivity.this, getResources().getString(R.string.condition_end_time_hint), Toast.LENGTH_SHORT);
						return;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				intent.putExtra("REQUEST",currType);
				// The department goes out only for typeId 1, the only mode that shows the
				// organization row.
				if(typeId==1){
					intent.putExtra("PARAM", currDepart);
				}
				ConditionActivity.this.setResult(RESULT_OK, intent);
				ConditionActivity.this.doFinish();
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled child screens leave the earlier choice in place.
		if(resultCode==RESULT_OK){
			if(requestCode==ConstantInterface.JUMP_campaign_type){
				// Both type request codes read the category from the REQUEST extra the same way; a
				// null extra would fail at getName.
				currType=(GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
				txt_type.setText(currType.getName());
			}else if(requestCode==ConstantInterface.JUMP_resumption_type){
				currType=(GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
				txt_type.setText(currType.getName());
			}else if(requestCode==ConstantInterface.JUMP_selection_single){
				ArrayList<GetDepartListRetInfo.DepartItemInfo> lists=(ArrayList<GetDepartListRetInfo.DepartItemInfo>) data.getSerializableExtra("REQUEST");
				// Only the first department is used; an empty returned list makes get(0) throw
				// IndexOutOfBoundsException.
				currDepart=lists.get(0);
				txt_organization.setText(currDepart.getDepartname());
			}
		}
	}
	
}
