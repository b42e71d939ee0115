/*
 * Declares two view callbacks, one per gesture, each receiving the touched View.
 */
package com.cyvadex.commonlibrary.listener;

import android.view.View;

public interface TextBlankClickListener {
    /**
     * textView空白区域点击监听
     */
    void onBlankClick(View v);

    /**
     * textView长按监听
     */
    void onLongClick(View v);
}
