/*
 * Builds a tabbed bookshelf screen: the title comes from the launching intent, two parallel
 * string-array resources are zipped into category items, and those items feed a pager adapter
 * whose pages are linked to a tab strip. initView must run after setContentView because it looks
 * up views, and addTab needs categoryList filled first. The tab helper made in addTab is the one
 * resource released in onDestroy.
 */
package com.cyvadex.lnppc.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.BookshelfTabListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookshelfActivity extends BaseActivity implements BaseFragment.CallBacks {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View line;
    private TabLayoutHelper mTabLayoutHelper;
    private BookshelfTabListAdapter mTabListAdapter;
    private String title;
    /**
     * Built only from resources; entry i pairs titleArray[i] as the name with valueArray[i] as the
     * id.
     */
    private List<GetCategoryRetInfo.CategoryItemInfo> categoryList;
    private String[] titleArray;
    private String[] valueArray;
    /**
     * Id of the tab to open first; an empty value selects the first tab.
     */
    private String currCategory = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);

        initView();
    }

    private void initView(){
        title = this.getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mViewPager = findViewById(R.id.viewPager);
        line = findViewById(R.id.line);
        mTabLayout = findViewById(R.id.tableLayout);

        categoryList = new ArrayList<>();
        titleArray = getResources().getStringArray(R.array.bookshelf_menu_title_array);
        valueArray = getResources().getStringArray(R.array.bookshelf_menu_value_array);
        // The value array must have at least as many entries as the title array, or valueArray[i]
        // throws.
        for(int i=0; i<titleArray.length; i++){
            GetCategoryRetInfo.CategoryItemInfo itemInfo = new GetCategoryRetInfo.CategoryItemInfo();
            itemInfo.setName(titleArray[i]);
            itemInfo.setId(valueArray[i]);
            categoryList.add(itemInfo);
        }

        addTab();
    }

    // 按需创建Tab
    private void addTab(){
        // With no categories nothing is attached and the pager stays empty; tabs and divider are
        // made visible here only for two or more categories, so a single category shows its page
        // alone.
        if(categoryList.size() > 0){
            if(categoryList.size() > 1){
                mTabLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            int position = 0;
            // Linear match on id: if currCategory equals the id of the third item, position
            // becomes 2; no match keeps 0.
            if(!TextUtils.isEmpty(currCategory)){
                for(int i=0; i<categoryList.size(); i++){
                    if(categoryList.get(i).getId().equals(currCategory)){
                        position = i;
                        break;
                    }
                }
            }
            mTabListAdapter = new BookshelfTabListAdapter(this, categoryList);
            mViewPager.setAdapter(mTabListAdapter);

            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);

            // A limit equal to the category count keeps every page alive, so switching tabs does
            // not recreate fragments and repeat their first load.
            mViewPager.setOffscreenPageLimit(categoryList.size());
            mViewPager.setCurrentItem(position);
        }
    }

    @Override public void onDestroy() {
        // The null check plus reset makes release run at most once.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        super.onDestroy();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left icon acts, closing the screen; the other top-bar callbacks do nothing.
            doFinish();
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

        @Override
        public void onLeftTxtClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message message) {

    }
}
