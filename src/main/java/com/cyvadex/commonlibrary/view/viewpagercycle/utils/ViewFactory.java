/*
 * Builds one banner page as a FrameLayout: a full-size ImageView that Glide fills from the given
 * url, with the title laid over the page's bottom edge as a single line of white text on a
 * half-transparent strip. The method keeps no state, so each call makes a new view.
 */
package com.cyvadex.commonlibrary.view.viewpagercycle.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Makes the pages of the banner (CycleViewPager).
 */
public class ViewFactory {

    /**
     * A page showing the picture at url, with the title on a dark strip along its bottom.
     */
    public static View getImageView(Context context, String url, String title) {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The light grey shows while Glide is still loading the picture.
        image.setBackgroundColor(Color.LTGRAY);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(url).into(image);

        TextView text = new TextView(context);
        // 8dp converted to pixels, e.g. 16 px at a density of 2, so the strip looks the same on
        // any screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        // the right padding leaves room for the page dots
        text.setPadding(padding, padding, padding * 8, padding);
        // Black at about half alpha, so the picture shows through behind the title.
        text.setBackgroundColor(0x80000000);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A long title stays on one line and ends in an ellipsis instead of making the strip
        // taller.
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText(title);
        // Added after the image, so it is drawn on top of it.
        page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return page;
    }
}
