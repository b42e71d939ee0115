/*
 * Lists sessions (period items) in a full-width popup and reports the tapped one. setData stores
 * the list and the current id and passes both to ProposalSessionListAdapter. A tap fetches the
 * item at that position from the stored list, hands it to the listener and dismisses.
 */
package com.cyvadex.lnppc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalSessionListAdapter;

import java.util.List;

public class ProposalSessionPopup extends PopupWindow {
    private View mContentView;
    private LayoutInflater inflater;

    private RecyclerView recyclerView;

    private ProposalSessionListAdapter adapter;//列表适配器
    private OnProposalSessionListListener mListener;

    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;//会期列表
    /**
     * Kept only to be passed to the adapter alongside the list.
     */
    private String selectId;

    @SuppressLint("WrongConstant")
    public ProposalSessionPopup(Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_proposal_session_choise, null);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProposalSessionListAdapter();
        recyclerView.setAdapter(adapter);
        // periodidList starts null, so setData must have supplied the list before a row tap
        // reaches this lookup.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidItemInfo = periodidList.get(i);
            // Without a listener, a tap neither reports nor dismisses.
            if (mListener != null) {
                mListener.onSelected(periodidItemInfo);
                dismiss();
            }
        });

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        setOutsideTouchable(false);
    }

    /**
     * Stores the reference to itemInfos, so click positions map into the same list the adapter was
     * given.
     */
    public void setData(List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> itemInfos, String curruntPeriodid) {
        this.selectId = curruntPeriodid;
        this.periodidList = itemInfos;
        adapter.replaceData(this.periodidList, this.selectId);
    }

    public void setOnProposalSessionListListener(OnProposalSessionListListener listListener) {
        this.mListener = listListener;
    }

    public interface OnProposalSessionListListener {
        void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidItemInfo);
    }
}
