/*
 * Wraps a shared title-bar layout so a screen can set its title, left and right buttons, unread
 * badge and colors through one object, and forwards taps to a single OnTopButtonClickedListener. A
 * constructor finds the bar's root views. Status-bar setup and initView run only when both the
 * toolbar and the common_top_layout view exist; initView caches the child views and attaches one
 * shared click listener. The child-view setters then write straight to those cached views, so they
 * need that lookup to have succeeded. clickListener routes clicks by view id and drops them while
 * no listener is set.
 */
package com.cyvadex.commonlibrary.component;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;

/**
 * 功能描述：用于切换标题栏的按钮
 *
 */
public class TopBarViewHolder {
    /**
     * Root of the bar; found in the constructor and used as the search scope for every child
     * lookup in initView.
     */
    private View topBar;
    private ImageView rightImg, leftImg, titleImg;
    private TextView titleTv, leftTxt, rightTxt, unread_number;
    /**
     * Outer container toggled by hide and show. It is looked up on its own, outside the null check
     * that guards initView, so it can be found even when the bar's other views are not, and vice
     * versa.
     */
    private LinearLayout linear_topbar;
    private Activity mActivity;
    /**
     * Read at click time rather than captured, so it can be set or replaced after construction;
     * null means taps are ignored.
     */
    private OnTopButtonClickedListener topListener;

    /**
     * Looks the views up in the activity's content view. If toolbar or common_top_layout is
     * missing, no child views are cached and the child setters would hit null fields.
     */
    public TopBarViewHolder(Activity activity) {
        mActivity = activity;
        linear_topbar = mActivity.findViewById(R.id.linear_topbar);
        View toolbar = mActivity.findViewById(R.id.toolbar);
        topBar = mActivity.findViewById(R.id.common_top_layout);
        if (toolbar != null && topBar != null) {
            StatusBarUtil.immersive(mActivity);
            StatusBarUtil.setPaddingSmart(mActivity, toolbar);
            initView();
        }
    }

    /**
     * Same as the activity constructor, but it searches the given view, for layouts that are not
     * the activity's content view; the status-bar calls still receive the activity.
     */
    public TopBarViewHolder(Activity activity, View view) {
        mActivity = activity;
        linear_topbar = view.findViewById(R.id.linear_topbar);
        View toolbar = view.findViewById(R.id.toolbar);
        topBar = view.findViewById(R.id.common_top_layout);
        if (toolbar != null && topBar != null) {
            StatusBarUtil.immersive(mActivity);
            StatusBarUtil.setPaddingSmart(mActivity, toolbar);
            initView();
        }
    }

    /**
     * Caches the seven child views and sends taps on five of them to clickListener; titleImg and
     * unread_number get no listener here, so they report no clicks. clickListener is already
     * assigned at this point because Java runs field initializers before the constructor body,
     * even though the field is declared further down.
     */
    private void initView() {
        leftImg = topBar.findViewById(R.id.img_common_top_leftImg);
        leftTxt = topBar.findViewById(R.id.txt_common_left_info);
        titleTv = topBar.findViewById(R.id.txt_common_top_titleTv);
        titleImg = topBar.findViewById(R.id.img_common_top_title);
        rightImg = topBar.findViewById(R.id.img_common_top_rightImg);
        rightTxt = topBar.findViewById(R.id.txt_common_right_info);
        unread_number = topBar.findViewById(R.id.unread_number);

        leftImg.setOnClickListener(clickListener);
        leftTxt.setOnClickListener(clickListener);
        rightImg.setOnClickListener(clickListener);
        rightTxt.setOnClickListener(clickListener);
        titleTv.setOnClickListener(clickListener);
    }

    /**
     * Uses GONE, so the bar takes no layout space while hidden; show restores VISIBLE.
     */
    public void hide() {
        linear_topbar.setVisibility(View.GONE);
    }

    public void show() {
        linear_topbar.setVisibility(View.VISIBLE);
    }

    public View getTopBar() {
        return topBar;
    }

    /**
     * Same effect as changeTopbarBackground; the int is a color value, not a resource id.
     */
    public void setTopBg(int color) {
        topBar.setBackgroundColor(color);
    }

