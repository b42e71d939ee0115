/*
 * Shared helpers that close out a pull-to-refresh list after a request returns. Each ends the
 * refresh animation, and the paging variants then decide from the result whether more pages can
 * load. The two paging variants differ only in whether they attach the common empty view.
 */
package com.cyvadex.lnppc.common;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.base.CommonListAsyncTaskRetInfoVO;
import com.cyvadex.lnppc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonMethod {

    /**
     * 处理加载更多成功后的公共状态,页面列表有提示无数据的layout且不需要设置无数据提示
     */
    public static void refreshMoreListSuccNoEmpty(RefreshLayout refreshLayout, CommonListAsyncTaskRetInfoVO result) {
        refreshLayout.finishRefresh();
        // A failed request is treated like the last page, so load-more is switched off.
        if (!result.isSucc()) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Reaching the page count ends paging, e.g. page 3 of 3. A page count of 0 also ends
            // it, since index 0 is not below it.
            if (result.getPageindex() >= result.getPagecount()) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * 处理加载更多成功后的公共状态
     */
    public static void refreshMoreListSucc(RecyclerView recyclerView, RefreshLayout refreshLayout, CommonListAsyncTaskRetInfoVO result, BaseQuickAdapter adapter) {
        refreshLayout.finishRefresh();
        // The empty view is attached before the paging checks, so the list can show it whenever
        // the adapter holds no rows.
        adapter.setEmptyView(R.layout.view_common_nodata, recyclerView);
        if (!result.isSucc()) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (result.getPageindex() >= result.getPagecount()) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 处理基本成功后的公共状态
     */
    public static void refreshListSucc(RecyclerView recyclerView, RefreshLayout refreshLayout, CommonAsyncTaskRetInfoVO result, BaseQuickAdapter adapter) {
        // Only ends the refresh and attaches the empty view; the load-more state is left
        // unchanged.
        refreshLayout.finishRefresh();
        adapter.setEmptyView(R.layout.view_common_nodata, recyclerView);
        result.isSucc();
    }
}
