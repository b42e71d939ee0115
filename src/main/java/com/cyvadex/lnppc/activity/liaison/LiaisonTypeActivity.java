/*
 * Shows a fixed menu of titles, picked by the string flag in the "REQUEST" extra, and opens a
 * different screen for each tapped row. initView picks a string array for the flag (for
 * statistics, also by user type and department) and hands its rows to the adapter. On a tap, the
 * click listener maps the flag to a small number and the row position to a target activity. No
 * network call is made here.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.LiaisonTypeAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName LiaisonTypeActivity
 * @Description //联络委员类型
 */
public class LiaisonTypeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonTypeAdapter adapter;

    //liaison_cwh  常委会组成人员
    //liaison_slxx
    //liaison_tjfx 统计分析
    //liaison_dbllz 代表联络站
    private String flag;
    /**
     * Only the four known flags assign this array; the row order in each array must match the
     * position checks in onItemClick.
     */
    private String[] titleArray;
    /**
     * Kept as a field because the liaison-station rows pass their own title text to the next
     * screen.
     */
    private List<String> titleList;
    private String title;
    /**
     * Passed on unchanged to LiaisonGroupUserListActivity for the committee-member rows.
     */
    private boolean isMeeting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        flag = getIntent().getStringExtra("REQUEST");
        title = getIntent().getStringExtra("title");
        isMeeting = getIntent().getBooleanExtra("isMeeting", false);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each flag picks one resource array, and onItemClick switches on the same flag to choose
        // targets.
        switch (flag) {
            case "liaison_cwh":
                //常委会组成人员
                titleArray = getResources().getStringArray(R.array.common_cwh_array);
                break;
            case "liaison_slxx":
                titleArray = getResources().getStringArray(R.array.common_slxx_array);
                break;
            case "liaison_tjfx":
                // Admins (user type 4) get one of two arrays, depending on whether their parent
                // department equals WebMethodUtil.DEPART_LIAONING; all other users get the user
                // array, whose rows all open the same screen.
                if (eaApp.getCurUser().getUserType() == 4) {
                    //委员管理员统计分析
                    if (WebMethodUtil.DEPART_LIAONING.equals(eaApp.getCurUser().getPdepartid())) {
                        titleArray = getResources().getStringArray(R.array.admin_tjfx_array);
                    } else {
                        titleArray = getResources().getStringArray(R.array.admin_tjfx_array2);
                    }
                } else {
                    //委员统计分析
                    titleArray = getResources().getStringArray(R.array.user_tjfx_array);
                }
                break;
            case "liaison_dbllz":
                //代表联络站
                titleArray = getResources().getStringArray(R.array.common_dbllz_array);
                break;
        }
        adapter = new LiaisonTypeAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(getTitleArray());
    }

    /**
     * Builds a new list on each call and replaces titleList, so titleList always mirrors the array
     * that was last loaded.
     */
    private List<String> getTitleArray() {
        titleList = new ArrayList<>();
        for (String title : titleArray) {
            titleList.add(title);
        }
        return titleList;
    }

    @Override
    protected void initMessageHandler() {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Maps the flag to a number: cwh 0, tjfx 1, slxx 2, dbllz 3. An unknown flag stays -1,
            // matches no case, and the tap does nothing.
            int mFlag = -1;
            switch (flag) {
                case "liaison_cwh":
                    mFlag = 0;
                    break;
                case "liaison_slxx":
                    mFlag = 2;
                    break;
                case "liaison_tjfx":
                    mFlag = 1;
                    break;
                case "liaison_dbllz":
                    mFlag = 3;
                    break;
            }
            switch (mFlag) {
                case 0:
                    //常委会组成人员
                    if (position == 0) {
                        doStartActivityForResult(LiaisonTypeActivity.this, LiaisonGroupUserListActivity.class, 7, null, "isMeeting", isMeeting);
                    }else if (position == 1) {
                        doStartActivityForResult(LiaisonTypeActivity.this, LiaisonGroupUserListActivity.class, 1, null, "isMeeting", isMeeting);
                    }
                    break;
                case 1:
                    // The user type is read again at tap time, so it agrees with the array chosen
                    // in initView as long as the user is unchanged.
                    if (eaApp.getCurUser().getUserType() == 4) {
                        //委员管理员统计分析
                        switch (position) {
                            case 0:
                                doStartActivity(LiaisonTypeActivity.this, DelegateStatisticsActivity.class, "REQUEST", "0");
                                break;
                            case 1:
                                doStartActivity(LiaisonTypeActivity.this, StatisticalAnalysisActivity.class, "REQUEST", "3");
                                break;
                            case 2:
                                doStartActivity(LiaisonTypeActivity.this, StatisticalAnalysisActivity.class, "REQUEST", "4");
                                break;
                            case 3:
                                doStartActivity(LiaisonTypeActivity.this, StatisticalAnalysisActivity.class, "REQUEST", "1");
                                break;
                            case 4:
                                doStartActivity(LiaisonTypeActivity.this, StatisticalAnalysisActivity.class, "REQUEST", "2");
                                break;
                            case 5:
                                doStartActivity(LiaisonTypeActivity.this, DelegateStatisticsActivity.class, "REQUEST", "5");
                                break;
                            case 6:
                                doStartActivity(LiaisonTypeActivity.this, StatisticalAnalysisActivity.class, "REQUEST", "6");
                                break;
                        }
                    } else {
                        //委员统计分析
                        doStartActivity(LiaisonTypeActivity.this, DelegateStatisticsActivity.class, "REQUEST", "0");
                    }
                    break;
                case 2:
                    // Rows 0 to 2 open ContactDelegateListActivity with the ints 3, 5 and 6 under
                    // "REQUEST"; row 3 opens LiaisonCommitteeListActivity with 4. These are ints,
                    // unlike the string categories used for statistics.
                    if (position == 0) {
                        doStartActivity(LiaisonTypeActivity.this, ContactDelegateListActivity.class, "REQUEST", 3);
                    }else if (position == 1) {
                        doStartActivity(LiaisonTypeActivity.this, ContactDelegateListActivity.class, "REQUEST", 5);
                    }else if (position == 2) {
                        doStartActivity(LiaisonTypeActivity.this, ContactDelegateListActivity.class, "REQUEST", 6);
                    }else if (position == 3) {
                        doStartActivity(LiaisonTypeActivity.this, LiaisonCommitteeListActivity.class, "REQUEST", 4);
                    }
                    break;
                case 3:
                    //代表联络站
                    if (position == 0) {
                        doStartActivity(LiaisonTypeActivity.this, LiaisonGroupListActivity.class);
                    }else if (position == 1) {
                        doStartActivity(LiaisonTypeActivity.this, DelegateLiaisonStationActivity.class, "PUSH_MESSAGE", titleList.get(position), "REQUEST", 1);
                    }else if (position == 2) {
                        doStartActivity(LiaisonTypeActivity.this, DelegateLiaisonStationActivity.class, "PUSH_MESSAGE", titleList.get(position), "REQUEST", 2);
                    }else if (position == 3) {
                        doStartActivity(LiaisonTypeActivity.this, DelegateLiaisonStationActivity.class, "PUSH_MESSAGE", titleList.get(position), "REQUEST", 3);
                    }
                    break;
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            // Back closes the menu; the title and the right-hand buttons have no action here.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
}
