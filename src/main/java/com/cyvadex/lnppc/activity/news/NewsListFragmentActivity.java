/*
 * Hosts a set of news tabs. The category, title and an optional category id to preselect come from
 * the launching intent. The category list is fetched once, then one ViewPager page per category is
 * built with NewsTabListAdapter, and the tabs are linked through TabLayoutHelper. When a detail
 * screen returns RESULT_OK, onActivityResult takes the returned item and passes it as a
 * JUMP_news_scan Message to the fragment on the current page. The right top-bar image opens a
 * search for the current tab's category, except for category "267".
 */
package com.cyvadex.lnppc.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCategoryInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragmentActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ViewPager mViewPager;

    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;

    private TabLayout mTabLayout;

    private TabLayoutHelper mTabLayoutHelper;

    private NewsTabListAdapter mTabListAdapter;

    private LnppcAction action;

    /**
     * Category code from the "REQUEST" extra. It is sent in the category request and passed to the
     * tab adapter, and it also decides the fallback title and whether search is offered.
     */
    private String category;

    private String title;

    private View line;

    /**
     * Category id to preselect, from the "PUSH_MESSAGE" extra. It is null when the extra is
     * absent, and TextUtils.isEmpty in addTab treats that the same as empty.
     */
    private String currCategory = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        initView();
    }

    private void initView() {
        category = getIntent().getStringExtra("REQUEST");
        title = getIntent().getStringExtra("title");
        currCategory = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        // A title passed in the intent wins. Otherwise the title comes from one of two category
        // codes, and any other code leaves the title unset here.
        if (TextUtils.isEmpty(title)) {
            if ("254".equals(category)) {
                topBar.setTitleContent(R.string.home_dbxxi_title);
            } else if ("246".equals(category)) {
                topBar.setTitleContent(R.string.home_zqzz_title);
            }
        } else {
            topBar.setTitleContent(title);
        }
        // The search icon is shown for every category except "267", and onRightImgClicked checks
        // the same code before opening search.
        if (!"267".equals(category)) {
            topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        }

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        line = findViewById(R.id.line);
        action = new LnppcAction(this);
        categoryList = new ArrayList<>();
        // onSuccess dismisses this dialog in both branches, passing the server message when isSucc
        // is false.
        showProgressDialog("");
        request(WebMethodUtil.GET_CATEGORY, true);
    }

    //--------------------------------------网络请求---------------------------------------

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_CATEGORY:
                GetCategoryInfo req = new GetCategoryInfo();
                req.setUserData(eaApp.getCurUser());
                req.setCategory(category);
                return action.getCategory(req);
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
            case WebMethodUtil.GET_CATEGORY:
                GetCategoryRetInfo resultInfo = (GetCategoryRetInfo) result;
                if (resultInfo.isSucc()) {
                    dismissProgressDialog("");
                    // The server list replaces the empty placeholder list and becomes the source
                    // for both the tabs and the search target.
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
        // With no categories nothing is built, so the pager keeps no adapter and mTabListAdapter
        // stays null.
        if (categoryList.size() > 0) {
            // The tab bar and divider are made visible only for two or more categories; with one,
            // their visibility stays as the layout sets it.
            if (categoryList.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            int position = 0;
            // Finds the tab whose id matches currCategory, otherwise page 0 is used. For example,
            // with ids [a, b, c] and currCategory "b", position is 1.
            if (!TextUtils.isEmpty(currCategory)) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getId().equals(currCategory)) {
                        position = i;
                        break;
                    }
                }
            }
            mTabListAdapter = new NewsTabListAdapter(this, categoryList, category);
            mViewPager.setAdapter(mTabListAdapter);

            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the page count keeps every tab's fragment alive, so each list loads
            // once and is not rebuilt when the user swipes back to it.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            // Set after the adapter and tabs are attached, so the preselected tab is highlighted
            // too.
            mViewPager.setCurrentItem(position);
        }
    }


    /**
     * 发送消息给当前页的Fragment
     */
    private void sendMsg(GetNewsListRetInfo.NewsItemInfo info, int hanld) {
        Message msg = new Message();
        msg.what = hanld;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUSH_MESSAGE", info);
        msg.setData(bundle);
        // Delivered by a direct call, not through a handler, to the fragment at the current pager
        // index in the adapter's fragments list.
        mTabListAdapter.fragments.get(mViewPager.getCurrentItem()).onStateChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message msg) {

    }

    @Override
    public void onDestroy() {
        // The helper exists only after categories have loaded, hence the null check before
        // releasing it.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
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
            // The isEmpty check avoids indexing the list before categories arrive or when the
            // server returned none.
            if (!"267".equals(category) && !categoryList.isEmpty()) {
                Class target = NewsSearchListActivity.class;
                // Passes the current tab's category to the search screen under "REQUEST".
                doStartActivity(NewsListFragmentActivity.this, target, "REQUEST", categoryList.get(mViewPager.getCurrentItem()));
            }
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries an item. It is read under "REQUEST" and forwarded as
        // JUMP_news_scan, which is the one message NewsListFragment.onStateChanged acts on.
        if (resultCode == Activity.RESULT_OK) {
            GetNewsListRetInfo.NewsItemInfo info = (GetNewsListRetInfo.NewsItemInfo) data.getSerializableExtra("REQUEST");
            sendMsg(info, ConstantInterface.JUMP_news_scan);
        }
    }
}
