package com.cyvadex.commonlibrary.view.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListViewAdaptWidth for the left side of a two-list picker: it takes at most half the room,
 * so the list beside it keeps the other half.
 */
public class ListViewAdaptWidth2 extends ListViewAdaptWidth {

    public ListViewAdaptWidth2(Context context) {
        super(context);
    }

    public ListViewAdaptWidth2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAdaptWidth2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMaxWidth(int available) {
        return available / 2;
    }
}
