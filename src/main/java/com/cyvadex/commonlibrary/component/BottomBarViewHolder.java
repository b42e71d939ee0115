package com.cyvadex.commonlibrary.component;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.view.SingleButton;

/**
 * Wires the activity's shared bottom bar to one OnBottomButtonClickedListener.
 */
public class BottomBarViewHolder {
    private LinearLayout btn_home, btn_share, btn_mine, btn_contacts;
    private LinearLayout btn_add;
    private TextView txt_unread;
    private View bottomBar;

    public BottomBarViewHolder(Activity activity) {
        bottomBar = activity.findViewById(R.id.common_bottom_layout);
        // If the activity has no common_bottom_layout, the child views stay null, and
        // setSelectedTab and setInformationCount must then not be called.
        if (bottomBar != null) {
            this.initView();
        }

        if (activity instanceof AppCompatActivity) {
            // The bar becomes the support action bar only when the layout root itself is a
            // Toolbar.
            if (bottomBar instanceof Toolbar) {
                ((AppCompatActivity) activity).setSupportActionBar((Toolbar) bottomBar);
            }
        }
    }

    private void initView() {
        btn_home = bottomBar.findViewById(R.id.btn_home);
        btn_share = bottomBar.findViewById(R.id.btn_share);
        btn_mine = bottomBar.findViewById(R.id.btn_mine);
        btn_contacts = bottomBar.findViewById(R.id.btn_contacts);
        btn_add = bottomBar.findViewById(R.id.btn_add);
        txt_unread = bottomBar.findViewById(R.id.txt_unread);

        btn_home.setOnClickListener(myOnclickListener);
        btn_share.setOnClickListener(myOnclickListener);
        btn_mine.setOnClickListener(myOnclickListener);
        btn_contacts.setOnClickListener(myOnclickListener);
        btn_add.setOnClickListener(myOnclickListener);
    }

    private View.OnClickListener myOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Clicks that arrive before a listener is set are dropped.
            if (bottomListener == null)
                return;

            if (id == R.id.btn_home) {
                SingleButton.ondelay(v);
                bottomListener.onHomeClicked();
            } else if (id == R.id.btn_share) {
                // The share button reports through onInformationClicked.
                SingleButton.ondelay(v);
                bottomListener.onInformationClicked();
            } else if (id == R.id.btn_mine) {
                SingleButton.ondelay(v);
                bottomListener.onMineClicked();
            } else if (id == R.id.btn_contacts) {
                SingleButton.ondelay(v);
                bottomListener.onContactsClicked();
            } else if (id == R.id.btn_add) {
                SingleButton.ondelay(v);
                bottomListener.onAddClicked();
            }
        }
    };


    private OnBottomButtonClickedListener bottomListener;

    /**
     * count must be a decimal integer string; null or other text makes parseInt throw. "0" hides
     * the badge with INVISIBLE, which keeps its space. Values above 99 are capped, so "150" shows
     * "99+" while "7" shows "7".
     */
    public void setInformationCount(String count) {
        if ("0".equals(count)) {
            txt_unread.setVisibility(View.INVISIBLE);
        } else {
            String unread = count;
            if (Integer.parseInt(count) > 99) {
                unread = "99+";

            }
            txt_unread.setVisibility(View.VISIBLE);
            txt_unread.setText(unread);
        }
    }

    /**
     * All four tabs are cleared first so that at most one stays selected. 0 is home, 1 share, 2
     * contacts, 3 mine; any other index leaves none selected. The add button is never a tab.
     */
    public void setSelectedTab(int index) {
        btn_home.setSelected(false);
        btn_share.setSelected(false);
        btn_contacts.setSelected(false);
        btn_mine.setSelected(false);
        switch (index) {
            case 0: {
                btn_home.setSelected(true);
                break;
            }
            case 1: {
                btn_share.setSelected(true);
                break;
            }
            case 2: {
                btn_contacts.setSelected(true);
                break;
            }
            case 3: {
                btn_mine.setSelected(true);
                break;
            }
            default:
                break;
        }
    }

    public interface OnBottomButtonClickedListener {

        void onHomeClicked();

        void onInformationClicked();

        void onAddClicked();

        void onContactsClicked();

        void onMineClicked();
    }

    public void setOnBottomButtonClickedListener(
            OnBottomButtonClickedListener listener) {
        this.bottomListener = listener;
    }
}
