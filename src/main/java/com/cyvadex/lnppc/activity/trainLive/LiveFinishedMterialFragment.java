/*
 * Shows a live session's material files in a pull-to-refresh list and opens the tapped file.
 * setData must supply the session before the first refresh, because doInBackground reads its id.
 * The first load waits until the fragment is both created and visible: whichever of onViewCreated
 * or setUserVisibleHint sees both first calls autoRefresh, and isFirstLoad stops a second call. A
 * refresh issues a request whose result arrives in onSuccess, which replaces fileList and the
 * adapter data; onFailure stops the refresh indicator as failed.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.adapter.trainLive.LiveMterialListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishedMterialFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private RecyclerView mRecyclerView;
    private LnppcAction action;
    private RefreshLayout mRefreshLayout;
    private LiveMterialListAdapter adapter;
    /**
     * Mirrors the adapter's data; the click handler indexes it by adapter position, so it must be
     * replaced together with the adapter's list.
     */
    private List<GetReportRetInfo.ReportFileInfo> fileList;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment_nofoot, container, false);
        // Only set true once a view exists, so setUserVisibleHint calls made before this point
        // cannot reach the still-null refresh layout.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        action = new LnppcAction(mActivity.get());
        fileList = new ArrayList<>();
        adapter = new LiveMterialListAdapter();
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            SingleButton.ondelay(view1);
            String mUrl = fileList.get(position).getFilepath();
            // An empty URL, or one containing ".pdf" or ".PDF", opens the PDF viewer; anything
            // else goes to the file activity. For example "x/a.PDF" opens the viewer and
            // "x/a.docx" does not; a mixed-case "x/a.Pdf" also falls to the else branch.
            if (TextUtils.isEmpty(mUrl) || mUrl.contains(".pdf") || mUrl.contains(".PDF")) {

                // pdf视图
                GetPdfListRetInfo.PdfItemInfo  chapterInfo = new GetPdfListRetInfo.PdfItemInfo();
                chapterInfo.setChapterurl(mUrl);
                chapterInfo.setTitle(fileList.get(position).getFilename());
                chapterInfo.setChapternum(1);
                chapterInfo.setChapterid("0");
                chapterInfo.setId("");
             (mActivity.get()).doStartActivity(mActivity.get(), PDFViewActivity.class, "REQUEST", chapterInfo);


            } else {
                PictureSelected.goFileActivity(mActivity.get(), mUrl);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Already visible when the view is built, so load now and clear the flag so the visibility
        // callback does not load again.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * True only between view creation and the first load; guards against loading twice and against
     * loading before the views exist.
     */
    private boolean isFirstLoad = false;

    /**
     * 此方法主要用于区分Fragment可见或不可见(类似于activity的onResume与onPause)的状态回调。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both conditions are needed: a visible hint with the flag false means the load already
        // happened or no view exists yet.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first refresh runs, since doInBackground dereferences this value.
     */
    public void setData(GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_TRAIN_LIVE_MTERIAL);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_MTERIAL:
                TrainLiveContentInfo info = new TrainLiveContentInfo();
                info.setUserData(eaApp.getCurUser());
                // Reads the session id on the background thread, so liveContentInfo must already
                // be set.
                info.setInfoid(liveContentInfo.getId());
             return   action.getTrainLiveMterial(info);
        }
         // Unknown request codes return null, which onSuccess ignores.
         return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips everything, including finishing the refresh indicator.
        if (result!=null){
            switch (requestCode) {
                case WebMethodUtil.GET_TRAIN_LIVE_MTERIAL:
                    GetProposalFileListRetInfo retInfo = (GetProposalFileListRetInfo) result;
                    // Clearing before adding makes each refresh replace the list rather than
                    // append duplicates.
                    fileList.clear();
                    fileList.addAll(retInfo.getData());
                    adapter.replaceData(fileList);
                    CommonMethod.refreshListSucc(mRecyclerView,mRefreshLayout,retInfo,adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_MTERIAL:
                // Both refresh and load-more are finished with a failure flag so the indicator
                // stops on a network error.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset so a fragment whose view is gone cannot trigger a load; the next onCreateView sets
        // it true again.
        isFirstLoad = false;
    }
}
