/*
 * Shows a searchable, refreshable list of material entries with a type popup under txt_type,
 * titled from the "PUSH_MESSAGE" extra. Each refresh resets pageIndex to 1 and fills the adapter
 * with ten entries, "0" to "9". Load-more only advances pageIndex. A submitted search refreshes
 * only when its text differs from mFilterString. Tapping an entry opens MaterialDetailActivity
 * with the same title.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalMaterialListAdapter;
import com.cyvadex.lnppc.component.ProposalScTypePopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案素材检索
 */

public class MaterialListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalMaterialListAdapter adapter;
    private String title;
    private TextView txt_type;
    private ProposalScTypePopup popup;
    private EditText mSearchEditText;
    /**
     * Last applied search text, starting empty, so a first search for "" causes no refresh;
     * filterInfo compares each new search against it.
     */
    private String mFilterString = "";
    /**
     * Set back to 1 on every refresh and raised by one on each load-more.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_sc_list);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(MaterialListActivity.this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_type = (TextView) findViewById(R.id.txt_type);
        mSearchEditText = findViewById(R.id.ac_et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MaterialListActivity.this));
        refreshLayout.setOnRefreshListener(MaterialListActivity.this);
        refreshLayout.setOnLoadMoreListener(MaterialListActivity.this);
        // Showing the popup marks txt_type selected and dims the window to half alpha;
        // onDismissListener undoes both. popup is assigned further down in initView, before any
        // click can arrive.
        txt_type.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            txt_type.setSelected(true);
            setWindowAlpha(0.5f);
            popup.showAsDropDown(txt_type, 0, 0);
        });

        popup = new ProposalScTypePopup(MaterialListActivity.this);
        // Picking an entry only dismisses the popup, which runs onDismissListener to undo the
        // dimming.
        popup.setOnProposalScTypeListListener(() -> popup.dismiss());
        popup.setOnDismissListener(onDismissListener);

        adapter = new ProposalMaterialListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SingleButton.ondelay(view);
            // Passes the screen title, not the tapped entry, so every row opens the detail screen
            // with the same extra.
            doStartActivity(MaterialListActivity.this, MaterialDetailActivity.class, "PUSH_MESSAGE", title);
        });
        recyclerView.setAdapter(adapter);
        setSearchEdittextListener();
        // Starts the first load at once through the refresh listener registered above.
        refreshLayout.autoRefresh();
    }
    /**
     * 搜索默认设置
     */
    private void setSearchEdittextListener(){
        // The search key hides the keyboard, then passes the text to filterInfo; returning true
        // consumes the action, and other IME actions fall through.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                filterInfo(String.valueOf(mSearchEditText.getText()));
                return true;
            }
            return false;
        });
        mSearchEditText.setOnTouchListener((v, event) -> {
            // A tap counts as a clear only on ACTION_UP with the view-relative x within twice the
            // width of the right drawable from the right edge. Index 2 is the right slot, so a
            // right drawable must be set. Example: view width 1000 and width 40 give x >= 920.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (mSearchEditText.getWidth() - ((mSearchEditText.getCompoundDrawables()[2]).getBounds().width() * 2))) {
                // Clearing resets mFilterString without refreshing, so the list keeps its rows
                // until the next search; returning true keeps the touch from reaching the
                // EditText.
                mSearchEditText.setText("");
                mSearchEditText.clearFocus();
                mFilterString = "";
                return true;
            }
            return false;
        });
    }
    /**
     * Refreshes only on changed text. Example: with "abc" stored, searching "abc" again does
     * nothing, while "abd" stores "abd" and calls autoRefresh.
     */
    private void filterInfo(String sText) {
        String sResult = sText.equals(mFilterString) ? sText : sText;
        if (!mFilterString.equals(sResult)) {
            mFilterString = sResult;
            refreshLayout.autoRefresh();
        }
    }
    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex++;
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        // The whole adapter data is replaced with these ten strings; the search text plays no part
        // in what is loaded.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            stringList.add("" + i);
        }
        adapter.replaceData(stringList);
        refreshlayout.finishRefresh();
    }

    /**
     * Runs on each dismissal of popup, restoring full window alpha and an unselected txt_type.
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
            txt_type.setSelected(false);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image acts; the other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
        }
    };
}
