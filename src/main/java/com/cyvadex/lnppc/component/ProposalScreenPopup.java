/*
 * Presents a titled list of period items in a popup half the screen tall, with a close icon.
 * setData sets the title and hands both the list and the selected id to ProposalScreenListAdapter.
 * A row tap looks up the item at that position in the same list and passes it to the listener. The
 * popup stays open after a selection; here only the close icon dismisses it.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalScreenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProposalScreenPopup extends PopupWindow {
    private View mContentView;
    private LayoutInflater inflater;

    private TextView txt_title;
    private ImageView img_close;
    private RecyclerView recyclerView;

    private ProposalScreenListAdapter adapter;//列表适配器
    private OnProposalScreenListListener mListener;
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;

    @SuppressLint("WrongConstant")
    public ProposalScreenPopup(final Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_proposal_screen_choise, null);

        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);

        img_close = (ImageView) mContentView.findViewById(R.id.img_close);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchList = new ArrayList<>();
        adapter = new ProposalScreenListAdapter();
        recyclerView.setAdapter(adapter);
        // Indexes searchList with the adapter position, so the list given to setData must be the
        // one the adapter displays; setData ensures this by passing the same reference to both.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (mListener != null) {
                mListener.onSelected(searchList.get(i));
            }
        });

        img_close.setOnClickListener(view -> {
            dismiss();
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Half the display height in pixels, e.g. a display 1920 pixels tall gives 960.
        int height = wm.getDefaultDisplay().getHeight() / 2;

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // Only the later ADJUST_RESIZE call takes effect, since each call replaces the stored
        // mode.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        // Outside touches do not dismiss; the close icon is the way out.
        setOutsideTouchable(false);
    }

    /**
     * selectId goes to the adapter together with the list; the stored reference is what later row
     * taps index into.
     */
    public void setData(String title, List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList, String selectId) {
        txt_title.setText(title);
        this.searchList = searchList;
        adapter.replaceData(this.searchList, selectId);
    }

    public void setOnProposalScreenListListener(OnProposalScreenListListener listListener) {
        this.mListener = listListener;
    }

    public interface OnProposalScreenListListener {
        void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidItemInfo);
    }
}
