/*
 * Shows one web page in a CustomWebView: a help entry passed as "REQUEST" or, when none is given,
 * one of two fixed documents chosen by the "PARAM" int. The same order of checks sets both the
 * title and the URL, so a help entry always takes priority over PARAM. The back key, system back
 * and the left top-bar image all go through doFinish, which closes with the
 * in_from_left/out_to_right transition.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.datalibrary.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * 帮助详情页
 */

public class HelpDetailActivity extends FragmentActivity {

    /**
     * Read only when no help item is passed; a value other than 0 or 1 leaves the title unset and
     * loads an empty URL.
     */
    private int param = 0;//参数 0:隐私政策，1:服务协议)
    private GetHelpListRetInfo.HelpItemInfo currHelp;
    private TopBarViewHolder topBar;
    private CustomWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        initView();
    }

    private void initView(){
        currHelp = (GetHelpListRetInfo.HelpItemInfo)
                getIntent().getSerializableExtra("REQUEST");
        param = getIntent().getIntExtra("PARAM",0);
        topBar = new TopBarViewHolder(this);
        if(currHelp != null){
            topBar.setTitleContent(R.string.mine_help_title);
        }else if(param == 0){
            topBar.setTitleContent(R.string.mine_about_agreement);
        }else if(param == 1){
            topBar.setTitleContent(R.string.mine_about_service);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        webView = findViewById(R.id.webview);
        // Starts empty, so when there is no help item and PARAM is outside 0 to 1, "" is passed to
        // loadUrl.
        String url = "";
        if(currHelp != null){
            //加载帮助详情
            url = currHelp.getUrl();
        }else if(param == 0){
            //加载隐私政策
            url = "http://docs.example/yszc2.html";
        }else if(param == 1){
            //加载服务协议
            url = "http://docs.example/fwxy.html";
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // The back key is consumed here and sent to onBackPressed, so the closing transition
            // in doFinish replaces the default back handling.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doFinish(){
        finish();
        // Called right after finish so that the closing transition uses these animations.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    //头部点击事件
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
