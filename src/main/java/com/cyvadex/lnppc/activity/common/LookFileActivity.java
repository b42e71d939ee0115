/*
 * Shows a file in a web view, with its address taken from the intent: images load as they are, and
 * other files go to an online document viewer.
 */
package com.cyvadex.lnppc.activity.common;

import android.os.Bundle;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.lnppc.R;

public class LookFileActivity extends BaseActivity {
  private CustomWebView browseWebView;

  private String url;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_detail);

    initView();
  }

  private void initView() {
    topBar = new TopBarViewHolder(this);
    topBar.setTitleContent(R.string.proposal_file_title);
    topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

    // The caller must pass the address under "REQUEST", because the checks below call contains on
    // it.
    url = getIntent().getStringExtra("REQUEST");

    browseWebView = findViewById(R.id.webview);

    // Images load directly; other documents are previewed through the Office online viewer
    if (url.contains(".jpg") || url.contains(".png") || url.contains(".jpeg") || url.contains(".gif")) {
      // Reached on a case-sensitive substring match, so "a.jpg" anywhere in the address, even in a
      // query string, loads directly, while "photo.JPG" goes to the viewer.
      browseWebView.loadUrl(url);
    } else {
      // The file address is appended as the src parameter without encoding.
      String httpUrl = "http://view.officeapps.live.com/op/view.aspx?src=" + url;
      browseWebView.loadUrl(httpUrl);
    }
  }

  @Override
  protected void initMessageHandler() {

  }

  private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
    @Override
    public void onLeftTxtClicked() {

    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftImgClicked() {
      doFinish();
    }

    @Override
    public void onRightImgClicked() {

    }

    @Override
    public void onRightTextClicked() {

    }
  };
}