    /**
     * Text and image titles are exclusive: this hides titleTv, and each setTitleContent variant
     * hides titleImg again.
     */
    public void setTitleImg(int imgId) {
        titleTv.setVisibility(View.GONE);
        this.titleImg.setVisibility(View.VISIBLE);
        this.titleImg.setImageResource(imgId);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleContent(String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        this.titleTv.setText(title);
        // Clears compound drawables so an icon left by an earlier icon variant does not stay next
        // to the new text.
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleContent(int title) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        // setText(int) reads a string resource, so title must be a string resource id, not a
        // number to display.
        this.titleTv.setText(title);
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 设置标题
     *
     * @param title   标题资源
     * @param iconRes 左边图标
     */
    public void setTitleContent(int title, Drawable iconRes) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(title);
        // setCompoundDrawables draws the drawable within its own bounds, so they are set to the
        // intrinsic size first; without this the icon may not appear. A null iconRes throws here.
        iconRes.setBounds(0, 0, iconRes.getIntrinsicWidth(), iconRes.getIntrinsicHeight());
        titleTv.setCompoundDrawables(iconRes, null, null, null);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @param iconRes 箭头资源
     * @param isParent true左边 false右边
     */
    public void setTitleContent(String title, Drawable iconRes,boolean isParent) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(title);
        iconRes.setBounds(0, 0, iconRes.getIntrinsicWidth(), iconRes.getIntrinsicHeight());
        // For example, isParent true puts the icon before the text and false puts it after.
        if(isParent){
            titleTv.setCompoundDrawables(iconRes, null, null, null);
        }else {
            titleTv.setCompoundDrawables(null, null, iconRes, null);
        }
    }

    /**
     * 设置标题
     *
     * @param title   标题
     * @param isSelected 箭头状态
     */
    public void setTitleContentSelected(String title, Drawable iconRes,boolean isSelected) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(title);
        iconRes.setBounds(0, 0, iconRes.getIntrinsicWidth(), iconRes.getIntrinsicHeight());
        titleTv.setCompoundDrawables(null, null, iconRes, null);
        // Selected state is what lets a state-list drawable or text color on titleTv change
        // appearance; the icon always sits on the right here.
        titleTv.setSelected(isSelected);
    }

