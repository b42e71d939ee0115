/*
 * Builds the home page: a pull-to-refresh list whose header is a 16:9 image carousel, followed by
 * news sections from the index-page response. The first entry of that response's data feeds the
 * carousel through `setBannerData`; the remaining entries go to `HomeFirstListAdapter`. The last
 * good response is kept as JSON in preferences, so the page can draw cached content before the
 * network refresh finishes. `isFirstLoad` and `setUserVisibleHint` delay the first refresh until
 * the fragment is visible. A listener registered with `ListenerManager` reloads the page when
 * another screen changes the selected department, and also updates the visibility of the website
 * shortcut.
 */
package com.cyvadex.lnppc.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.viewpagercycle.CycleViewPager;
import com.cyvadex.commonlibrary.view.viewpagercycle.bean.ADInfo;
import com.cyvadex.commonlibrary.view.viewpagercycle.utils.ViewFactory;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetAppIndexPageInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAppIndexPageListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.meeting.MeetingSituationActivity;
import com.cyvadex.lnppc.activity.news.NewsDetailActivity;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.adapter.home.HomeFirstListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
public class HomeFirstFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private boolean isFirstLoad = false;
    private LnppcAction action;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private HomeFirstListAdapter adapter;

    /**
     * Carousel pages and their item data; views holds two more entries than infos because of the
     * wrap-around copies added in setBannerData.
     */
    private List<View> views = new ArrayList<View>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();

    private CycleViewPager cycleViewPager;
    private View banner;
    private ImageView img_website;
    private RelativeLayout linear_adv;
    private LayoutInflater layoutInflater;
    /**
     * Section entries shown below the banner, which is the response data with its first entry
     * removed.
     */
    private List<GetAppIndexPageListRetInfo.AppIndexPageInfo> indexPageList;
    /**
     * News items for the carousel, taken from the first entry of the response data.
     */
    private List<GetNewsListRetInfo.NewsItemInfo> bannerdata;
    private PreferenceUtil util;
    /**
     * Sent as the reload flag: 0 until the first successful index-page response, 1 after it, which
     * also makes the version check in onSuccess run only once.
     */
    private int isreload = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_resumption, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        adapter = new HomeFirstListAdapter(mActivity.get());
        adapter.setOnHomeNewsListListener(newsListListener);
        mRecyclerView.setAdapter(adapter);

        layoutInflater = LayoutInflater.from(mActivity.get());

        // Inflated with the RecyclerView as parent but not attached, so layout params are resolved
        // correctly; the view is attached later as the adapter's header.
        banner = layoutInflater.inflate(R.layout.view_home_first_banner, mRecyclerView,
                false);

        linear_adv = banner.findViewById(R.id.linear_adv);
        img_website = banner.findViewById(R.id.img_website);

        WindowManager wm = (WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth(); // 屏幕宽（16:9）
        // Dividing before multiplying truncates the height: a width of 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603, not 607.5.
        int height = (width / 16) * 9;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        linear_adv.setLayoutParams(params);
        // The carousel fragment is looked up in the host activity's framework fragment manager,
        // not this fragment's child manager, so the activity must hold a fragment with that id.
        cycleViewPager = (CycleViewPager) mActivity.get().getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);

        adapter.addHeaderView(banner);

        bannerdata = new ArrayList<GetNewsListRetInfo.NewsItemInfo>();
        indexPageList = new ArrayList<GetAppIndexPageListRetInfo.AppIndexPageInfo>();

        util = new PreferenceUtil(mActivity.get());
        action = new LnppcAction(mActivity.get());

        // Registered on each view creation and unregistered only in onDestroy; the callbacks
        // null-check mRefreshLayout before using it.
        ListenerManager.getInstance().registerListtener(uiListenner);

        // Draws cached content at once when a previous response was saved; an empty or missing
        // value skips this and leaves the banner and list empty until the network refresh.
        String newslist = util.getStringValue("home_news_list");
        if (!TextUtils.isEmpty(newslist)){
            final GetAppIndexPageListRetInfo indexPageListRetInfo = JsonMananger.jsonToBean(newslist, GetAppIndexPageListRetInfo.class);

            bannerdata = indexPageListRetInfo.getData().get(0).getNewslist();
            setBannerData();

            indexPageList = indexPageListRetInfo.getData();
            // Removing index 0 changes the list returned by getData in place, so the banner entry
            // is dropped from the parsed response itself before the remainder goes to the adapter.
            indexPageList.remove(0);
            adapter.replaceData(indexPageList);
        }

        // Runs after the cache step so the website shortcut matches the user's selected department
        // even before any network response arrives.
        setWebsiteUI();

        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }

        // Opens a fixed web address in an external viewer through ACTION_VIEW, after ondelay
        // guards against repeated taps.
        img_website.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            Uri uri = Uri.parse("http://m.portal.example:9000");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    /**
     * Fires the deferred first refresh when the fragment becomes visible after its view was
     * created, once per view lifetime.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }


    private void setWebsiteUI() {
        if (eaApp.getCurUser() != null) {
            // Falls back to the user's pdepartid when no department has been selected, and writes
            // it back to the user so later requests see the same value.
            if (TextUtils.isEmpty(eaApp.getCurUser().getSelectdepartid())) {
                eaApp.getCurUser().setSelectdepartid(eaApp.getCurUser().getPdepartid());
            }
            // The shortcut is shown only for the DEPART_LIAONING department and hidden for every
            // other one; nothing changes when there is no current user.
            if (WebMethodUtil.DEPART_LIAONING.equals(eaApp.getCurUser().getSelectdepartid())) {
                img_website.setVisibility(View.VISIBLE);
            } else {
                img_website.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pulling down or calling autoRefresh starts the index-page request; the result arrives in
        // onSuccess or onFailure.
        request(WebMethodUtil.GET_APP_INDEX_PAGE, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_APP_INDEX_PAGE:
                GetAppIndexPageInfo indexPageInfo = new GetAppIndexPageInfo();
                indexPageInfo.setUserData(eaApp.getCurUser());

                // Uses the selected department if set, otherwise the parent department id turned
                // into a string; unlike setWebsiteUI, this does not store the fallback on the
                // user.
                if (TextUtils.isEmpty(eaApp.getCurUser().getSelectdepartid())) {
                    indexPageInfo.setSelectdepartid(eaApp.getCurUser().getPdepartid() + "");
                } else {
                    indexPageInfo.setSelectdepartid(eaApp.getCurUser().getSelectdepartid());
                }

                indexPageInfo.setIsreload(isreload);
                return action.getAppIndexPage(indexPageInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_APP_INDEX_PAGE:
                    GetAppIndexPageListRetInfo indexPageListRetInfo = (GetAppIndexPageListRetInfo) result;
                    // Only a response marked successful updates the page; the first successful one
                    // also starts a version check, before isreload is set to 1.
                    if (indexPageListRetInfo.isSucc()) {
                        if (isreload == 0){
                            request(WebMethodUtil.GET_VERSION, true);
                        }
                        isreload = 1;
                        // Caches, closes the indicators and redraws only when data has at least
                        // one entry, because entry 0 is read as the banner source.
                        if (indexPageListRetInfo.getData().size() > 0) {
                            util.saveStringValue("home_news_list", JsonMananger.beanToJson(indexPageListRetInfo));
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();

                            // Empties the old banner list before pointing the field at the new
                            // response's list.
                            bannerdata.clear();
                            bannerdata = indexPageListRetInfo.getData().get(0).getNewslist();
                            setBannerData();

                            indexPageList = indexPageListRetInfo.getData();
                            indexPageList.remove(0);
                            adapter.replaceData(indexPageList);
                        }
                    } else {
                        // A response the server marks as failed still closes both indicators, and
                        // its message is passed to dismissProgressDialog on the host activity.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mActivity.get().dismissProgressDialog(indexPageListRetInfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        switch (requestCode) {
            case WebMethodUtil.GET_APP_INDEX_PAGE:
                // A transport failure closes both indicators with false so they show as failed.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    private HomeFirstListAdapter.OnHomeNewsListListener newsListListener = new HomeFirstListAdapter.OnHomeNewsListListener() {
        @Override
        public void onItemMoreClick(GetAppIndexPageListRetInfo.AppIndexPageInfo item) {
            // Opens the full list for a section, passing its pid under "REQUEST" and its id under
            // "PUSH_MESSAGE".
            mActivity.get().doStartActivity(mActivity.get(), NewsListFragmentActivity.class, "REQUEST", item.getPid(),
                    "PUSH_MESSAGE", item.getId());
        }

        @Override
        public void onItemClick(GetNewsListRetInfo.NewsItemInfo item) {
            // Opens the news detail for a result with request code JUMP_news_detail, passing the
            // tapped item under "REQUEST".
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", item);
        }
    };

    /**
     * An empty bannerdata hides the carousel container; otherwise infos and views are rebuilt from
     * scratch so repeated refreshes don't pile up pages.
     */
    private void setBannerData() {
        if (bannerdata.size() > 0) {
            infos.clear();
            views.clear();

            linear_adv.setVisibility(View.VISIBLE);

            ADInfo info;
            for (GetNewsListRetInfo.NewsItemInfo item : bannerdata) {
                info = new ADInfo();
                info.setNewsmainoid(item.getId());
                info.setTitle(item.getTitle());
                info.setFirstphoto(item.getPic());
                info.setNactype(item.getNactype());
                infos.add(info);
            }

            // 将最后一个ImageView添加进来

            views.add(ViewFactory.getImageView(mActivity.get(), infos.get(infos.size() - 1).getFirstphoto(), infos.get(infos.size() - 1).getTitle()));
            // With the last item placed first and the first item placed last, n items give n + 2
            // views; for items A, B, C the pages are C, A, B, C, A, so the pager can wrap around
            // at either end.
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(mActivity.get(), infos.get(i).getFirstphoto(), infos.get(i).getTitle()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(mActivity.get(), infos.get(0).getFirstphoto(), infos.get(0).getTitle()));

            // 在加载数据前设置是否循环
            cycleViewPager.setCycle(true);
            // Cycling is turned on before this call, as the note above requires; the click
            // listener is passed with the data so taps reach mAdCycleViewListener.
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            // 设置轮播
            cycleViewPager.setWheel(true);
            // 设置轮播时间
            cycleViewPager.setTime(3000);
            // 设置圆点指示图标组居中显示
            cycleViewPager.setIndicatorCenter();

        } else {
            // Hides the whole 16:9 container so an empty banner leaves no blank space above the
            // list.
            linear_adv.setVisibility(View.GONE);
        }

    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            SingleButton.ondelay(imageView);
            // Taps are handled only while the carousel is in cycle mode, which setBannerData
            // always turns on.
            if (cycleViewPager.isCycle()) {

                // nactype "2" opens the meeting screen with only the id set; any other value
                // rebuilds a news item from the ADInfo's title, id and picture and opens the news
                // detail.
                if ("2".equals(info.getNactype())) {
                    GetTopFiveMeetingListRetInfo.MeetingItemInfo item = new GetTopFiveMeetingListRetInfo.MeetingItemInfo();
                    item.setId(info.getNewsmainoid());
                    mActivity.get().doStartActivity(mActivity.get(), MeetingSituationActivity.class, "REQUEST", item);
                } else {
                    GetNewsListRetInfo.NewsItemInfo item = new GetNewsListRetInfo.NewsItemInfo();
                    item.setTitle(info.getTitle());
                    item.setId(info.getNewsmainoid());
                    item.setPic(info.getFirstphoto());
                    mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", item);
                }
            }
        }

    };

    /**
     * Callbacks from ListenerManager can come while this fragment has no view yet, so each one
     * checks mRefreshLayout before using it.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo item) {
            // Stores the chosen department on the current user before refreshing, so
            // doInBackground sends the new department id and the website shortcut follows it.
            if (mRefreshLayout != null) {
                if (eaApp.getCurUser() != null) {
                    eaApp.getCurUser().setSelectdepartid(item.getDepartid() + "");
                    mRefreshLayout.autoRefresh();
                    setWebsiteUI();
                }
            }
        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo item) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onViewCreated and stops the manager
        // from holding this fragment after it is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }
}
