/*
 * Shows one shared-space post in detail and lets the user like it or comment on it. initView binds
 * the views and adapters and fires GET_SHARE_SPACE. The request code passed to request() comes
 * back as requestCode in doInBackground, which builds the web call, and in onSuccess, which
 * applies the reply. The first post of the reply is kept in spaceInfo, and the like and comment
 * calls read its id and state. Taps are ignored until spaceInfo is set. A comment's text must be
 * stored in resumptionContent before ADD_RECORD_COMMENT is requested, because doInBackground reads
 * it from there.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetShareSpaceCommentInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetShareSpacePraiseInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetShareSpaceListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetShareSpacePraiseRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.SharedSpaceCommentAdapter;
import com.cyvadex.lnppc.adapter.resumption.SharedSpacePictureAdapter;
import com.cyvadex.lnppc.component.CommentDialog;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;

/**
 * Detail screen for a single shared-space post, driven by the request-code callbacks of
 * BaseActivity.
 */
public class SharedSpaceDetailActivity extends BaseActivity {
    private LnppcAction action;

    private XCRoundRectImageView img_header;
    private TextView txt_name, txt_unit, txt_time, txt_title, txt_content;
    private TextView txt_favorite, txt_comment;
    private RecyclerView recyclerView_picture, recyclerView_comment;
    private SharedSpacePictureAdapter pictureAdapter;
    private SharedSpaceCommentAdapter commentAdapter;

    /**
     * Null until the first successful GET_SHARE_SPACE reply. The click listener checks it, and the
     * praise and comment requests dereference it.
     */
    private GetShareSpaceListRetInfo.ShareSpaceInfo spaceInfo;

