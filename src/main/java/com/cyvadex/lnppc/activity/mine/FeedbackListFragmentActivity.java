/*
 * Hosts the feedback list screen: a ViewPager with three fixed category tabs, built in code with
 * ids "0", "1" and "2", bound to a TabLayout through TabLayoutHelper. The top bar's right button
 * opens the form for adding feedback. Any activity result of RESULT_OK is forwarded as a
 * JUMP_news_tab message to the fragment on the current page so it can reload. The helper is
 * released in onDestroy.
 */
package com.cyvadex.lnppc.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.FeedbackTabListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListFragmentActivity extends BaseActivity implements BaseFragment.CallBacks {

    private ViewPager mViewPager;
    private FeedbackTabListAdapter mTabListAdapter;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private View line;

    /**
     * Tab definitions in display order; each entry's name is the tab title and its id is the
     * category handed on with the list to the adapter.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        topBar=new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_feedback_title);
        topBar.changeRightImgDrawable(R.mipmap.common_right_add_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager=findViewById(R.id.viewPager);
        mTabLayout=findViewById(R.id.tableLayout);
        line=findViewById(R.id.line);

        categoryList=new ArrayList<>();

        //TabLayout标签
        GetCategoryRetInfo.CategoryItemInfo itemInfo=new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo.setName("我的");
        itemInfo.setId("0");
        categoryList.add(itemInfo);

        GetCategoryRetInfo.CategoryItemInfo itemInfo1=new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo1.setName("已回复");
        itemInfo1.setId("1");
        categoryList.add(itemInfo1);

        GetCategoryRetInfo.CategoryItemInfo itemInfo2=new GetCategoryRetInfo.CategoryItemInfo();
        itemInfo2.setName("未回复");
        itemInfo2.setId("2");
        categoryList.add(itemInfo2);

        addTab();
    }

    private void addTab() {
        // With no categories the pager would get no adapter and sendMsg would have no
        // mTabListAdapter to use; initView always adds three, so this branch runs.
        if(categoryList.size()>0){
            //多于一个标签时显示TabLayout
            if(categoryList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            mTabListAdapter=new FeedbackTabListAdapter(this,categoryList);
            mViewPager.setAdapter(mTabListAdapter);
            //创建一个帮助类
            mTabLayoutHelper=new TabLayoutHelper(mTabLayout,mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            //将ViewPager和TabLayout绑定在一起
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the tab count, here 3, keeps every page's fragment alive, so
            // switching tabs does not rebuild a list.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mViewPager.setCurrentItem(0);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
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
            // Request code 100; the result comes back through onActivityResult.
            doStartActivityForResult(FeedbackListFragmentActivity.this,FeedbackAddActivity.class,100);
        }

        @Override
        public void onRightTextClicked() {

        }
    };


    @Override
    public void onChanged(Message msg) {

    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Only the fragment at the pager's current index receives the message; other tabs keep their
     * data until their own refresh.
     */
    private void sendMsg(int code){
        Message msg = new Message();
        msg.what = code;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).onStateChanged(msg);
    }

    @Override
    public void onDestroy() {
        // The null check and reset keep release from running twice and cover the case where addTab
        // never created the helper.
        if(mTabLayoutHelper != null){
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from any started activity triggers the reload.
        if(resultCode== Activity.RESULT_OK){
            sendMsg(ConstantInterface.JUMP_news_tab);
        }
    }

}
