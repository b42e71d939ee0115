/*
 * Shows one list item's content URL in a web view and lets the user change the text size. The item
 * arrives as the Serializable "REQUEST" extra sent by the list screens. The right top-bar image
 * opens a FontListPopup. The size picked there is stored under "textSize", applied as a text zoom,
 * and the popup is then dismissed. The back key and the left image both finish the screen through
 * doFinish.
 */
package com.cyvadex.lnppc.activity.thematic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.datalibrary.webapi.vo.response.GetJxbgListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.component.FontListPopup;

public class ThematicDetailActivity extends BaseActivity {

    private GetJxbgListRetInfo.ProgrameItemInfo currInfo;
    private CustomWebView webView;
    private FontListPopup fontListPopup;

    /**
     * Saves the choice before calling setTextSize, which reads the stored value rather than the
     * argument, so the order matters.
     */
    private FontListPopup.OnFontListener fontListener = new FontListPopup.OnFontListener() {
        @Override
        public void onFont(int fontSize) {
            util.saveIntegerInfo("textSize", fontSize);
            setTextSize();
            fontListPopup.dismiss();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        initView();
    }


    private void initView() {
        currInfo = (GetJxbgListRetInfo.ProgrameItemInfo) this.getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.changeRightImgDrawable(R.mipmap.news_font_white_bg);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        webView = (CustomWebView) findViewById(R.id.webview);
        // The zoom is applied before loadUrl so that the page opens at the saved size.
        setTextSize();
        webView.loadUrl(currInfo.getContenturl());
        fontListPopup = new FontListPopup(this);
        fontListPopup.setOnFontListener(fontListener);
        fontListPopup.setOnDismissListener(onDismissListener);
    }

    /**
     * Maps the stored setting to a text zoom: -1 gives 80, 0 gives 100, and 1 gives 150. Example:
     * a stored value of 1 sets zoom to 150%. Any other value leaves the web view's current zoom
     * unchanged.
     */
    private void setTextSize() {
        switch (util.getIntegerValue("textSize")) {
            case -1:  //小
                webView.getSystemWebSettings().setTextZoom(80);
                break;
            case 0:   //中
                webView.getSystemWebSettings().setTextZoom(100);
                break;
            case 1:  //大
                webView.getSystemWebSettings().setTextZoom(150);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key to onBackPressed and reports it as handled, so closing
        // always goes through doFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // Dims the window to half opacity before the popup appears.
            setWindowAlpha(0.5f);
            // Passes the current setting so that the popup can open with it selected.
            fontListPopup.setData(util.getIntegerValue("textSize"));
            fontListPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
