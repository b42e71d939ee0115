/*
 * Lists the analysis or statistics entries for one index model and opens the screen for the tapped
 * entry. The model arrives as a serializable "PUSH_MESSAGE" extra. Its name becomes the title, and
 * its key picks a string-array resource that fills both the list and titleArray. Tapping a row
 * switches on the same key and then on the row position to start a target activity. The row's
 * title is passed under "PUSH_MESSAGE", and for some targets an int is added under "PARAM" or
 * "REQUEST". List positions therefore have to stay in step with the order of entries in each array
 * resource.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.LiaisonTypeAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选分析项
 */
public class AnalyticalOptionalActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonTypeAdapter adapter;
    private GetIndexModelListRetInfo.IndexModelInfo modelInfo;
    /**
     * Holds the array chosen in initView. The click handler indexes it with the tapped position to
     * get the title it passes on.
     */
    private String[] titleArray;
    private List<String> titleList;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {

        // The rest of initView reads modelInfo's name and key, so the extra must hold an
        // IndexModelInfo.
        modelInfo = (GetIndexModelListRetInfo.IndexModelInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(modelInfo.getName());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiaisonTypeAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        // Only the keys "advice_jyfx" and "advice_jytj" choose an array here. The click handler
        // switches on the same two keys.
        switch (modelInfo.getKey()) {
            case "advice_jyfx":
                titleArray = getResources().getStringArray(R.array.proposal_analytical_array);
                break;
            case "advice_jytj":
                titleArray = getResources().getStringArray(R.array.proposal_statistics_array);
                break;
        }

        // The adapter receives a list copy of titleArray, so list position n shows titleArray[n].
        adapter.replaceData(getTitleArray());

    }

    /**
     * Copies titleArray element by element into a new ArrayList, replacing titleList on each call.
     */
    private List<String> getTitleArray() {
        titleList = new ArrayList<>();
        for (String title : titleArray) {
            titleList.add(title);
        }
        return titleList;
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            switch (modelInfo.getKey()) {
                case "advice_jyfx":
                    // Positions 0 to 8 map to the targets below. AnalysisHotWordActivity is reused
                    // with PARAM 1, 2, 3 and 0 at positions 1, 3, 4 and 7.
                    // AnalysisDelegateActivity gets REQUEST 0 at position 2 and REQUEST 1 at
                    // position 5.
                    switch (position) {
                        case 0:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisYearActivity.class, "PUSH_MESSAGE",
                                    titleArray[position]);
                            break;
                        case 1:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisHotWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 1);
                            break;
                        case 2:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisDelegateActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "REQUEST", 0);
                            break;
                        case 3:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisHotWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 2);
                            break;
                        case 4:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisHotWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 3);
                            break;
                        case 5:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisDelegateActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "REQUEST", 1);
                            break;
                        case 6:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisSecondThemeWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 0);
                            break;
                        case 7:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisHotWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 0);
                            break;
                        case 8:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisUndertakeActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 0);
                            break;
                    }
                    break;
                case "advice_jytj":
                    // Positions 0 to 4 map to the targets below. Screens shared with the other key
                    // receive different ints: AnalysisUndertakeActivity gets PARAM 1 here but 0 at
                    // position 8 above, and AnalysisSecondThemeWordActivity gets PARAM 1 here but
                    // 0 at position 6 above. A tap on any position without a case starts nothing.
                    switch (position) {

                        case 0:
                            doStartActivity(AnalyticalOptionalActivity.this, StatisticsDelegateActivity.class, "PUSH_MESSAGE",
                                    titleArray[position]);
                            break;
                        case 1:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisUndertakeActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 1);
                            break;
                        case 2:
                            doStartActivity(AnalyticalOptionalActivity.this, StatisticsHandleActivity.class, "PUSH_MESSAGE",
                                    titleArray[position]);
                            break;
                        case 3:
                            doStartActivity(AnalyticalOptionalActivity.this, StatisticsCommitteeActivity.class, "PUSH_MESSAGE",
                                    titleArray[position]);
                            break;
                        case 4:
                            doStartActivity(AnalyticalOptionalActivity.this, AnalysisSecondThemeWordActivity.class, "PUSH_MESSAGE",
                                    titleArray[position], "PARAM", 1);
                            break;

                    }
                    break;
            }
        }
    };

    /**
     * Only the left image does anything: it finishes the screen. The other callbacks are empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
