/*
 * Shows one news article in a web view and lets the user favorite, like, comment on, share and
 * resize it, and open its attached files. The list item from the intent supplies the id;
 * GET_NEWS_INFO fetches the full record into currNewsInfo, whose favorite and like flags and
 * counts every later action reads and updates, so the bottom-bar handlers do nothing until it
 * arrives. Each action goes through request, with doInBackground building the call for its code
 * and onSuccess or onFailure applying the answer. On leaving, the list item, updated with the view
 * count and favorite flag, is handed back to the caller as the activity result.
 */
package com.cyvadex.lnppc.activity.news;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.NewsUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetFavoritesInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetFavoritesRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetPraisesRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.component.FontListPopup;
import com.cyvadex.lnppc.component.NewsDetailBottomHolderView;
import com.cyvadex.lnppc.server.LnppcAction;
import com.mob.MobSDK;

import java.util.HashMap;

public class NewsDetailActivity extends BaseActivity {
    /**
     * The list item passed in under "REQUEST"; its id keys every request, and it is sent back to
     * the caller on exit.
     */
    private GetNewsListRetInfo.NewsItemInfo newsItemInfo;
    private LnppcAction action;
    private CustomWebView webView;
    private NewsDetailBottomHolderView bottomHolderView;
    /**
     * Stays null until the first successful GET_NEWS_INFO; favorite, like, comment and share all
     * need it.
     */
    private GetNewsInfoRetInfo.NewsInfo currNewsInfo;
    /**
     * Container that hosts full-screen views delivered through newsUIListenner.
     */
    private FrameLayout video_fullView;
    private FontListPopup fontListPopup;

