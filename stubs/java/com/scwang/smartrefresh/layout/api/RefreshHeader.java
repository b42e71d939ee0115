/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the view shown
 * above the content while it is pulled down and while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshHeader {

    int STATE_PULL_DOWN = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_FINISHED = 3;
    int STATE_FAILED = 4;

    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    /** Told by the layout as a pull or refresh goes on (one of the STATE_ values). */
    void onStateChanged(RefreshLayout layout, int state);
}
