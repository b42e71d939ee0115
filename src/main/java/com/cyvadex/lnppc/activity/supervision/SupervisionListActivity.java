/*
 * Hosts the supervision list as tabs in a ViewPager. Users of type 1 get two fixed local tabs with
 * codes "1" and "0"; other users get their tabs from the server through request 4015. Once
 * categoryList is filled, addTab builds the pager. The search button passes the current tab's
 * code, and a RESULT_OK from a launched activity tells the current page's fragment to refresh.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.supervision.SupervisionListTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class SupervisionListActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private String title;
    private SupervisionListTabListAdapter mTabListAdapter;
    private LnppcAction action;
    private ImageView img_add;

    /**
     * Tab definitions in page order. A pager position is used directly as an index into this list.
     */
    private List<GetSupervisionListTabRetInfo.SupervisionTabInfo> categoryList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_proposal_tab_viewpager);
        initView();
    }

    private void initView() {
        // The "PUSH_MESSAGE" extra supplies the title text.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);

        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        img_add = findViewById(R.id.img_add);

        img_add.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            doStartActivityForResult(this, AddSupervisionActivity.class, 100);
        });

        // Only users of type 1 see the add button, which opens AddSupervisionActivity with request
        // code 100.
        if (eaApp.getCurUser().getUserType() == 1) {
            img_add.setVisibility(View.VISIBLE);
        } else {
            img_add.setVisibility(View.GONE);
        }


        action = new LnppcAction(this);
        categoryList = new ArrayList<>();

        // SupervisionListFragment sends a tab's code as isme for user type 1 and as a menu code
        // for other users, so the local codes "1" and "0" only apply to that type.
        if (eaApp.getCurUser().getUserType() == 1) {
            GetSupervisionListTabRetInfo.SupervisionTabInfo myInfo = new GetSupervisionListTabRetInfo.SupervisionTabInfo();
            myInfo.setName("我的建议");
            myInfo.setCode("1");
            categoryList.add(myInfo);

            GetSupervisionListTabRetInfo.SupervisionTabInfo allInfo = new GetSupervisionListTabRetInfo.SupervisionTabInfo();
            allInfo.setName("所有建议");
            allInfo.setCode("0");
            categoryList.add(allInfo);
            addTab();
        } else {
            showProgressDialog("");
            request(4015, true);
        }
    }

    /**
     * 搜索
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Until the tabs have loaded the list is empty, and a search tap does nothing.
            if (categoryList.isEmpty()) {
                return;
            }
            doStartActivity(SupervisionListActivity.this, SupervisionSearchActivity.class, "REQUEST", categoryList.get(mViewPager.getCurrentItem()).getCode());
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    @Override
    public Object doInBackground(int requestCode, String url) throws HttpException {
        switch (requestCode) {
            case 4015:
                CommonUserAsyncTaskInfoVO commonUserAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                commonUserAsyncTaskInfoVO.setUserData(eaApp.getCurUser());
                return action.getProposalConciseRMenus(commonUserAsyncTaskInfoVO);
        }
        return null;

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 4015:
                    GetSupervisionListTabRetInfo getSupervisionListTabRetInfo = (GetSupervisionListTabRetInfo) result;
                    // Server tabs are appended to the list. On failure the list stays empty, no
                    // pager is built, and the server message is shown.
                    if (getSupervisionListTabRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        categoryList.addAll(getSupervisionListTabRetInfo.getData());
                        addTab();
                    } else {
                        dismissProgressDialog(getSupervisionListTabRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing for an empty list. With exactly one tab the tab strip keeps its layout
     * visibility; with more than one it is made visible. The offscreen limit equals the tab count,
     * so every page's fragment stays alive and its lazy first load is not repeated when the user
     * swipes back.
     */
    private void addTab() {
        if (categoryList.size() > 0) {
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new SupervisionListTabListAdapter(SupervisionListActivity.this, categoryList);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);

            mViewPager.setOffscreenPageLimit(categoryList.size());
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    /**
     * Sends a message with an empty bundle to the fragment at the current page through the
     * adapter's fragments list. It relies on addTab having created mTabListAdapter.
     */
    private void sendMsg(int code) {
        Message message = new Message();
        message.what = code;
        Bundle b = new Bundle();
        message.setData(b);
        mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).onStateChanged(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //RESULT_OK结果 发出刷新列表信息
        if (resultCode == RESULT_OK) {
            sendMsg(ConstantInterface.JUMP_news_tab);
        }
    }
}
