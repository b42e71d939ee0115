/*
 * Shows the detail header of a news item received under "REQUEST": its title, creation time and
 * company. It then fetches that item's notice categories by news id and builds one ViewPager page
 * per category with NewsNoticeDetailTabListAdapter, which is given the same news item.
 * TabLayoutHelper links the tabs to the pager and is released in onDestroy. The back image
 * finishes the screen.
 */
package com.cyvadex.lnppc.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeCateRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsNoticeDetailTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeDetailsActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ViewPager mViewPager;

    private List<GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo> categoryList;

    private TabLayout mTabLayout;

    private TabLayoutHelper mTabLayoutHelper;

    private NewsNoticeDetailTabListAdapter mTabListAdapter;

    private LnppcAction action;

    /**
     * Required: initView and doInBackground both dereference it, so the launching intent must
     * supply it under "REQUEST".
     */
    private GetNewsListRetInfo.NewsItemInfo newsItemInfo;

    /**
     * Header fields filled once from newsItemInfo in initView.
     */
    private TextView txt_title,txt_data,txt_unit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notice_detail);
        initView();
    }

    private void initView() {
        newsItemInfo = (GetNewsListRetInfo.NewsItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        txt_title = findViewById(R.id.txt_title);
        txt_data = findViewById(R.id.txt_data);
        txt_unit = findViewById(R.id.txt_unit);

        categoryList = new ArrayList<>();
       txt_title.setText(newsItemInfo.getTitle());
        // The time and company values are shown after their label strings, joined with no
        // separator.
        txt_data.setText(getResources().getString(R.string.thematic_programe_list_time)+newsItemInfo.getCreatetime());
        txt_unit.setText(getResources().getString(R.string.questionnaire_list_unit)+newsItemInfo.getCompany());
        action = new LnppcAction(this);
        categoryList = new ArrayList<>();
        showProgressDialog("");
        // The progress dialog stays up until onSuccess dismisses it, with the server message when
        // isSucc is false.
        request(WebMethodUtil.GET_NOTICE_USER_CATEGORY, true);
    }

    //--------------------------------------网络请求---------------------------------------

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_NOTICE_USER_CATEGORY:
                GetNewsInfo req = new GetNewsInfo();
                req.setUserData(eaApp.getCurUser());
                req.setNewsid(newsItemInfo.getId());
                return action.getnoticeusercategory(req);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode) {
            case WebMethodUtil.GET_NOTICE_USER_CATEGORY:
                GetNewsNoticeCateRetInfo resultInfo = (GetNewsNoticeCateRetInfo) result;
                if (resultInfo.isSucc()) {
                    dismissProgressDialog("");
                    // The server list becomes the tab source; addTab builds the pages from it.
                    categoryList = resultInfo.getData();
                    addTab();
                } else {
                    dismissProgressDialog(resultInfo.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
    }

    private void addTab() {
        // An empty category list builds no pager adapter or tabs.
        if (categoryList.size() > 0) {
            mTabListAdapter = new NewsNoticeDetailTabListAdapter(this, categoryList,newsItemInfo);
            mViewPager.setAdapter(mTabListAdapter);

            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the page count keeps every category's fragment alive, so each tab
            // loads its list only once.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            // Always opens on the first category.
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }



    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The back image closes the screen; the other top-bar buttons do nothing here.
            doFinish();
        }
    };


}
