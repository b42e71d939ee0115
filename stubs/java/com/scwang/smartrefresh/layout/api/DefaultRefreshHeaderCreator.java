/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): makes the header
 * of every new SmartRefreshLayout that has none in its XML.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