    /**
     * Holds the text of the pending comment between addComment and doInBackground.
     */
    private String resumptionContent;
    private CommentDialog commentDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anshan_shared_space);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent("动态详情");
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        img_header = findViewById(R.id.img_header);
        txt_name = findViewById(R.id.txt_name);
        txt_unit = findViewById(R.id.txt_unit);
        txt_title = findViewById(R.id.txt_title);
        txt_content = findViewById(R.id.txt_content);

        recyclerView_picture = findViewById(R.id.recyclerView_picture);
        recyclerView_picture.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new SharedSpacePictureAdapter(this);
        recyclerView_picture.setAdapter(pictureAdapter);
        // Pictures only reach the adapter once spaceInfo is loaded, so spaceInfo is set here. The
        // URL list keeps photolist order, so the tapped index selects the same image in the
        // viewer.
        pictureAdapter.setOnSpacePictureListener(selection -> {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (UploadPictureRetInfo.PictureInfo info : spaceInfo.getPhotolist()) {
                imageUrls.add(info.getUrl());
            }

            doStartActivityForResult(this, ScanPictureActivity.class,
                    selection, "REQUEST", imageUrls);
        });

        txt_time = findViewById(R.id.txt_time);
        txt_favorite = findViewById(R.id.txt_favorite);
        txt_comment = findViewById(R.id.txt_comment);
        recyclerView_comment = findViewById(R.id.recyclerView_comment);
        recyclerView_comment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new SharedSpaceCommentAdapter();
        recyclerView_comment.setAdapter(commentAdapter);

        action = new LnppcAction(this);

        //点赞
        txt_favorite.setOnClickListener(onClickListener);
        //显示评论窗口
        txt_comment.setOnClickListener(onClickListener);

        commentDialog = new CommentDialog();
        commentDialog.setOnCommendListener(onCommendListener);

        // The `true` flag is passed through to BaseActivity's request unchanged, as at every call
        // site in these screens.
        request(WebMethodUtil.GET_SHARE_SPACE, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object responseInfo = null;

        switch (requestCode) {
            case WebMethodUtil.GET_SHARE_SPACE:
                GetCommonListInfo listInfo = new GetCommonListInfo();
                listInfo.setUserData(eaApp.getCurUser());
                // Fixed paging values are sent, and only the first post of the reply is used.
                listInfo.setPageindex(10);
                listInfo.setPagecount(15);
                responseInfo = action.getShareSpace(listInfo);
                break;
            case WebMethodUtil.SET_RECORD_PRAISE:
                SetShareSpacePraiseInfo praiseInfo = new SetShareSpacePraiseInfo();
                praiseInfo.setUserData(eaApp.getCurUser());
                praiseInfo.setInfoid(spaceInfo.getId());
                // Sends the opposite of the current like state. For example, ispraise "1" sends
                // action "0" (unlike), and anything else sends "1".
                praiseInfo.setAction("1".equals(spaceInfo.getIspraise()) ? "0" : "1");
                responseInfo = action.setRecordPraise(praiseInfo);
                break;
            case WebMethodUtil.ADD_RECORD_COMMENT:
                SetShareSpaceCommentInfo commentInfo = new SetShareSpaceCommentInfo();
                commentInfo.setUserData(eaApp.getCurUser());
                commentInfo.setInfoid(spaceInfo.getId());
                commentInfo.setComment(resumptionContent);
                responseInfo = action.addRecordComment(commentInfo);
                break;
        }
        return responseInfo;
    }

    @Override
    public void onSuccess(int requestCode, Object responseObj) {
        super.onSuccess(requestCode, responseObj);
        // A null reply is ignored entirely, so any progress dialog shown for it is not dismissed
        // here.
        if (null != responseObj) {
            switch (requestCode) {
                case WebMethodUtil.GET_SHARE_SPACE:
                    GetShareSpaceListRetInfo retInfo = (GetShareSpaceListRetInfo) responseObj;
                    dismissProgressDialog(retInfo.getMsg());
                    if (!retInfo.isSucc() || null == retInfo.getData() || retInfo.getData().isEmpty()) {
                        break;
                    }
                    // Only the first entry of the returned list is shown. An empty list leaves
                    // the views as they were.
                    spaceInfo = retInfo.getData().get(0);

                    //个人信息
                    txt_name.setText(spaceInfo.getCreater().getRealname());
                    // Creator, title and time are all taken from the same spaceInfo entry.
                    txt_unit.setText(spaceInfo.getCreater().getAreaname());
                    txt_title.setText(spaceInfo.getTitle());
                    txt_time.setText(spaceInfo.getResumptiontime());
                    Glide.with(this)
                            .load(spaceInfo.getCreater().getPortrait())
                            .centerCrop()
                            .placeholder(R.mipmap.common_default_header)
                            .into(img_header);

                    //内容
                    txt_content.setText(spaceInfo.getContent());

                    //评论
                    txt_comment.setText(spaceInfo.getCommentlist().size() + "");
                    // The count is turned into a String with + "" because TextView.setText(int)
                    // would treat the number as a string resource id.
                    commentAdapter.replaceData(spaceInfo.getCommentlist());

                    //点赞
                    txt_favorite.setSelected("1".equals(spaceInfo.getIspraise()));
                    // praisesum is shown as the server sent it.
                    txt_favorite.setText(spaceInfo.getPraisesum());

                    //图片
                    pictureAdapter.replaceData(spaceInfo.getPhotolist());
                    break;
                case WebMethodUtil.SET_RECORD_PRAISE:
                    SetShareSpacePraiseRetInfo retInfo9 = (SetShareSpacePraiseRetInfo) responseObj;
                    if (retInfo9.isSucc()) {
                        dismissProgressDialog(retInfo9.getMsg());
                        // Recomputes the same flip that doInBackground sent. This is correct
                        // because spaceInfo.ispraise has not changed since the request. For
                        // example, "0" becomes "1", and the button turns selected.
                        String selectState = "1".equals(spaceInfo.getIspraise()) ? "0" : "1";
                        spaceInfo.setIspraise(selectState);//更新选中状态
                        // The new total comes from the reply rather than being counted locally.
                        spaceInfo.setPraisesum(retInfo9.getData().getPraisesum());//更新点赞数
                        txt_favorite.setSelected("1".equals(selectState));
                        txt_favorite.setText(retInfo9.getData().getPraisesum());
                    } else {
                        dismissProgressDialog(retInfo9.getMsg());
                    }
                    break;
                case WebMethodUtil.ADD_RECORD_COMMENT:
                    // The reply carries the post's whole comment list, not just the new comment,
                    // so the list and the count are both replaced from it.
                    GetCommentListRetInfo retInfo10 = (GetCommentListRetInfo) responseObj;
                    if (retInfo10.isSucc()) {
                        dismissProgressDialog(retInfo10.getMsg());

                        //更新评论状态
                        spaceInfo.getCommentlist().clear();
                        spaceInfo.setCommentlist(retInfo10.getData());
                        // Keeps commentsum in step with the list that is now shown.
                        spaceInfo.setCommentsum(retInfo10.getData().size() + "");
                        commentAdapter.replaceData(spaceInfo.getCommentlist());
                        txt_comment.setText(retInfo10.getData().size() + "");
                    } else {
                        dismissProgressDialog(retInfo10.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requsetCode, int failureCode, Object obj) {
        super.onFailure(requsetCode, failureCode, obj);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Likes and comments need spaceInfo's id, so taps before the detail has loaded do
            // nothing.
            if (null == spaceInfo) {
                return;
            }
            switch (v.getId()) {
                case R.id.txt_favorite://点赞
                    setPraise();
                    break;
                case R.id.txt_comment://评论
                    // The dialog reports the typed text back through onCommendListener.
                    commentDialog.show(getSupportFragmentManager(), "dialog");
                    break;
            }
        }
    };

    private CommentDialog.OnCommendListener onCommendListener = comment -> {
        // Empty or null text is dropped without any request.
        if (!TextUtils.isEmpty(comment)) {
            addComment(comment);
        }
    };

    /**
     * 执行评论
     */
    private void addComment(String comment) {
        // Must be assigned before request(), since doInBackground builds the comment call from
        // this field.
        resumptionContent = comment;

        showProgressDialog("");
        request(WebMethodUtil.ADD_RECORD_COMMENT, true);
    }

    /**
     * 执行点赞
     */
    private void setPraise() {
        // The progress dialog opened here is closed in onSuccess by dismissProgressDialog, whether
        // the call succeeds or fails.
        showProgressDialog("");
        request(WebMethodUtil.SET_RECORD_PRAISE, true);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button has behaviour: it closes the screen.
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