    public void setRightTitleContent(String title, Drawable iconRes) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(title);
        // Unlike the other icon variants, this sizes the drawable by its minimum width and height,
        // which can differ from the intrinsic size for some drawable types.
        iconRes.setBounds(0, 0, iconRes.getMinimumWidth(), iconRes.getMinimumHeight());
        titleTv.setCompoundDrawables(null, null, iconRes, null);
    }

    public TextView getTitleView() {
        return titleTv;
    }

    public String getTitle() {
        CharSequence sequence = titleTv.getText();
        // Converts to String so callers get plain text even when a spanned CharSequence was set;
        // the null check covers a null text value.
        return sequence == null ? null : sequence.toString();
    }

    /**
     * 修改右边文字
     *
     * @param str
     */
    public void setRightTextContent(String str) {
        rightTxt.setText(str);
    }

    /**
     * 修改右边文字
     *
     * @param strId
     */
    public void setRightTextContent(int strId) {
        rightTxt.setText(strId);
    }

    /**
     * 修改右边文字
     *
     * @param strId
     */
    public void setRightTextContent(int strId, Drawable iconRes) {
        rightTxt.setText(strId);
        // The WithIntrinsicBounds call sizes the drawable itself, so no setBounds is needed here,
        // unlike the title variants; a null iconRes simply removes the right icon.
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRes, null);
        // The gap between text and icon comes from the size_10 dimension, converted to pixels.
        rightTxt.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.size_10));
    }

    /**
     * 修改右边文字
     *
     * @param str
     */
    public void setRightTextContent(String str, Drawable iconRes) {
        rightTxt.setText(str);
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRes, null);
        rightTxt.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.size_10));
    }

    /**
     * 设置右边文字选中状态
     *
     * @param isSelected
     */
    public void setRightTextSelected(boolean isSelected) {
        rightTxt.setSelected(isSelected);
    }

    public TextView getRightTextView() {
        return rightTxt;
    }

    /**
     * 设置左边文字
     *
     * @param str
     */
    public void setLeftTextContent(String str) {
        // Unlike the int overload, this leaves leftTxt's visibility unchanged, so hidden text
        // stays hidden.
        leftTxt.setText(str);
    }

    /**
     * 设置左边文字
     *
     * @param str
     */
    public void setLeftTextContent(int str) {
        // Also forces the text visible.
        leftTxt.setText(str);
        leftTxt.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        CharSequence sequence = rightTxt.getText();
        return sequence == null ? null : sequence.toString();
    }

    /**
     * 设置左侧是否可见
     *
     * @param visiable
     */
    public void setLeftImgVisibility(int visiable) {
        // Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        leftImg.setVisibility(visiable);
    }

    /**
     * 修改top bar背景颜色
     *
     * @param color
     */
    public void changeTopbarBackground(int color) {
        topBar.setBackgroundColor(color);
    }

    /**
     * 修改Left button图片
     *
     * @param drawableId
     */
    public void changeLeftImgDrawable(int drawableId) {
        // Makes the button visible before loading the image; the Bitmap overload does not change
        // visibility.
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(drawableId);
    }

    /**
     * 修改Left button图片
     *
     * @param bitmap
     */
    public void changeLeftImgDrawable(Bitmap bitmap) {
        leftImg.setImageBitmap(bitmap);
    }

    /**
     * 修改right button图片
     *
     * @param drawableId
     */
    public void changeRightImgDrawable(int drawableId) {
        rightImg.setImageResource(drawableId);
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示数字
     *
     * @param number
     */
    public void setRightNum(int number) {
        // Zero and negative counts hide the badge. Values from 1 to 99 show as they are and
        // anything larger is capped; for example 5 shows "5" and 120 shows "99+".
        if (number > 0) {
            unread_number.setVisibility(View.VISIBLE);
            if (number <= 99) {
                // Concatenating with an empty string turns the int into its decimal text; passing
                // the int straight to setText would be read as a resource id.
                unread_number.setText("" + number);
            } else {
                unread_number.setText("99+");
            }
        } else {
            unread_number.setVisibility(View.GONE);
        }
    }

    /**
     * 修改右边按钮状态
     *
     * @param isSelected
     */
    public void setRightSelectedState(boolean isSelected) {
        // Same effect as changeRightSelectedState.
        rightImg.setSelected(isSelected);
    }

    /**
     * 修改右边按钮状态
     *
     * @param isSelected
     */
    public void setRightTxtSelectedState(boolean isSelected) {
        // Same effect as setRightTextSelected.
        rightTxt.setSelected(isSelected);
    }

    /**
     * 修改right button图片
     *
     * @param bitmap
     */
    public void changeRightImgDrawable(Bitmap bitmap) {
        rightImg.setImageBitmap(bitmap);
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 修改右边按钮状态
     *
     * @param isSelected
     */
    public void changeRightSelectedState(boolean isSelected) {
        rightImg.setSelected(isSelected);
    }

    /**
     * 设置右侧是否可见
     *
     * @param visiable
     */
    public void setRightImgVisibility(int visiable) {
        rightImg.setVisibility(visiable);
    }


    /**
     * 设置右侧是否可见
     *
     * @param visiable
     */
    public void setRightTxtVisibility(int visiable) {
        rightTxt.setVisibility(visiable);
    }

    /**
     * 修改标题文字颜色
     */
    public void changeTitleColor(int colorId) {
        // The value goes to setTextColor, so callers pass a resolved color value, not a resource
        // id.
        titleTv.setTextColor(colorId);
    }

    /**
     * 修改右边文字颜色
     */
    public void changeRightTextColor(int colorId) {
        rightTxt.setTextColor(colorId);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns click
     * dispatch off.
     */
    public void setOnTopButtonClickedListener(
            OnTopButtonClickedListener l) {
        this.topListener = l;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * Returned as View, while getRightImg returns ImageView.
     */
    public View getLeftImg() {
        return leftImg;
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches by view id: for each of the five wired ids, SingleButton.ondelay is
            // called with the view before the matching listener method runs; an id that matches
            // none does nothing.
            int viewId = v.getId();
            // The listener is checked first, so taps before setOnTopButtonClickedListener never
            // reach SingleButton.ondelay.
            if (topListener == null)
                return;
            if (viewId == R.id.img_common_top_leftImg) {
                SingleButton.ondelay(v);
                topListener.onLeftImgClicked();
            } else if (viewId == R.id.img_common_top_rightImg) {
                SingleButton.ondelay(v);
                topListener.onRightImgClicked();
            } else if (viewId == R.id.txt_common_right_info) {
                SingleButton.ondelay(v);
                topListener.onRightTextClicked();
            } else if (viewId == R.id.txt_common_left_info) {
                SingleButton.ondelay(v);
                topListener.onLeftTxtClicked();
            } else if (viewId == R.id.txt_common_top_titleTv) {
                SingleButton.ondelay(v);
                topListener.onTitleClicked();
            }
        }
    };

    /**
     * 顶部导航栏左右按钮的监听器
     *
     */
    public interface OnTopButtonClickedListener {
        /**
         * 左侧图片被点击事件
         */
        void onLeftImgClicked();

        /**
         * 左侧文字被点击事件
         */
        void onLeftTxtClicked();

        /**
         * 标题文本点击事件
         */
        void onTitleClicked();

        /**
         * 右侧文字被点击事件
         */
        void onRightTextClicked();

        /**
         * 右侧图片被点击事件
         */
        void onRightImgClicked();
    }
}
