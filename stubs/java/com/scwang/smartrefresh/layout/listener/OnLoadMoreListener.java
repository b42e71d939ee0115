/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): told when the
 * next page is to be loaded (drag up at the end of the content, or scrolled to it).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
