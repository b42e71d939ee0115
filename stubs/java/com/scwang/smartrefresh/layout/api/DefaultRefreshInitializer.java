/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): settings applied
 * to every new SmartRefreshLayout (see SmartRefreshLayout.setDefaultRefreshInitializer).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