    /**
     * Stores the chosen index under "textSize", the same key setTextSize and the font button read,
     * then applies it and closes the popup.
     */
    private FontListPopup.OnFontListener fontListener = new FontListPopup.OnFontListener() {
        @Override
        public void onFont(int index) {
            util.saveIntegerInfo("textSize", index);
            setTextSize();
            fontListPopup.dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 屏幕切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(R.layout.activity_news_detail);

        initView();
    }

    private void initView(){
        // Expects a serialized NewsItemInfo under "REQUEST".
        newsItemInfo = (GetNewsListRetInfo.NewsItemInfo)this.getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.changeRightImgDrawable(R.mipmap.news_font_white_bg);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        bottomHolderView = new NewsDetailBottomHolderView(this);
        bottomHolderView.setOnNewsDetailBottomListener(bottomListener);

        webView= (CustomWebView)findViewById(R.id.webview);
        video_fullView= (FrameLayout) findViewById(R.id.video_fullView);

        fontListPopup = new FontListPopup(this);
        fontListPopup.setOnFontListener(fontListener);
        fontListPopup.setOnDismissListener(onDismissListener);

        // Paired with the unregister call in onDestroy.
        ListenerManager.getInstance().registerNewsListtener(newsUIListenner);

        action = new LnppcAction(this);
        this.request(WebMethodUtil.GET_NEWS_INFO, true);
        // Applies the saved zoom as soon as the screen opens, while the detail request is still
        // pending.
        setTextSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A system auto-rotate setting of 0 (also the fallback when unset) locks the screen to
        // portrait, overriding the full-sensor mode set in onCreate.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterNewsListener(newsUIListenner);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case WebMethodUtil.GET_NEWS_INFO:
                GetNewsInfo getNewsInfo = new GetNewsInfo();
                getNewsInfo.setUserData(this.eaApp.getCurUser());
                getNewsInfo.setNewsid(newsItemInfo.getId());
                return action.getNewsInfo(getNewsInfo);

            case WebMethodUtil.SET_FAVORITES:
                SetFavoritesInfo setCollectionInfo = new SetFavoritesInfo();
                setCollectionInfo.setUserData(this.eaApp.getCurUser());
                setCollectionInfo.setNewsid(newsItemInfo.getId());
                // Sends the opposite of the current state: "1" (favorited) asks for "0" to remove,
                // and any other value, including null, asks for "1" to add.
                if("1".equals(currNewsInfo.getIsfavorite())){
                    setCollectionInfo.setAction("0");
                }else{
                    setCollectionInfo.setAction("1");
                }
                return action.setFavorites(setCollectionInfo);

            case WebMethodUtil.SET_PRAISES:
                SetFavoritesInfo setZanInfo = new SetFavoritesInfo();
                setZanInfo.setUserData(this.eaApp.getCurUser());
                setZanInfo.setNewsid(newsItemInfo.getId());
                // Same toggle rule as favorites, applied to the like flag.
                if("1".equals(currNewsInfo.getIspraise())){
                    setZanInfo.setAction("0");
                }else{
                    setZanInfo.setAction("1");
                }
                return action.setPraises(setZanInfo);

            case WebMethodUtil.ADD_NEWS_SHARE_RECORDS:
                // This request object carries the user and the news id for the share record.
                GetErrorInfo errorInfo = new GetErrorInfo();
                errorInfo.setUserData(this.eaApp.getCurUser());
                errorInfo.setInfoid(newsItemInfo.getId());

                return action.addNewsShareRecords(errorInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode){
                case WebMethodUtil.GET_NEWS_INFO:
                    GetNewsInfoRetInfo getNewsInfoRetInfo = (GetNewsInfoRetInfo)result;
                    if(getNewsInfoRetInfo.isSucc()){
                        dismissProgressDialog("");
                        currNewsInfo = getNewsInfoRetInfo.getData();
                        bottomHolderView.setCollectionState(currNewsInfo.getIsfavorite(), currNewsInfo.getFavorites());
                        bottomHolderView.setZanState(currNewsInfo.getIspraise(), currNewsInfo.getPraises());
                        bottomHolderView.setComment(currNewsInfo.getComment());
                        // The file count is shown only when present and not "0"; a count of "3"
                        // shows the label text followed by 3. The same test gates the right-text
                        // tap.
                        if(currNewsInfo.getFilesnumber() != null && !"0".equals(currNewsInfo.getFilesnumber())){
                            topBar.setRightTextContent(getResources().getString(R.string.proposal_file_title) + currNewsInfo.getFilesnumber());
                        }
                        // The content field is loaded as a URL, not as inline HTML.
                        webView.loadUrl(currNewsInfo.getContent());
                    }else{
                        dismissProgressDialog(getNewsInfoRetInfo.getMsg());
                    }
                    break;

                case WebMethodUtil.SET_FAVORITES:
                    SetFavoritesRetInfo setFavoritesRetInfo = (SetFavoritesRetInfo)result;
                    if(setFavoritesRetInfo.isSucc()){
                        dismissProgressDialog("");

                        // The local flag flips only after the server confirms, and the count is
                        // taken from the response instead of being computed: if the item was not
                        // favorited with 10 favorites, the request sends "1", and on success the
                        // flag becomes "1" and the count is whatever the server returns.
                        if("1".equals(currNewsInfo.getIsfavorite())) {
                            currNewsInfo.setIsfavorite("0");
                        }else{
                            currNewsInfo.setIsfavorite("1");
                        }

                        currNewsInfo.setFavorites(setFavoritesRetInfo.getData().getFavorites());
                        bottomHolderView.setCollectionState(currNewsInfo.getIsfavorite(), currNewsInfo.getFavorites());
                    }else{
                        dismissProgressDialog(setFavoritesRetInfo.getMsg());
                    }
                    break;

                case WebMethodUtil.SET_PRAISES:
                    SetPraisesRetInfo setPraisesRetInfo = (SetPraisesRetInfo)result;
                    if(setPraisesRetInfo.isSucc()){
                        dismissProgressDialog("");

                        // Same flip-after-confirm rule for likes, with the like count taken from
                        // the response.
                        if("1".equals(currNewsInfo.getIspraise())){
                            currNewsInfo.setIspraise("0");
                        }else{
                            currNewsInfo.setIspraise("1");
                        }
                        currNewsInfo.setPraises(setPraisesRetInfo.getData().getPraises());
                        bottomHolderView.setZanState(currNewsInfo.getIspraise(), currNewsInfo.getPraises());
                    }else{
                        dismissProgressDialog(setPraisesRetInfo.getMsg());
                    }
                    break;

                case WebMethodUtil.ADD_NEWS_SHARE_RECORDS:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO)result;
                    if(commonAsyncTaskRetInfoVO.isSucc()){
                        // Only a successful share record shows the server's message; a failed one
                        // is silent.
                        CommonUtils.showToast(this, commonAsyncTaskRetInfoVO.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode){
            case WebMethodUtil.GET_NEWS_INFO:
                // When the detail call fails with a result, a fallback detail page built from the
                // news id is loaded; currNewsInfo stays null, so the bottom-bar actions still do
                // nothing.
                if(result != null){
                    webView.loadUrl("http://news.example:8009/NewsDetail.aspx?newsid=" + newsItemInfo.getId());
                }
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves a full-screen custom view; otherwise it goes through onBackPressed
            // so the result is set. Returning true in both cases keeps the base class from also
            // handling the key.
            if (webView.inCustomView()) {
                webView.hideCustomView();
                return true;
            }else{
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A result is set only once details have loaded; otherwise setResult is never called and
        // the caller receives the platform's default cancelled result.
        if(currNewsInfo != null){
            Intent intent = new Intent();
            newsItemInfo.setLooknum(currNewsInfo.getLooknum());
            intent.putExtra("REQUEST", newsItemInfo);
            // The current favorite flag goes back under "PUSH_MESSAGE", next to the updated item.
            intent.putExtra("PUSH_MESSAGE", currNewsInfo.getIsfavorite());
            setResult(RESULT_OK, intent);
        }
        doFinish();
    }

    private NewsUIListenner newsUIListenner = new NewsUIListenner() {
        @Override
        public void notifyUIActivity(View view,boolean b) {//全屏显示
            // true adds the supplied view and shows the container; false removes that view and
            // hides it.
            if (b) {
                video_fullView.addView(view);
                video_fullView.setVisibility(View.VISIBLE);

            } else {
                video_fullView.removeView(view);
                video_fullView.setVisibility(View.GONE);
            }
        }
        @Override
        public void notifyFeedbackUIActivity() {

        }
    };

    private void setTextSize(){
        int value = util.getIntegerValue("textSize");
        // Maps the saved index to zoom: -1 gives 80%, 0 gives 100%, 1 gives 150%. Any other value
        // leaves the current zoom unchanged.
        switch (value){
            case -1:
                webView.getSystemWebSettings().setTextZoom(80);
                break;
            case 0:
                webView.getSystemWebSettings().setTextZoom(100);
                break;
            case 1:
                webView.getSystemWebSettings().setTextZoom(150);
                break;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Same order as the hardware back key: close the custom view first, otherwise leave
            // through onBackPressed.
            if (webView.inCustomView()) {
                webView.hideCustomView();
            }else{
                onBackPressed();
            }
        }

        @Override
        public void onRightImgClicked() {
            // 字体
            setWindowAlpha(0.5f);
            // The popup opens with the saved index preselected, over a window dimmed to half
            // opacity.
            fontListPopup.setData(util.getIntegerValue("textSize"));
            fontListPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onRightTextClicked() {
            // 相关文件
            if(currNewsInfo.getFilesnumber() != null && !"0".equals(currNewsInfo.getFilesnumber())){
                // The full detail record goes to the file list under "newsInfo".
                doStartActivity(NewsDetailActivity.this, ProposalFileListActivity.class, "newsInfo", currNewsInfo);
            }
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    private NewsDetailBottomHolderView.OnNewsDetailBottomListener bottomListener = new NewsDetailBottomHolderView.OnNewsDetailBottomListener() {
        @Override
        public void onCommend() {
            if(currNewsInfo == null){
                return;
            }
            // Opened for a result; onActivityResult copies the returned comment count into the
            // bottom bar.
            doStartActivityForResult(NewsDetailActivity.this, NewsReplyActivity.class, ConstantInterface.JUMP_news_comment, "REQUEST", currNewsInfo);
        }

        @Override
        public void onCollection() {
            if(currNewsInfo == null){
                return;
            }
            // The dialog is dismissed in onSuccess for this code, with the server's message when
            // the call is not successful.
            showProgressDialog("");
            request(WebMethodUtil.SET_FAVORITES, true);
        }

        @Override
        public void onZan() {
            if(currNewsInfo == null){
                return;
            }
            showProgressDialog("");
            request(WebMethodUtil.SET_PRAISES, true);
        }

        @Override
        public void onShare() {
            if(currNewsInfo == null){
                return;
            }
            // The share title and image come from the list item, while both links use the detail
            // content URL with "&show=1" appended.
            OnekeyShare oks = new OnekeyShare();
            //指定分享的标题
            oks.setTitle(newsItemInfo.getTitle());
            // 指定标题链接
            oks.setTitleUrl(currNewsInfo.getContent() + "&show=1");
            // 指定内容
            oks.setText("点击查看分享信息");
            // 指定网络图片
            oks.setImageUrl(newsItemInfo.getPic());
            //指定网络url
            oks.setUrl(currNewsInfo.getContent() + "&show=1");
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // A share record is posted only when a share completes; errors and cancels are
                    // ignored.
                    request(WebMethodUtil.ADD_NEWS_SHARE_RECORDS, true);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            oks.show(MobSDK.getContext());
            // Both loop-share callbacks are empty, so whatever they report is dropped.
            ShareSDK.prepareLoopShare(new LoopShareResultListener() {
                @Override
                public void onResult(Object object) {

                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }
    };

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child returning RESULT_OK must put a NewsInfo under
        // "REQUEST"; its comment count replaces the local one and is shown in the bottom bar.
        if(resultCode == RESULT_OK){
            // 评论返回
            GetNewsInfoRetInfo.NewsInfo newsInfo = (GetNewsInfoRetInfo.NewsInfo)data.getSerializableExtra("REQUEST");
            currNewsInfo.setComment(newsInfo.getComment());
            bottomHolderView.setComment(currNewsInfo.getComment());
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
