/*
 * Shows one bill's detail inside a paged fragment, loading it only once the page is both created
 * and visible to the user. setTabData must supply the current tab and proposal first, because the
 * background step reads both to build request 5007. getProposalDetail shows a progress dialog and
 * starts the request; doInBackground builds the query, and onSuccess fills the text fields and
 * renders the bill's HTML body in the WebView. The isFirstLoad flag is shared by onCreateView,
 * onViewCreated, setUserVisibleHint and onDestroyView so that each created view fetches at most
 * once. Tapping the submitter's name opens the dialer, and the header row shows or hides the
 * detail block.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

public class BillDetailFragment extends BaseFragment
{
    /************************************** data *****************************************/

	/**
	 * 提案详情页面
	 */

	/** root view **/
	private View rootView;
	/** 请求服务 **/
	private LnppcAction action;
	/** 是否第一次加载 **/
	private boolean isFirstLoad = false;


	/**列表上一次选中项数据**/
	private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
	/**
	 * Set only through setTabData and read in doInBackground for the record id, so it has to be
	 * assigned before the first request runs.
	 */
	private GetProposalListRetInfo.ProposalItemInfo currProposal;
	/**
	 * Holds the data from the last successful response; it stays null until then, so the click
	 * handler checks it before dialing.
	 */
	private GetBillDetailRetInfo.BillInfo billInfo;
	/**加载网页**/
	private WebView my_webView;
    /************************************** UI *****************************************/

	private RelativeLayout linear_more;
	private TextView txt_more;
	private LinearLayout linear_detail;

	private TextView txt_id;
	private TextView txt_time;
	private TextView txt_delegation;
	private TextView txt_name;
	private TextView txt_cppcc;
	private TextView txt_data;
	private TextView txt_public;
	private TextView txt_reason;
	private TextView txt_seconder;
	private TextView txt_title;

    /************************************** 生命周期 *****************************************/

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // isFirstLoad is set to true on every view creation, so a view rebuilt after onDestroyView
        // will fetch again once it is visible.
        rootView = inflater.inflate(R.layout.activity_bill_detail_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		linear_more = (RelativeLayout) rootView.findViewById(R.id.linear_more);
		txt_more = (TextView) rootView.findViewById(R.id.txt_more);
		linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);

		txt_id = (TextView) rootView.findViewById(R.id.txt_id);
		txt_time = (TextView) rootView.findViewById(R.id.txt_time);
		txt_delegation = (TextView) rootView.findViewById(R.id.txt_delegation);
		txt_name = (TextView) rootView.findViewById(R.id.txt_name);
		txt_cppcc = (TextView) rootView.findViewById(R.id.txt_cppcc);
		txt_data = (TextView) rootView.findViewById(R.id.txt_data);
		txt_public = (TextView) rootView.findViewById(R.id.txt_public);
		txt_reason = (TextView) rootView.findViewById(R.id.txt_reason);
		txt_seconder = (TextView) rootView.findViewById(R.id.txt_seconder);
		txt_title = (TextView) rootView.findViewById(R.id.txt_title);
		//加载网页
		my_webView = (WebView) rootView.findViewById(R.id.my_webView);
		// JavaScript is enabled and the page is laid out as a single column with overview mode, so
		// the server's HTML fits the view width. Zoom is allowed, but both zoom control styles
		// stay hidden.
		WebSettings webSettings = my_webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportZoom(true);//支持缩放
		webSettings.setBuiltInZoomControls(false);//不使用内置的缩放控件
		webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setNeedInitialFocus(false);
		webSettings.setSaveFormData(false);//设置webview是否保存表单数据

		action = new LnppcAction(mActivity.get());

		linear_more.setOnClickListener(myOnClickListener);
		txt_name.setOnClickListener(myOnClickListener);

		// Each new view starts with the detail block expanded, the header unselected and the
		// proposal_detail_more2 label, matching the else branch of the click toggle.
		linear_detail.setVisibility(View.VISIBLE);
		linear_more.setSelected(false);
		txt_more.setText(R.string.proposal_detail_more2);
		// setUserVisibleHint can run before the view exists while isFirstLoad is still false, and
		// then it loads nothing. This check covers a page that is already visible when its view is
		// created.
		if(getUserVisibleHint())
		{
			getProposalDetail();
			isFirstLoad = false;
		}
	}

	/**
	 * 监听点击事件
	 **/
	View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SingleButton.ondelay(v);
			switch (v.getId()) {
				case R.id.linear_more://详情
					// Visible→GONE sets the header selected with the proposal_detail_more label;
					// any other state returns to VISIBLE, unselected and proposal_detail_more2.
					if (linear_detail.getVisibility() == View.VISIBLE) {
						linear_detail.setVisibility(View.GONE);
						linear_more.setSelected(true);
						txt_more.setText(R.string.proposal_detail_more);
					}else{
						linear_detail.setVisibility(View.VISIBLE);
						linear_more.setSelected(false);
						txt_more.setText(R.string.proposal_detail_more2);
					}
					break;
				case R.id.txt_name://打电话
					// Taps made before a response arrives, or on a bill without a header user, do
					// nothing.
					if (billInfo != null && billInfo.getHeaderuser() != null) {
						call(billInfo.getHeaderuser().getMobile());
					}
					break;
			}
		}
	};

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The request runs only after a view has been created and the page becomes visible. The
        // flag is then cleared, so swiping back to the page does not fetch again.
        if (isFirstLoad && isVisibleToUser) {
        	getProposalDetail();
            isFirstLoad = false;
        }
    }

    /**
     * 外部调用，设置节点信息
     *
     * @param tab
     * @param proposal
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo tab, GetProposalListRetInfo.ProposalItemInfo proposal) {
        // Only stores the references; no request starts here.
        currTab = tab;
        currProposal = proposal;
    }


	/** 服务调用 begin **/
	@Override
	protected void initMessageHandler() {

	}

	@Override
	public Object doInBackground(final int requestCode, String id) throws HttpException {
		// 5007 is the only code handled; any other code returns null, which onSuccess ignores.
		switch (requestCode) {
			case 5007:
				GetProposalDetailInfo proposalInfo = new GetProposalDetailInfo();
				proposalInfo.setUserData(eaApp.getCurUser());
				proposalInfo.setInfoid(currProposal.getId());
				return action.getMotionDeatils(proposalInfo, currTab.getFuncname());
		}
		return null;
	}

	@Override
	public void onSuccess(final int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result == null) return;
		switch (requestCode) {
			case 5007:
				GetBillDetailRetInfo _proposalDetailRetInfo = (GetBillDetailRetInfo) result;
				// On success the dialog is dismissed with an empty message; on failure the
				// server's message is passed to the dismissal instead.
				if (_proposalDetailRetInfo.isSucc()) {
					mActivity.get().dismissProgressDialog("");
					billInfo = _proposalDetailRetInfo.getData();

					txt_id.setText(billInfo.getNumber()); // 编号
					txt_time.setText(billInfo.getPeriod());//提交届次
					// Without a header user, the delegation and name fields keep their previous
					// text.
					if(billInfo.getHeaderuser()!=null) {
						txt_delegation.setText(billInfo.getHeaderuser().getDepartname());
						//提交人  电话
						txt_name.setText(billInfo.getHeaderuser().getRealname() + "(" + billInfo.getHeaderuser().getMobile() + ")");
					}
					txt_cppcc.setText(billInfo.getSpecialcommittee());//专门委员会
					txt_data.setText(billInfo.getCreatetime());//提交日期
					txt_public.setText(billInfo.getOpenextent());//公布情况
					// Only open-extent code "2" reveals the reason field. This code never hides it
					// again.
					if ("2".equals(billInfo.getOpenextentcode())) {
						txt_reason.setVisibility(View.VISIBLE);//不予公示原因
						txt_reason.setText(billInfo.getPrivatereason());
					}
					txt_seconder.setText(billInfo.getResolutioner());
					txt_title.setText(billInfo.getTitle());//标题
					// The HTML is loaded inline with a null base URL, so its relative links have
					// no base to resolve against.
					my_webView.loadDataWithBaseURL(null, billInfo.getContent(), "text/html", "UTF-8", null);
				}else{
					mActivity.get().dismissProgressDialog(_proposalDetailRetInfo.getMsg());
				}
				break;
		}
	}

	@Override
	public void onStateChanged(Message msg) {
	}

    /**************************************
     * private methods
     *****************************************/
    /**
     * 获取动议详情
     */
    private void getProposalDetail() {
		// The dialog shown here is dismissed in onSuccess for code 5007.
		mActivity.get().showProgressDialog("");
		request(5007, true);
    }
	/**
	 * 拨打电话
	 * @param mobile
	 */
	private void call(String mobile){
		// A null or empty number shows a toast instead. ACTION_DIAL only opens the dialer with the
		// number filled in and does not place the call.
		if(!TextUtils.isEmpty(mobile)) {
			Uri uri = Uri.parse("tel:" + mobile);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else{
			CommonUtils.showToast(mActivity.get(),"拨打失败，手机号码格式有误",Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the flag while there is no view keeps setUserVisibleHint from calling
		// getProposalDetail; onCreateView sets it true again.
		isFirstLoad = false;
	}

}
