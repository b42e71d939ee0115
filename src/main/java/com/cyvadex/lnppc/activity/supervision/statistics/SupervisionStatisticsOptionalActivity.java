/*
 * Lists statistics types read from a string array resource and opens the matching screen on tap.
 * Positions 0 and 2 open SupervisionStatisticsCategoryActivity with the tapped title and with the
 * position as its "REQUEST" category. Position 1 opens SupervisionStatisticsUnitActivity with the
 * title only, and any other position does nothing.
 */
package com.cyvadex.lnppc.activity.supervision.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.LiaisonTypeAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 监督提案  -  可选统计类型
 */
public class SupervisionStatisticsOptionalActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonTypeAdapter adapter;   // adapter
    private String[] titleArray;
    /**
     * Kept as a field so the click handler can look up the tapped title by position.
     */
    private List<String> titleList;
    private String title;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiaisonTypeAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        // The order of the array defines the positions handled in the click listener, so
        // reordering the resource changes which screen each entry opens.
        titleArray = getResources().getStringArray(R.array.supervision_statistics_optional_array);
        adapter.replaceData(getTitleArray());
    }

    private List<String> getTitleArray() {
        // A new list is built on each call, and the field is reassigned to the list the adapter
        // receives.
        titleList = new ArrayList<>();
        for (String item : titleArray) {
            titleList.add(item);
        }
        return titleList;
    }


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        SingleButton.ondelay(view);
        // The position doubles as the category. Position 2 leads the fragment to the deletion
        // statistics call, and position 0 leads it to the category call.
        switch (position) {
            case 0:
            case 2:
                doStartActivity(this, SupervisionStatisticsCategoryActivity.class, "PUSH_MESSAGE", titleList.get(position), "REQUEST", position);
                break;
            case 1:     // 职能部门
                // The department screen gets only the title; no category is passed.
                doStartActivity(this, SupervisionStatisticsUnitActivity.class, "PUSH_MESSAGE", titleList.get(position));
                break;
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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
        public void onLeftImgClicked() {
            // The back arrow closes the list; the other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
