/*
 * Builds the "mine" page. It shows a fixed RecyclerView menu, a header with the user's portrait,
 * name, unit and a horizontal row of shortcut items, and a footer with an exit button. initView
 * creates the views and the menu list once, then calls initData, which fills in the user-dependent
 * parts and is run again whenever the registered UI listener is notified and a current user
 * exists. The user type decides the shortcut titles, the unit text, the header arrow, and where
 * some clicks lead. The exit button shows a confirm popup whose listener clears the host
 * activity's state and starts LoginActivity.
 */
package com.cyvadex.lnppc.activity.mine;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.common.MineInfo;
import com.cyvadex.datalibrary.webapi.vo.common.MineM4Info;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.lnppc.activity.delegate.DelegateInfoActivity;
import com.cyvadex.lnppc.activity.login.LoginActivity;
import com.cyvadex.lnppc.activity.login.LoginRankActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionRankActivity;
import com.cyvadex.lnppc.activity.resumption.StatisticsDelegateActivity;
import com.cyvadex.lnppc.activity.resumption.StatisticsTableActivity;
import com.cyvadex.lnppc.adapter.mine.MineListAdapter;
import com.cyvadex.lnppc.adapter.mine.MineM4Adapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    //data
    private PermissionsChecker mPermissionsChecker;
    /**
     * A snapshot taken in initData that the header click reads later, while the shortcut listener
     * reads eaApp.getCurUser() afresh each time.
     */
    private UserVo curUser;
    private String[] titleArray;
    /**
     * Paired by index with titleArray, and recycled once the menu list is built.
     */
    private TypedArray iconArray;
    private List<MineInfo> mineInfoList;

    /**
     * Chosen by user type and rebuilt on each initData, so the shortcut row follows the current
     * user.
     */
    private String[] titleM4Array;
    private TypedArray iconM4Array;
    private List<MineM4Info> mineM4List;

    //view
    public TopBarViewHolder topBar;
    private LayoutInflater layoutInflater;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView recycler_m4;
    private XCRoundRectImageView img_header;
    private TextView txt_username;
    private TextView txt_unit;
    private ImageView img_info_go;
    private RelativeLayout linear_header;
    private MineListAdapter adapter;
    private MineM4Adapter m4Adapter;
    private Button btn_exit;
    private AlertPopup exitPopup;
    private View rootView;


    /****************************** ↑↑↑↑↑↑ 变量定义 ↑↑↑↑↑↑ ***************************************/

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view to be attached by its host.
        rootView = inflater.inflate(R.layout.activity_mine, container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {

        topBar = new TopBarViewHolder(mActivity.get(), rootView);
        topBar.setTitleContent(R.string.common_bottom_mine);
        topBar.setLeftImgVisibility(View.GONE);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The refresh layout only wraps a static list here, so pull-to-refresh and load-more are
        // both turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        adapter = new MineListAdapter();
        recyclerView.setAdapter(adapter);

        titleArray = getResources().getStringArray(R.array.mine_title_array);
        iconArray = getResources().obtainTypedArray(R.array.mine_icon_array);
        mineInfoList = new ArrayList<>();
        // Pairs each title with the icon at the same index, and getResourceId gives -1 where the
        // icon array has no resource there. index is i + 1, so the third title gets index 3, and
        // the click switch opens HelpListActivity for it.
        for (int i = 0; i < titleArray.length; i++) {
            MineInfo mineInfo = new MineInfo();
            mineInfo.title = titleArray[i];
            mineInfo.icon = iconArray.getResourceId(i, -1);
            mineInfo.index = i + 1;
            mineInfoList.add(mineInfo);
        }
        // A TypedArray must be recycled after use and not read afterwards, so the icons are copied
        // into MineInfo first.
        iconArray.recycle();

        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against recyclerView only for layout params, not attached, because the adapter
        // adds them as header and footer below.
        View header = layoutInflater.inflate(R.layout.view_mine_header, recyclerView, false);
        View bottom = layoutInflater.inflate(R.layout.view_mine_exit_bottom, recyclerView, false);

        linear_header = header.findViewById(R.id.linear_header);
        img_header = header.findViewById(R.id.img_header);
        txt_username = header.findViewById(R.id.txt_username);
        txt_unit = header.findViewById(R.id.txt_unit);
        img_info_go = header.findViewById(R.id.img_info_go);
        recycler_m4 = header.findViewById(R.id.recycler_m4);
        LinearLayoutManager manager4 = new LinearLayoutManager(mActivity.get());
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_m4.setLayoutManager(manager4);
        btn_exit = bottom.findViewById(R.id.btn_exit);
        // The header carries the user info and the shortcut row, and the footer carries the exit
        // button, both outside the menu data list.
        adapter.addHeaderView(header);
        adapter.addFooterView(bottom);
        adapter.openLoadAnimation();

        mineM4List = new ArrayList<>();
        // Built here because initData, called at the end of initView, fills this adapter with
        // mineM4List.
        m4Adapter = new MineM4Adapter();
        m4Adapter.setOnItemClickListener(onM4ItemClickListener);
        recycler_m4.setAdapter(m4Adapter);

        exitPopup = new AlertPopup(mActivity.get());
        exitPopup.setOnAlertListener(onExitAlertListener);
        exitPopup.setOnDismissListener(mActivity.get().onDismissListener);

        // One listener serves the header and the exit button and dispatches on the view id.
        linear_header.setOnClickListener(onClickListener);
        btn_exit.setOnClickListener(onClickListener);

        // Registered so other screens can trigger initData; onDestroy unregisters the same
        // instance.
        ListenerManager.getInstance().registerListtener(uiListenner);
        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        // Runs last because it writes into the views and adapters created above.
        initData();
    }

    private void initData() {
        curUser = eaApp.getCurUser();

        // Glide shows the placeholder until the portrait loads, and centerCrop fills the header
        // image.
        Glide.with(mActivity.get())
                .load(curUser.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into(img_header);
        txt_username.setText(curUser.getRealName());

        // User type 1 gets the alternate shortcut titles, the header arrow, and the
        // pdepartothername unit text. Every other type gets the default titles, no arrow, and the
        // department name.
        if (curUser.getUserType() == 1) {
            titleM4Array = getResources().getStringArray(R.array.mine_m4_user_title_array);
            img_info_go.setVisibility(View.VISIBLE);
            txt_unit.setText(curUser.getPdepartothername());
        } else {
            titleM4Array = getResources().getStringArray(R.array.mine_m4_title_array);
            img_info_go.setVisibility(View.GONE);
            txt_unit.setText(curUser.getDepartName());
        }
        // Obtained afresh on each call because the previous TypedArray was recycled at the end of
        // the last run.
        iconM4Array = getResources().obtainTypedArray(R.array.mine_m4_bg_array);
        // Cleared because initData can run again from the UI listener, which would otherwise
        // duplicate the shortcuts.
        mineM4List.clear();
        for (int i = 0; i < titleM4Array.length; i++) {
            MineM4Info mineM4Info = new MineM4Info();
            mineM4Info.title = titleM4Array[i];
            mineM4Info.icon = iconM4Array.getResourceId(i, -1);
            // Stores the loop index as a string, "0", "1" and so on, the same numbers the shortcut
            // click switch uses as positions.
            mineM4Info.value = i + "";
            mineM4List.add(mineM4Info);
        }
        iconM4Array.recycle();
        m4Adapter.replaceData(mineM4List);

        // mineInfoList is built only once in initView, so each later call passes the same menu
        // items to the adapter again.
        adapter.replaceData(mineInfoList);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /****************************** ↑↑↑↑↑↑ 初始化 ↑↑↑↑↑↑ ***************************************/

    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter reports the data position, which indexes mineInfoList, the list given to
            // it in replaceData.
            MineInfo info = mineInfoList.get(position);
            SingleButton.ondelay(view);
            // Dispatches on the 1-based index assigned in initView: 1 opens collections and 6
            // opens about, and any other index does nothing.
            switch (info.index) {
                case 1:
                    mActivity.get().doStartActivity(mActivity.get(), CollectionListActivity.class);
                    break;

                case 2:
                    mActivity.get().doStartActivity(mActivity.get(), MemorandumListActivity.class);
                    break;

                case 3:
                    mActivity.get().doStartActivity(mActivity.get(), HelpListActivity.class);
                    break;

                case 4:
                    mActivity.get().doStartActivity(mActivity.get(), SettingActivity.class);
                    break;

                case 5:
                    mActivity.get().doStartActivity(mActivity.get(), FeedbackListFragmentActivity.class);
                    break;

                case 6:
                    mActivity.get().doStartActivity(mActivity.get(), AboutActivity.class);
                    break;
            }
        }
    };

    private final BaseQuickAdapter.OnItemClickListener onM4ItemClickListener = (adapter, view, position) -> {
        SingleButton.ondelay(view);
        switch (position) {
            case 0: {
                if (eaApp.getCurUser().getUserType() == 1) {
                    mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "REQUEST", Integer.valueOf(ConstantInterface.JUMP_campaign_sign_user));
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), TodoReminderActivity.class);
                }
                break;
            }

            case 1: {
                mActivity.get().doStartActivity(mActivity.get(), LoginRankActivity.class);
                break;
            }

            case 2: {
                if (eaApp.getCurUser().getUserType() == 1) {
                    mActivity.get().doStartActivity(mActivity.get(), StatisticsDelegateActivity.class);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), StatisticsTableActivity.class);
                }
                break;
            }
            case 3: {
                // The rank screen gets its title string under "REQUEST".
                mActivity.get().doStartActivity(mActivity.get(), ResumptionRankActivity.class, "REQUEST", mActivity.get().getString(R.string.resumption_rank_title));
                break;
            }

        }
    };

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {

                case R.id.btn_exit: {
                    mActivity.get().setWindowAlpha(0.5f);
                    exitPopup.setValue(getResources().getString(R.string.setting_exit));
                    exitPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;
                }

                case R.id.linear_header: {
                    // Only user type 1 opens the delegate info page, matching the arrow that
                    // initData shows only for that type, and other users' taps do nothing.
                    if (curUser.getUserType() == 1) {
                        mActivity.get().doStartActivity(mActivity.get(), DelegateInfoActivity.class, "PUSH_MESSAGE", "1");
                    }
                    break;
                }
            }
        }
    };

    /****************************** ↑↑↑↑↑↑ 监听定义 ↑↑↑↑↑↑ ***************************************/

    private final AlertPopup.OnAlertListener onExitAlertListener = () -> {
        // The host activity's clear() runs before LoginActivity is started.
        mActivity.get().clear();
        mActivity.get().doStartActivity(mActivity.get(), LoginActivity.class);
    };

    private final UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            // initData reads curUser fields without null checks, so it is skipped when no current
            // user is set.
            if (eaApp.getCurUser() != null) {
                initData();
            }
        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo info) {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo info) {

        }
    };

    private final TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that initView registered, so notifications stop
        // reaching this fragment after it is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    public void onStateChanged(Message message) {

    }

}
