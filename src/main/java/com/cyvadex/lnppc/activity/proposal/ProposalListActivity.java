/*
 * Hosts a tabbed pager of proposal lists whose tabs are built locally from the current user's
 * type, with filter and search actions in the top bar. initView reads the title, excellent code
 * and censor-assign info from the intent, builds categoryList and hands it to
 * ProposalListTabListAdapter through addTab. Filter results come back through onActivityResult and
 * are pushed to the fragment on the visible tab by sendMsg.
 */
package com.cyvadex.lnppc.activity.proposal;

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
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalListTabListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProposalListActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ProposalListTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    private ImageView img_add;
    private String title;
    private GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo censorAssignInfoInfo;
    /**
     * Replaced in initView by the intent's "PARAM" extra, which is null if absent. It is passed
     * both to the tab adapter and to ProposalSearchActivity.
     */
    private String excellentCode = "";
    /**
     * Current filter selections. They are replaced by the list returned from
     * ProposalScreenActivity and are sent back to that screen when it is reopened.
     */
    private ArrayList<GetDegateSearchRetInfo.SearchItem> screenList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_tab_viewpager);
        initView();
    }

    private void initView()
    {
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        excellentCode = getIntent().getStringExtra("PARAM");
        censorAssignInfoInfo = (GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        // The title is the user's getFallduename value followed by the "PUSH_MESSAGE" string.
        topBar.setTitleContent(eaApp.getCurUser().getFallduename() + title);
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setRightTextContent("", getResources().getDrawable(R.mipmap.common_search_right_icon));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_add.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            doStartActivityForResult(this,AddProposalActivity.class,100);
        });

        // Only user type 1 gets the add button. The same check below adds that user's extra tab.
        if (eaApp.getCurUser().getUserType()==1){
            img_add.setVisibility(View.VISIBLE);
        }else{
            img_add.setVisibility(View.GONE);
        }

        categoryList = new ArrayList<>();
        screenList = new ArrayList<>();

        // For user type 1 the tabs are [我的建议 id "1", 所有建议 id "0"]. Other users get only the "0"
        // tab. These ids are later sent to search as "isMe".
        if (1 == eaApp.getCurUser().getUserType()){
            GetCategoryRetInfo.CategoryItemInfo itemInfo = new GetCategoryRetInfo.CategoryItemInfo();
            itemInfo.setName("我的建议");
            itemInfo.setId("1");
            categoryList.add(itemInfo);
        }
        GetCategoryRetInfo.CategoryItemInfo itemInfo = new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo.setName("所有建议");
        itemInfo.setId("0");
        categoryList.add(itemInfo);

        addTab();
    }

    private void addTab(){
        // With a single tab the TabLayout keeps its layout-defined visibility. Only two or more
        // tabs make it visible.
        if (categoryList.size() > 0) {
            if(categoryList.size() > 1){
                mTabLayout.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new ProposalListTabListAdapter(this, categoryList, excellentCode, censorAssignInfoInfo);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            // The limit equals the tab count (two at most here), so every tab's page stays created
            // while the user switches tabs.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message message) {

    }

    /**
     * Delivers the current screenList only to the fragment at the pager's current index, so other
     * tabs do not receive the new filters.
     */
    private void sendMsg(int type){
        Message msg = new Message();
        msg.what = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST",screenList);
        msg.setData(bundle);
        int index = mViewPager.getCurrentItem();
        BaseFragment fragment = mTabListAdapter.fragments.get(index);
        fragment.onStateChanged(msg);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Opens the filter screen with request code 100, passing the title and the current
            // selections so they can be shown and edited.
            doStartActivityForResult(ProposalListActivity.this,ProposalScreenActivity.class,100,title,"PARAM",screenList);
        }

        @Override
        public void onRightTextClicked() {
            Intent intent = new Intent(ProposalListActivity.this,ProposalSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PARAM",excellentCode);
            bundle.putSerializable("REQUEST",censorAssignInfoInfo);
            // The current tab's id is sent as "isMe". For example, on the first tab of a type-1
            // user this is "1".
            bundle.putString("isMe",categoryList.get(mViewPager.getCurrentItem()).getId());
            intent.putExtras(bundle);
            startActivity(intent);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            screenList = (ArrayList<GetDegateSearchRetInfo.SearchItem>)data.getSerializableExtra("REQUEST");
            sendMsg(ConstantInterface.JUMP_news_tab);
        }else if (resultCode == 1){
            sendMsg(ConstantInterface.JUMP_news_tab);
        }
    }

}
