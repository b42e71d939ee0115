package com.cyvadex.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is cut to a rounded square: corners of a tenth of the shorter side.
 */
public class XCRoundRectImageView extends RoundedImageView {

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getCornerRadius(int width, int height) {
        return Math.min(width, height) / 10f;
    }
}
