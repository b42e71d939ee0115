/*
 * Shows one feedback record in full. Once the fragment is both created and visible, it asks the
 * server for the record given through setTabData, then fills the text fields, a four-column
 * picture grid and a resolved-state image from the reply. Loading is gated by isFirstLoad:
 * onCreateView raises it, and whichever of onViewCreated or setUserVisibleHint starts the load
 * lowers it, so each created view fetches once. The request id GET_ERROR_INFO ties getDetail,
 * doInBackground and onSuccess together.
 */
package com.cyvadex.lnppc.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;

public class FeedbackDetailFragment extends BaseFragment {

    private View rootView;
    private TextView txt_num,txt_system,txt_model,txt_activity,txt_type,txt_time,txt_content;
    private RecyclerView recyclerView;
    private ImageView img_state;

    private LnppcAction action;
    //设置首次加载
    private boolean isFirstLoad = false;
    /**
     * Set by setTabData before loading; doInBackground reads its id, so it must not be null by
     * then.
     */
    private GetErrorListRetInfo.ErrorItemInfo currError;
    /**
     * Holds the photo URLs of the last successful reply; it is also passed on when the picture
     * grid asks to open a picture.
     */
    private ArrayList<String> pictureList;
    private PictureGridAdapter pictureGridAdapter;

    //设置列数
    private int lineCount = 4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_mine_feedback_detail,container,false);
        //设置首次加载
        isFirstLoad=true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.txt_num=rootView.findViewById(R.id.txt_num);
        this.txt_system=rootView.findViewById(R.id.txt_system);
        this.txt_model=rootView.findViewById(R.id.txt_model);
        this.txt_activity=rootView.findViewById(R.id.txt_activity);
        this.txt_type=rootView.findViewById(R.id.txt_type);
        this.txt_time=rootView.findViewById(R.id.txt_time);
        this.txt_content=rootView.findViewById(R.id.txt_content);
        this.recyclerView=rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(mActivity.get(),lineCount));
        this.img_state=rootView.findViewById(R.id.img_state);
        action=new LnppcAction(mActivity.get());
        pictureList=new ArrayList<>();
        pictureGridAdapter=new PictureGridAdapter(mActivity.get(),lineCount,false);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        // If the fragment is already visible when its view is built, setUserVisibleHint may have
        // run before isFirstLoad was raised, so the load starts here instead.
        if (getUserVisibleHint()){
            isFirstLoad=false;
            getDetail();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a hint before the view exists, or a second hint after
        // loading, must not fetch again.
        if(isFirstLoad&&isVisibleToUser){
            isFirstLoad=false;
            getDetail();
        }
    }

    public void setTabData(GetErrorListRetInfo.ErrorItemInfo itemInfo){
        this.currError=itemInfo;
    }

    /**
     * The progress dialog opened here is closed in onSuccess on both the success and the error
     * branch of the server reply.
     */
    private void getDetail(){
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.GET_ERROR_INFO,true);
    }

    @Override
    public Object doInBackground(int requestId, String cancelId) throws HttpException {
        switch (requestId){
            case WebMethodUtil.GET_ERROR_INFO:
                GetErrorInfo getErrorInfo=new GetErrorInfo();
                getErrorInfo.setUserData(eaApp.getCurUser());
                getErrorInfo.setInfoid(currError.getId());
                return action.getErrorInfo(getErrorInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        // A null result leaves the views unchanged.
        if(result==null){
            return;
        }
        switch (requestId){
            case WebMethodUtil.GET_ERROR_INFO:
                GetErrorRetInfo retInfo=(GetErrorRetInfo)result;
                if(retInfo.isSucc()){
                    // On success the dialog is closed with an empty message, and the rest of this
                    // branch copies the record's fields onto the views.
                    mActivity.get().dismissProgressDialog("");
                    GetErrorRetInfo.ErrorInfo errorInfo=retInfo.getData();
                    txt_num.setText(errorInfo.getNumber());
                    txt_system.setText(errorInfo.getSystemname());
                    txt_model.setText(errorInfo.getModule());
                    txt_activity.setText(errorInfo.getPagename());
                    txt_type.setText(errorInfo.getType());
                    txt_time.setText(errorInfo.getCreatetime());
                    txt_content.setText(errorInfo.getContent());

                    // Clearing first means a repeated load replaces the pictures rather than
                    // appending them; each photo entry contributes only its URL.
                    pictureList.clear();
                    for (UploadPictureRetInfo.PictureInfo pictureInfo:errorInfo.getPhotolist()){
                        pictureList.add(pictureInfo.getUrl());
                    }
                    pictureGridAdapter.replaceData(pictureList);

                    // "1" is compared from the constant side so a null flag falls to the
                    // unselected state; for example "1" selects the image, while "0" or null
                    // deselects it.
                    if("1".equals(errorInfo.getIsresolved())){
                        img_state.setSelected(true);
                    }else {
                        img_state.setSelected(false);
                    }
                }else {
                    // On a failed reply the server message is passed when closing the dialog, and
                    // the views keep their previous text.
                    mActivity.get().dismissProgressDialog(retInfo.getMsg());
                }
                break;
        }
    }

    /**
     * Listener for the picture grid; only onAdd acts.
     */
    private PictureGridAdapter.OnPictureGridListener pictureGridListener=new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onDelete(String pictureUrl) {

        }

        @Override
        public void onAdd(int status, String path) {
            // Opens ScanPictureActivity with the grid's status as request code and the current URL
            // list under the "REQUEST" key.
            mActivity.get().doStartActivityForResult(mActivity.get(), ScanPictureActivity.class,status,
                    "REQUEST",pictureList);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String text) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad=false;
    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    protected void initMessageHandler() {

    }
}
