/*
 * Shows a paged feed of shared-space posts and lets the user like a post, comment on it, or view
 * its photos. Refresh and load-more set pageIndex and call getShareSpaceList; doInBackground
 * builds the GET_SHARE_SPACE query from pageIndex, and onSuccess merges the page into
 * shareSpaceList. Row actions from the adapter store the tapped position in currIndex before
 * asking for SET_RECORD_PRAISE or ADD_RECORD_COMMENT. Both doInBackground and onSuccess read that
 * same index to pick the post, so currIndex must be set before either request. A listener
 * registered with ListenerManager reloads page 1 when notified and is unregistered in onDestroy.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetShareSpaceCommentInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetShareSpacePraiseInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetShareSpaceListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetShareSpacePraiseRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.SharedSpaceAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.CommentDialog;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享空间
 */
public class SharedSpaceActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SharedSpaceAdapter adapter;
    private LnppcAction action;
    /**
     * All posts loaded since the last page-1 load; currIndex points into it.
     */
    private List<GetShareSpaceListRetInfo.ShareSpaceInfo> shareSpaceList;
    private CommentDialog commentDialog;

    private String title;
    /**
     * Comment text held between addComment and the ADD_RECORD_COMMENT request that reads it.
     */
    private String resumptionContent;
    /**
     * Position in shareSpaceList of the post that the last like or comment action targets; starts
     * at 0.
     */
    private int currIndex = 0;
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);
        // Paired with unRegisterListener in onDestroy, so the activity stops receiving
        // notifications once it is destroyed.
        ListenerManager.getInstance().registerListtener(uiListenner);
        shareSpaceList = new ArrayList<>();
        commentDialog = new CommentDialog();
        commentDialog.setOnCommendListener(onCommendListener);
        adapter = new SharedSpaceAdapter(this);
        adapter.setOnSharedSpaceListListener(listListener);
        recyclerView.setAdapter(adapter);
        // Starts the first load: the layout calls onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object retObj = null;
        switch (requestCode) {
            case WebMethodUtil.GET_SHARE_SPACE:
                GetCommonListInfo commonListInfo = new GetCommonListInfo();
                commonListInfo.setUserData(eaApp.getCurUser());
                // Asks for pages of 15 posts.
                commonListInfo.setPagecount(15);
                commonListInfo.setPageindex(pageIndex);
                retObj = action.getShareSpace(commonListInfo);
                break;
            case WebMethodUtil.SET_RECORD_PRAISE:
                SetShareSpacePraiseInfo praiseInfo = new SetShareSpacePraiseInfo();
                praiseInfo.setUserData(eaApp.getCurUser());
                praiseInfo.setInfoid(shareSpaceList.get(currIndex).getId());
                // Sends the opposite of the current like state: a post with ispraise "1" gets
                // action "0", and any other value, including null, gets "1".
                praiseInfo.setAction("1".equals(shareSpaceList.get(currIndex).getIspraise()) ? "0" : "1");
                retObj = action.setRecordPraise(praiseInfo);
                break;
            case WebMethodUtil.ADD_RECORD_COMMENT:
                SetShareSpaceCommentInfo addCommentInfo = new SetShareSpaceCommentInfo();
                addCommentInfo.setUserData(eaApp.getCurUser());
                addCommentInfo.setInfoid(shareSpaceList.get(currIndex).getId());
                addCommentInfo.setComment(resumptionContent);
                retObj = action.addRecordComment(addCommentInfo);
                break;
        }
        return retObj;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_SHARE_SPACE:
                    GetShareSpaceListRetInfo retShareSpaceInfo = (GetShareSpaceListRetInfo)result;
                    // Page 1 replaces the list, so a refresh or a notified reload does not
                    // duplicate posts already shown.
                    if(pageIndex == 1) {
                        shareSpaceList.clear();
                    }
                    shareSpaceList.addAll(retShareSpaceInfo.getData());
                    adapter.replaceData(shareSpaceList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retShareSpaceInfo, adapter);
                    break;
                case WebMethodUtil.SET_RECORD_PRAISE:
                    SetShareSpacePraiseRetInfo praiseRetInfo = (SetShareSpacePraiseRetInfo)result;
                    if (praiseRetInfo.isSucc()) {
                        dismissProgressDialog(praiseRetInfo.getMsg());
                        // Flips the local state with the same rule the request used, since
                        // ispraise is still the value from before the request; the like count
                        // comes from the server instead of being adjusted locally.
                        String isPraise = "1".equals(shareSpaceList.get(currIndex).getIspraise()) ? "0" : "1";
                        shareSpaceList.get(currIndex).setIspraise(isPraise);
                        shareSpaceList.get(currIndex).setPraisesum(praiseRetInfo.getData().getPraisesum());
                        adapter.replaceData(shareSpaceList);
                    }else {
                        dismissProgressDialog(praiseRetInfo.getMsg());
                    }
                    break;
                case WebMethodUtil.ADD_RECORD_COMMENT:
                    GetCommentListRetInfo commentListRetInfo = (GetCommentListRetInfo)result;
                    if (commentListRetInfo.isSucc()) {
                        dismissProgressDialog(commentListRetInfo.getMsg());
                        // The response carries the post's comment list, which replaces the local
                        // one; commentsum is set from its size, so 4 returned comments give "4".
                        shareSpaceList.get(currIndex).getCommentlist().clear();
                        shareSpaceList.get(currIndex).setCommentlist(commentListRetInfo.getData());
                        shareSpaceList.get(currIndex).setCommentsum("" + commentListRetInfo.getData().size());
                        adapter.replaceData(shareSpaceList);
                    }else {
                        dismissProgressDialog(commentListRetInfo.getMsg());
                    }
                    break;
            }
        }

    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_SHARE_SPACE:
                // Undoes the load-more increment so a retry asks for the same page; for example, a
                // failed page 3 leaves pageIndex at 2, and page 1 stays 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                // Only list loads reach this branch; like and comment failures do not end the
                // refresh and load-more animations here.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    private void getShareSpaceList() {
        request(WebMethodUtil.GET_SHARE_SPACE, true);
    }

    private void addComment(String resumptionContent) {
        this.resumptionContent = resumptionContent;
        // When a response arrives, onSuccess closes this dialog with the server's message on both
        // its success and failure branches.
        showProgressDialog("");
        request(WebMethodUtil.ADD_RECORD_COMMENT, true);
    }

    private void setPraise() {
        showProgressDialog("");
        request(WebMethodUtil.SET_RECORD_PRAISE, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    /****************************************************** Listener ******************************************************/
    private CommentDialog.OnCommendListener onCommendListener = content -> {
        // Empty text is ignored, so no request goes out and currIndex is kept for the next action.
        if (!TextUtils.isEmpty(content)) {
            addComment(content);
        }
    };

    private SharedSpaceAdapter.OnSharedSpaceListListener listListener = new SharedSpaceAdapter.OnSharedSpaceListListener(){
        @Override
        public void onScanPictrue(GetShareSpaceListRetInfo.ShareSpaceInfo itemInfo, int index) {
            ArrayList<String> dataList = new ArrayList<>();
            // Only the photo URLs are passed to the viewer, and the row index becomes the request
            // code of the started activity.
            for (UploadPictureRetInfo.PictureInfo info : itemInfo.getPhotolist()) {
                dataList.add(info.getUrl());
            }
            doStartActivityForResult(SharedSpaceActivity.this, ScanPictureActivity.class, index, "REQUEST", dataList);
        }

        @Override
        public void onCommendClick(GetShareSpaceListRetInfo.ShareSpaceInfo itemInfo, int index) {
            // Stored before the dialog opens because the comment arrives later through
            // onCommendListener, which does not carry the index.
            currIndex = index;
            commentDialog.show(getSupportFragmentManager(), "dialog");
        }

        @Override
        public void onFavoriteClick(GetShareSpaceListRetInfo.ShareSpaceInfo itemInfo, int index) {
            currIndex = index;
            setPraise();
        }
    };

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            // Calls getShareSpaceList directly instead of going through the refresh layout;
            // pageIndex 1 makes onSuccess replace the whole list.
            pageIndex = 1;
            getShareSpaceList();
        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {

        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshMoreListLayout) {
        pageIndex+=1;
        getShareSpaceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getShareSpaceList();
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
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }
}
