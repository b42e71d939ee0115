package com.cyvadex.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is cut to a circle (a head portrait; on a view that is not square
 * the ends of the longer side are rounded instead).
 */
public class XCRoundImageView extends RoundedImageView {

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getCornerRadius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}
