/*
 * Serves a WheelView from a String array, held by reference rather than copied. The count is the
 * array length, an out-of-range index gives null, and null entries are skipped when finding the
 * longest text.
 */
package com.cyvadex.commonlibrary.view.wheel;

/**
 * Wheel items taken from an array of texts.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private final String[] items;

    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            if (item != null) {
                max = Math.max(max, item.length());
            }
        }
        return max;
    }
}
