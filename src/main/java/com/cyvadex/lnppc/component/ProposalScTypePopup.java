/*
 * Builds a content-sized popup around a list backed by ProposalScTypeListAdpater and forwards any
 * row tap to the registered listener. The listener is told only that a row was chosen: no position
 * or item is passed, and the popup does not dismiss itself.
 */
package com.cyvadex.lnppc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvadex.commonlibrary.view.listview.ListViewAdaptWidth;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalScTypeListAdpater;

public class ProposalScTypePopup extends PopupWindow {
    private View mContentView;
    private LayoutInflater inflater;

    private ListViewAdaptWidth myListView;
    private ProposalScTypeListAdpater adpater;
    private OnProposalScTypeListListener mListener;

    @SuppressLint("WrongConstant")
    public ProposalScTypePopup(Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_proposal_sc_type, null);

        myListView = (ListViewAdaptWidth) mContentView.findViewById(R.id.my_listview);
        adpater = new ProposalScTypeListAdpater(context);
        // Does nothing when no listener is registered; with one, every row triggers the same
        // onSelected call.
        myListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onSelected();
            }
        });
        myListView.setAdapter(adpater);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // setSoftInputMode stores a single mode, so the next call replaces this one and only
        // ADJUST_RESIZE takes effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        // With outside touches disabled, the popup closes only when dismiss is called on it.
        setOutsideTouchable(false);
    }

    public void setOnProposalScTypeListListener(OnProposalScTypeListListener listListener) {
        this.mListener = listListener;
    }

    public interface OnProposalScTypeListListener {
        void onSelected();
    }
}
