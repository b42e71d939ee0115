/*
 * Shows a read-only list of the participants of one record, which arrives as the "REQUEST" extra.
 * No network request is made and no refresh listener is set. The only active top-bar button is
 * back, which finishes the screen.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.ResumptionPersonalAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ResumptionPersonalActivity extends BaseActivity {
    private GetRecordSingleRetInfo.RecordSingleInfo resumptionDetail;
    private ResumptionPersonalAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The extra is required, because getParticipants is later called on it without a null
        // check.
        resumptionDetail = (GetRecordSingleRetInfo.RecordSingleInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_add_personal2);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Looked up from the layout, but this screen attaches no refresh or load-more listener to
        // it.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResumptionPersonalAdapter();
        recyclerView.setAdapter(adapter);
        // The whole participant list is shown at once; there is no paging.
        adapter.replaceData(resumptionDetail.getParticipants());
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

}
