/*
 * Shows a fixed menu of statistics titles from the platform_statistics_optional_array resource and
 * opens the matching statistics screen when one is tapped. initView reads the array, copies it
 * into titleList through getTitleArray and gives that list to the adapter. The click listener uses
 * the tapped position both to pick the target activity and to look up the title it forwards as
 * "PUSH_MESSAGE".
 */
package com.cyvadex.lnppc.activity.platform.statistics;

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

public class PlatformStatisticsOptionalActivity extends BaseActivity {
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
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LiaisonTypeAdapter adapter;
    /**
     * Positions 0 and 2 open PlatformStatisticsCategoryActivity with the position as its "REQUEST"
     * category. Entry 2 therefore reaches the fragment with category 2, which uses the deletion
     * statistics call. Position 1 opens PlatformStatisticsUnitActivity with only the title, and
     * any other position does nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        SingleButton.ondelay(view);
        switch (position) {
            case 0:
            case 2:
                doStartActivity(this, PlatformStatisticsCategoryActivity.class, "PUSH_MESSAGE", this.titleList.get(position), "REQUEST", position);
                break;
            case 1:
                doStartActivity(this, PlatformStatisticsUnitActivity.class, "PUSH_MESSAGE", this.titleList.get(position));
                break;
        }
    };
    private String[] titleArray;
    /**
     * Filled by getTitleArray in initView and indexed by the tapped position, so its order must
     * match the array resource's order.
     */
    private List<String> titleList;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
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
        // Must be read before getTitleArray runs, because that method iterates titleArray.
        titleArray = getResources().getStringArray(R.array.platform_statistics_optional_array);
        adapter.replaceData(getTitleArray());
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Builds a new list on every call, stores it in titleList for the click listener, and returns
     * the same object to the caller.
     */
    private List<String> getTitleArray() {
        titleList = new ArrayList<>();
        for (String title : titleArray) {
            titleList.add(title);
        }
        return titleList;
    }
}
