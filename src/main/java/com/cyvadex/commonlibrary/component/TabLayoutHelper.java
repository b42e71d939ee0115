/*
 * The layout-change listener is the only trigger: while auto mode is on, each layout of the
 * TabLayout runs adjustTabMode. adjustTabMode measures every tab at its natural width and posts a
 * mode change when one is needed. setAutoAdjustTabModeEnabled forces a layout so the check runs at
 * once, and release detaches the listener and drops the TabLayout.
 */
package com.cyvadex.commonlibrary.component;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 与 ViewPager 联用的 TabLayout 辅助：开启自动模式后，选项卡能等宽排下时用 MODE_FIXED，
 * 排不下时用 MODE_SCROLLABLE，选项卡或宽度变化时重新判断。页面销毁时调用 release。
 */
public class TabLayoutHelper {
    private TabLayout mTabLayout;
    private boolean mAutoAdjustTabMode;

    private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Auto mode is off by default, so the listener does nothing until it is enabled.
            if (mAutoAdjustTabMode) {
                adjustTabMode();
            }
        }
    };

    /**
     * @param viewPager 选项卡对应的 ViewPager（由调用方 setupWithViewPager 关联，选项卡随之增减时重新判断模式）
     */
    public TabLayoutHelper(TabLayout tabLayout, ViewPager viewPager) {
        mTabLayout = tabLayout;
        // The listener is attached in the constructor, so release must be called to detach it.
        mTabLayout.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    public void setAutoAdjustTabModeEnabled(boolean enabled) {
        mAutoAdjustTabMode = enabled;
        if (enabled) {
            // A new layout pass fires the listener, so the mode is checked without waiting for a
            // size change.
            mTabLayout.requestLayout();
        }
    }

    public void release() {
        if (mTabLayout != null) {
            mTabLayout.removeOnLayoutChangeListener(mLayoutChangeListener);
        }
        // After this the helper must not be used again.
        mTabLayout = null;
    }

    private void adjustTabMode() {
        int available = mTabLayout.getWidth() - mTabLayout.getPaddingLeft() - mTabLayout.getPaddingRight();
        // The TabLayout's first child is the strip that holds one view per tab.
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        int count = tabStrip == null ? 0 : tabStrip.getChildCount();
        // Before the first layout the width is 0, and there may be no tabs yet; either way there
        // is nothing to decide.
        if (available <= 0 || count == 0) {
            return;
        }
        // MODE_FIXED 下每个选项卡宽 available / count，最宽的选项卡放得下才用它
        int widest = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            View tab = tabStrip.getChildAt(i);
            tab.measure(unspecified, unspecified);
            widest = Math.max(widest, tab.getMeasuredWidth());
        }
        // For example, with 1000 px available and 4 tabs, a widest tab of 230 px needs 920 px and
        // gives MODE_FIXED; a widest tab of 260 px needs 1040 px and gives MODE_SCROLLABLE.
        final int mode = widest * count <= available ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        // Setting the mode triggers another layout and another check. Once the mode matches,
        // nothing is posted and the cycle stops.
        if (mTabLayout.getTabMode() != mode) {
            // 不在布局回调中改动布局
            final TabLayout tabLayout = mTabLayout;
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setTabMode(mode);
                    if (mode == TabLayout.MODE_FIXED) {
                        // GRAVITY_FILL spreads the fixed tabs across the full width.
                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                }
            });
        }
    }
}
