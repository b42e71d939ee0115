package com.cyvadex.commonlibrary.view.wheel;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {
    /** Number of items. */
    int getItemsCount();

    /** Text of the item at index. */
    String getItem(int index);

    /** Length in characters of the longest item; the wheel's wrap_content width follows it. */
    int getMaximumLength();
}
