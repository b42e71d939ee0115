/*
 * Two-level picker: a left list of organizers and a right RecyclerView of the chosen organizer's
 * children, in a full-width popup. Tapping an organizer with children marks it in the left adapter
 * and shows its children on the right. Tapping one without children, or tapping a child, reports
 * the pair to the listener and dismisses. setData seeds both lists from a previous choice.
 * currOrganizers is shared state: the child-click handler reads it to know which parent the tapped
 * child belongs to.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.view.listview.ListViewAdaptWidth2;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalSecondLevelTypeListAdpater;
import com.cyvadex.lnppc.adapter.proposal.ProposalSecondTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProposalSecondLevelTypePopup extends PopupWindow {
    private View mContentView;
    private LayoutInflater inflater;

    private ListViewAdaptWidth2 my_listview;
    private ProposalSecondLevelTypeListAdpater adpater;
    private RecyclerView recyclerView;
    private List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> organizersList;

    private ProposalSecondTypeListAdapter typeListAdapter;//次级列表适配器

    private OnProposalLevelTypeListListener mListener;
    private GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo currOrganizers;
    private GetProposalReportOrganizersRetInfo.OrganizersInfo currSecondInfo;

    @SuppressLint("WrongConstant")
    public ProposalSecondLevelTypePopup(Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_proposal_second_level_type, null);

        my_listview = (ListViewAdaptWidth2) mContentView.findViewById(R.id.my_listview);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        organizersList = new ArrayList<>();
        adpater = new ProposalSecondLevelTypeListAdpater(context, organizersList);
        // Reads organizersList and typeListAdapter when the tap happens, so it sees the list from
        // the latest setData and the adapter created further down in this constructor.
        my_listview.setOnItemClickListener((parent, view, position, id) -> {
            currOrganizers = organizersList.get(position);
            if (currOrganizers.getChildren().size() > 0) {
                adpater.setData(organizersList, currOrganizers.getId());
                typeListAdapter.replaceData(currOrganizers.getChildren());
            } else {
                if (mListener != null) {
                    mListener.onSelected(currOrganizers, null);
                    dismiss();
                }
            }
        });
        my_listview.setAdapter(adpater);

        typeListAdapter = new ProposalSecondTypeListAdapter();
        // Uses currOrganizers, set by the last organizer tap or by setData, and indexes its
        // children with the row position.
        typeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (mListener != null) {
                    mListener.onSelected(currOrganizers, currOrganizers.getChildren().get(i));
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(typeListAdapter);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height comes from a dimension resource, converted to pixels.
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.size_820));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        setOutsideTouchable(false);
    }

    /**
     * type1 and type2 are the previous selection, and either may be null. When type1 is null, the
     * first organizer's children are shown, so list must then be non-empty. firstId is not taken
     * from that fallback, so the left adapter gets no id for it.
     */
    public void setData(List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> list,
                        GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo type1,
                        GetProposalReportOrganizersRetInfo.OrganizersInfo type2) {
        this.organizersList = list;
        this.currOrganizers = type1;
        this.currSecondInfo = type2;

        String firstId = "";
        String secondId = "";
        if (currOrganizers != null) {
            firstId = currOrganizers.getId();
        } else {
            currOrganizers = organizersList.get(0);
        }
        adpater.setData(organizersList, firstId);
        if (currSecondInfo != null) {
            secondId = currSecondInfo.getId();
        }
        // The child list is refreshed with secondId, so the adapter receives the earlier
        // second-level choice.
        typeListAdapter.replaceData(currOrganizers.getChildren(), secondId);
    }

    public void setOnProposalLevelTypeListListener(OnProposalLevelTypeListListener listListener) {
        this.mListener = listListener;
    }

    public interface OnProposalLevelTypeListListener {
        void onSelected(GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo specialtyVoList,
                        GetProposalReportOrganizersRetInfo.OrganizersInfo periodidItemInfo);
    }
}
