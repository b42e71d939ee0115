/*
 * Shows the materials for one training course in a pull-to-refresh list, and opens a tapped file
 * either in the PDF viewer or through the generic file opener. The host passes in the course and
 * the training through setData. onRefresh then issues the GET_TRAIN_COURSE_MTERIAL request, and
 * doInBackground builds the query from those two objects and the current user. onSuccess replaces
 * fileList and the adapter contents, while onFailure only ends the refresh animation. The
 * isFirstLoad flag is set in onCreateView and cleared by whichever of onViewCreated or
 * setUserVisibleHint first sees the fragment visible, so there is one automatic refresh per
 * created view.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainCourseVideoListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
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

public class TrainMterialFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    /**是否第一次加载*/
    private boolean isFirstLoad = false;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LiveMterialListAdapter adapter;
    private LnppcAction action;
    /**
     * Backing list for the adapter; item clicks index into it by adapter position, so it must hold
     * exactly what the adapter shows.
     */
    private List<GetReportRetInfo.ReportFileInfo> fileList;
    private GetTrainCourseListRetInfo.TrainCourseInfo courseInfo;
    private GetTrainListRetInfo.TrainInfo trainInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_news_list_fragment_nofoot, container, false);
        isFirstLoad = true;     // 标记第一次加载，防止重复加载

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(mActivity.get());
        fileList = new ArrayList<>();
        adapter = new LiveMterialListAdapter();
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            SingleButton.ondelay(view1);

            // The position comes from the adapter, whose data was replaced with fileList in
            // onSuccess, so it is a valid index into fileList.
            String path = fileList.get(position).getFilepath();
            // Empty paths and paths containing .pdf or .PDF go to the PDF viewer, while anything
            // else, such as a path ending in .docx, goes to PictureSelected.goFileActivity. The
            // test is a substring match, so a name like a.pdf.zip also counts as PDF.
            if (TextUtils.isEmpty(path) || path.contains(".pdf") || path.contains(".PDF")) {
                //跳转pdf文件
                GetPdfListRetInfo.PdfItemInfo pdfItemInfo = new GetPdfListRetInfo.PdfItemInfo();
                pdfItemInfo.setChapterurl(path);
                pdfItemInfo.setTitle(fileList.get(position).getFilename());
                // The viewer item is built with fixed chapter number 1, chapter id "0" and an
                // empty id; only the url and the title come from the file.
                pdfItemInfo.setChapternum(1);
                pdfItemInfo.setChapterid("0");
                pdfItemInfo.setId("");
                mActivity.get().doStartActivity(mActivity.get(), PDFViewActivity.class, "REQUEST", pdfItemInfo);
            } else {
                PictureSelected.goFileActivity(mActivity.get(), path);
            }
        });
        mRecyclerView.setAdapter(adapter);

        //判断是否用户第一次可见，则开始加载数据
        if (getUserVisibleHint()) {
            // If the fragment is already visible once its view exists, refresh now and clear the
            // flag, so a later setUserVisibleHint(true) does not refresh a second time.
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Fragment对用户可见状态变化时调用，第一次可见时自动刷新
     * @param isVisibleToUser   true表示可见，false表示不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //第一次加载完成后，便不再自动加载，通过下滑手动加载
        if (isFirstLoad && isVisibleToUser) {
            // Handles a view created while hidden: the first true hint after onCreateView triggers
            // the single automatic refresh, and later refreshes come only from pulling down.
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first refresh, because doInBackground reads the ids of both
     * objects.
     */
    public void setData(GetTrainCourseListRetInfo.TrainCourseInfo courseInfo, GetTrainListRetInfo.TrainInfo trainInfo) {
        this.courseInfo = courseInfo;
        this.trainInfo = trainInfo;
    }

    /**
     * 刷新
     * @param refreshLayout     刷新组件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The request code given here is the one that doInBackground, onSuccess and onFailure
        // switch on.
        request(WebMethodUtil.GET_TRAIN_COURSE_MTERIAL);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_MTERIAL:
                GetTrainCourseVideoListInfo info = new GetTrainCourseVideoListInfo();
                info.setUserData(eaApp.getCurUser());
                // The training id and the course id together select the materials; both come from
                // setData.
                info.setTrainid(trainInfo.getId());
                info.setInfoid(courseInfo.getId());
                return action.getTrainCourseMterial(info);
        }
        // Unknown request codes yield null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result returns before the list is touched, so the previous contents stay on
        // screen.
        if (result == null)
            return;

        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_MTERIAL:    //培训课程材料列表
                GetProposalFileListRetInfo retInfo = (GetProposalFileListRetInfo)result;
                // Clearing and refilling the same list instance keeps the click listener reading
                // the data the adapter shows after each refresh.
                fileList.clear();
                fileList.addAll(retInfo.getData());
                adapter.replaceData(fileList);
                CommonMethod.refreshListSucc(mRecyclerView,mRefreshLayout,retInfo, adapter);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onFailure(int requestCode, int code, Object result) {
        super.onFailure(requestCode, code, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_MTERIAL:    //培训课程材料列表
                // Both finish calls pass false, so the layout ends its animation in the failed
                // state; fileList and the adapter keep their previous data.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        // Once the view is gone the flag is cleared, so visibility changes before the next
        // onCreateView do not ask for an automatic refresh; onCreateView sets it true again.
        super.onDestroyView();
        // 重置第一次加载标记
        isFirstLoad = false;
    }

    @Override
    public void onStateChanged(Message msg) {

    }
}
