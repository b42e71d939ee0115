/*
 * Shows one bookshelf category as a three-column grid of PDF items, with pull-to-refresh and
 * paging. Loading is lazy: the first autoRefresh fires only when the page is visible, either in
 * onViewCreated or later from setUserVisibleHint, and isFirstLoad limits it to once per created
 * view. onRefresh and onLoadMore set pageIndex and call request, which leads to doInBackground
 * building the query and then to onSuccess or onFailure. setTabData must be called before any
 * load, since the query reads the tab's id.
 */
package com.cyvadex.lnppc.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetPdfListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.BookshelfAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BookshelfFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private LnppcAction action;
    private View rootView;
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<GetPdfListRetInfo.PdfItemInfo> pdfList;
    private BookshelfAdapter adapter;
    /**
     * One-based page number: refresh resets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True from onCreateView until the first autoRefresh; cleared again in onDestroyView.
     */
    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(), 3));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        pdfList = new ArrayList<>();
        adapter = new BookshelfAdapter(mActivity.get());
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);

        action = new LnppcAction(mActivity.get());

        // Covers a page that is already visible when its view is created, since setUserVisibleHint
        // may have run before the views existed.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstLoad is set only in onCreateView, so this path triggers at most one load per
        // view, the first time the tab becomes visible.
        if (isFirstLoad && isVisibleToUser) {
            this.mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetCategoryRetInfo.CategoryItemInfo tabInfo){
        this.tabInfo = tabInfo;
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PDF_LIST:
                GetPdfListInfo listInfo = new GetPdfListInfo();
                listInfo.setUserData(eaApp.getCurUser());
                // Asks for 30 items per page at the current pageIndex.
                listInfo.setPagecount(30);
                listInfo.setPageindex(pageIndex);
                // tabInfo comes only from setTabData, so that call must precede any load.
                listInfo.setCategory(tabInfo.getId());

                return action.getPdfList(listInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode){
                case WebMethodUtil.GET_PDF_LIST:
                    GetPdfListRetInfo getPdfListRetInfo = (GetPdfListRetInfo)result;
                    // Page 1 replaces the list and later pages append: a refresh followed by two
                    // load-mores fetches pages 1, 2 and 3 and holds up to 90 items.
                    if(pageIndex==1){
                        pdfList.clear();
                    }
                    pdfList.addAll(getPdfListRetInfo.getData());
                    adapter.replaceData(pdfList);
                    CommonMethod.refreshMoreListSucc(this.mRecyclerView, this.mRefreshLayout, getPdfListRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_PDF_LIST:
                // Undoes the increment from onLoadMore so a retry asks for the same page: if page
                // 3 fails, pageIndex returns to 2 and the next pull-up requests 3 again. Page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are stopped because the failing request could have come from
                // either gesture.
                this.mRefreshLayout.finishRefresh(false);
                this.mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 上拉加载
        pageIndex++;
        this.request(WebMethodUtil.GET_PDF_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 下拉刷新
        pageIndex = 1;
        this.request(WebMethodUtil.GET_PDF_LIST, true);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // A view destroyed before its first load will not load on a later visibility change until
        // onCreateView sets the flag again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            String chapterurl = pdfList.get(position).getChapterurl();
            // 非PDF文件用文件浏览打开，其余用PDF浏览打开
            if(!TextUtils.isEmpty(chapterurl) && !chapterurl.contains(".pdf") && !chapterurl.contains(".PDF")){
                PictureSelected.goFileActivity(mActivity.get(), chapterurl);
            }else{
                mActivity.get().doStartActivity(mActivity.get(), PDFViewActivity.class, "REQUEST", pdfList.get(position));
            }
        }
    };
}
