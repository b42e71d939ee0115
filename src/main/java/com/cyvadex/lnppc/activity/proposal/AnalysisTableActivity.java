/*
 * Shows a statistics result as a scrollable grid. initView reads the raw JSON response from the
 * "json" extra and the model info from the "PUSH_MESSAGE" extra. generateTestData parses the JSON
 * and fills the adapter with a corner title, one header per row, one header per column name, and a
 * row-by-column matrix of cells. Only then is the adapter attached to the panel.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsUserRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计分析 - 表格
 *
 */
public class AnalysisTableActivity extends BaseActivity {
    private ScrollablePanel scrollablePanel;
    private AnalysisTableAdapter scrollablePanelAdapter;
    private String json;
    private GetIndexModelListRetInfo.IndexModelInfo modelInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_statistics_table);
        initView();
    }

    private void initView() {
        json = getIntent().getStringExtra("json");
        // Both extras must be present: modelInfo is used at once for the title, and json must
        // parse into a response with data.
        modelInfo = (GetIndexModelListRetInfo.IndexModelInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(modelInfo.getName());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        scrollablePanel=findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter=new AnalysisTableAdapter(this);
        // The adapter is filled before it is attached with setPanelAdapter.
        generateTestData();

        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }
    private void generateTestData(){
        GetStatisticsUserRetInfo statisticsUserRetInfo = JsonMananger.jsonToBean(json, GetStatisticsUserRetInfo.class);
        // Only the advice_jyfx model gets the 统计项目 corner title; every other key shows 承办单位.
        if("advice_jyfx".equals(modelInfo.getKey())){
            scrollablePanelAdapter.setTitle("统计项目");
        } else {
            scrollablePanelAdapter.setTitle("承办单位");
        }
        String[] columns = statisticsUserRetInfo.getData().getColumns();
        List<GetStatisticsUserRetInfo.StatisticsUserRowInfo> rowInfos = statisticsUserRetInfo.getData().getRows();
        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        RowTitleInfo rowTitleInfo;
        for(int i = 0; i < rowInfos.size(); i++){
            rowTitleInfo = new RowTitleInfo();
            // Each row header takes the row's id and its object text as the name.
            rowTitleInfo.setRowId(rowInfos.get(i).getId());
            rowTitleInfo.setRowName(rowInfos.get(i).getObject());
            rowTitleInfoList.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnInfoList=new ArrayList<>();
        ColumnTitleInfo columnInfo;
        for(int i = 0; i < columns.length; i++){
            columnInfo = new ColumnTitleInfo();
            // Column ids are positional; the third column is "Column:2".
            columnInfo.setColumnId("Column:" + i);
            columnInfo.setColumnName(columns[i]);
            columnInfoList.add(columnInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnInfoList);
        List<List<TableDataInfo>> tableDatas=new ArrayList<>();
        // Cells are stored row by row: row i holds one cell per column, taken by position from
        // that row's valuelist. Every valuelist therefore needs at least columns.length entries,
        // or indexing fails. Each id combines both indices; row 1, column 3 gives
        // "columns:3;rows:1".
        for(int i = 0; i < rowInfos.size(); i++){
            List<TableDataInfo> itemList=new ArrayList<>();
            TableDataInfo item;
            for(int j = 0; j < columns.length; j++){
                item=new TableDataInfo();
                item.setDataId("columns:"+j+";rows:"+i);
                item.setDataName(rowInfos.get(i).getValuelist()[j]);
                itemList.add(item);
            }
            tableDatas.add(itemList);
        }
        scrollablePanelAdapter.setTableDataList(tableDatas);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            // Only the left image button acts; it closes the screen.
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

    @Override
    protected void initMessageHandler() {

    }
}
