/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): told when a
 * refresh starts (pull down or autoRefresh()).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
