/*
 * Sets up a search top bar inside an activity's own layout. The constructor looks up the toolbar
 * and the search layout, and only when both exist does it make the status bar immersive, pad the
 * toolbar and wire the bar's views. The keyboard search key hides the soft keyboard and hands the
 * typed text to the listener, and a click on the back image calls the listener's back callback.
 * The handlers call the listener directly, so it must be set before the user interacts; if either
 * layout view is missing, edit_search stays null, so the hint setters need both views present.
 */
package com.cyvadex.commonlibrary.component;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;

public class TopBarSearchViewHolder {

    /**
     * 事件监听
     */
    public interface OnTopSearchButtonClickedListener {

        void onSearch(String s);

        void onBackClicked();

    }

    private Activity mActivity;
    private View topSearchBar;
    private ImageView img_back;
    private EditText edit_search;
    private OnTopSearchButtonClickedListener topListener;

    public TopBarSearchViewHolder(Activity activity) {
        this.mActivity = activity;
        View customToolbar = activity.findViewById(R.id.toolbar);
        topSearchBar = activity.findViewById(R.id.common_top_search_layout);
        if (customToolbar != null
                && topSearchBar != null
        ) {
            StatusBarUtil.immersive(activity); // 沉浸式状态栏
            StatusBarUtil.setPaddingSmart(activity, customToolbar);

            initView();
        }
    }

    private void initView() {
        img_back = topSearchBar.findViewById(R.id.img_back);
        edit_search = topSearchBar.findViewById(R.id.edit_search);

        img_back.setOnClickListener(onClickListener);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; returning false for any other action
                // leaves it to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the listener runs.
                    imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                    topListener.onSearch(String.valueOf(edit_search.getText()));
                    return true;
                }
                return false;
            }
        });
        edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release ends a touch here; returning false for other events keeps the
                // EditText's normal touch behaviour, such as focusing and placing the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables() is the right-hand drawable, so the layout
                    // must give edit_search one. The clear zone is twice its width: with width =
                    // 1000 and a 24 px drawable, a release at view X ≥ 952 clears the text.
                    if (event.getX() >= (edit_search.getWidth()
                            - edit_search.getCompoundDrawables()[2].getBounds().width() * 2)
                    ) {
                        edit_search.setText("");
                        // Dropping focus after clearing leaves the field idle.
                        edit_search.clearFocus();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it to img_back.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            if (v.getId() == R.id.img_back) {
                SingleButton.ondelay(v);
                topListener.onBackClicked();
            }
        }
    };

    /*********************************
     * public method
     *********************************/

    public void setSearchHint(int stringId) {
        // Takes a string resource id rather than literal text.
        edit_search.setHint(stringId);
    }

    public void setSearchHint(String hint) {
        edit_search.setHint(hint);
    }

    public void setOnTopSearchButtonClickedListener(
            OnTopSearchButtonClickedListener onTopSearchButtonClickedListener
    ) {
        // Only one listener is held; a later call replaces the earlier one.
        this.topListener = onTopSearchButtonClickedListener;
    }

}
