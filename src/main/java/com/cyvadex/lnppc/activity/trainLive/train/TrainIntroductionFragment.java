/*
 * Shows one training course's details above a list of its videos and keeps the highlighted row in
 * step with the host through messages. The host supplies the course and its training through
 * setData. On the first load, the header texts are filled and a pull-to-refresh fetches the
 * course's videos by training id and course id. A successful reply refills the list, sets the
 * episode count and sends the host the whole reply with isFirst true. A tapped row or an incoming
 * JUMP_live_choise_parts message only moves playIndex and redraws the highlight.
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
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainCourseVideoListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.train.LiveTrainCourseVideoListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading is deferred until both the view exists and the user visibility hint is true, whichever
 * of onViewCreated and setUserVisibleHint sees both first.
 */
public class TrainIntroductionFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;
    /**
     * True only from onCreateView until the first load, so the header fill and auto-refresh run
     * once per created view.
     */
    private boolean isFirstLoad = false;
    private LiveTrainCourseVideoListAdapter adapter;
    private LayoutInflater layoutInflater;
    private TextView txt_title;
    private TextView txt_desc;
    private TextView txt_num;
    private TextView txt_teacher;
    private TextView txt_time;
    private GetTrainCourseListRetInfo.TrainCourseInfo courseInfo;
    private GetTrainListRetInfo.TrainInfo trainInfo;
    /**
     * The one list instance handed to the adapter on each replaceData call; it is refilled in
     * place on every successful fetch rather than swapped for a new list.
     */
    private List<GetTrainCourseVideoListRetInfo.VideoInfo> reviewList;
    /**
     * Position of the video marked as playing, starting at 0; row taps and the host's message
     * change it, and a refresh does not reset it.
     */
    private int playIndex = 0;
    /**
     * Last successful reply, kept so sendPlay can attach the full video list for the host.
     */
    private GetTrainCourseVideoListRetInfo videoListRetInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_train_course_introduction, container, false);
        // Marks a fresh view as not yet loaded; the first load clears it, and so does
        // onDestroyView.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // params but is added only through addHeaderView below.
        View headView = layoutInflater.inflate(R.layout.view_train_course_introduction_top, mRecyclerView, false);
        txt_title = (TextView) headView.findViewById(R.id.txt_title);
        txt_desc = (TextView) headView.findViewById(R.id.txt_desc);
        txt_num = (TextView) headView.findViewById(R.id.txt_num);
        txt_teacher = (TextView) headView.findViewById(R.id.txt_teacher);
        txt_time = (TextView) headView.findViewById(R.id.txt_time);

        action = new LnppcAction(mActivity.get());

        reviewList = new ArrayList<>();
        adapter = new LiveTrainCourseVideoListAdapter();
        // Tapping the row that is already playing does nothing; any other row becomes the playing
        // one, the highlight is redrawn, and the host is told with isFirst false, so no list is
        // attached.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (playIndex != position) {
                playIndex = position;
                adapter.replaceData(reviewList, playIndex);
                sendPlay(false);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);

        // Covers a fragment that is already visible when its view is created. courseInfo must
        // already be set through setData, because it is read here without a null check.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;

            txt_title.setText(courseInfo.getTitle());
            txt_desc.setText(courseInfo.getDescribe());
            // An empty or null teacher hides the row instead of showing the label with nothing
            // after it.
            if (TextUtils.isEmpty(courseInfo.getTeacher())) {
                txt_teacher.setVisibility(View.GONE);
            } else {
                txt_teacher.setVisibility(View.VISIBLE);
                txt_teacher.setText("主讲人：" + courseInfo.getTeacher());
            }
            // The hours value is appended exactly as the course object returns it.
            txt_time.setText("时长：" + courseInfo.getHours());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires only when the fragment turns visible after its view was created but before
        // anything loaded; before onCreateView or after the first load, isFirstLoad is false and
        // nothing happens.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;

            txt_title.setText(courseInfo.getTitle());
            txt_desc.setText(courseInfo.getDescribe());
            if (TextUtils.isEmpty(courseInfo.getTeacher())) {
                txt_teacher.setVisibility(View.GONE);
            } else {
                txt_teacher.setVisibility(View.VISIBLE);
                txt_teacher.setText("主讲人：" + courseInfo.getTeacher());
            }
            txt_time.setText("时长：" + courseInfo.getHours());
        }
    }

    /**
     * Must be called before the first load, because the header fill and the request both read
     * these two fields.
     */
    public void setData(GetTrainCourseListRetInfo.TrainCourseInfo courseInfo, GetTrainListRetInfo.TrainInfo trainInfo) {
        this.courseInfo = courseInfo;
        this.trainInfo = trainInfo;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The whole video list is fetched in one request; this tab has no paging.
        request(WebMethodUtil.GET_TRAIN_COURSE_VIDEO_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_VIDEO_LIST:
                GetTrainCourseVideoListInfo videoListInfo = new GetTrainCourseVideoListInfo();
                videoListInfo.setUserData(eaApp.getCurUser());
                videoListInfo.setTrainid(trainInfo.getId());
                videoListInfo.setInfoid(courseInfo.getId());
                return action.getTrainCourseVideoList(videoListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_VIDEO_LIST:
                GetTrainCourseVideoListRetInfo videoListRetInfo = (GetTrainCourseVideoListRetInfo) result;
                // The spinner stops whether or not the server reports success; on an unsuccessful
                // reply, the previous list, count and highlight stay as they were.
                mRefreshLayout.finishRefresh();
                if (videoListRetInfo.isSucc()) {
                    this.videoListRetInfo = videoListRetInfo;
                    reviewList.clear();
                    reviewList.addAll(videoListRetInfo.getData());

                    // The count is the list size between two fixed label parts; for example, 5
                    // videos give "共5集".
                    txt_num.setText("共" + reviewList.size() + "集");
                    adapter.replaceData(reviewList, playIndex);

                    // Every successful refresh sends isFirst true with the full reply, so the host
                    // gets the list again together with the current playIndex.
                    sendPlay(true);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        // Only the spinner is stopped; the list, the count and playIndex are kept.
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_VIDEO_LIST:
                mRefreshLayout.finishRefresh();
                break;
        }
    }

    /**
     * Packs playIndex and the isFirst flag into a JUMP_live_choise_parts message for mCallBack.
     * The serializable reply is attached only when isFirstPlay is true, which happens only from
     * onSuccess, after videoListRetInfo has been set.
     */
    private void sendPlay(boolean isFirstPlay) {
        Message msg = new Message();
        msg.what = ConstantInterface.JUMP_live_choise_parts;
        Bundle bundle = new Bundle();
        bundle.putInt("playIndex", playIndex);
        bundle.putBoolean("isFirst", isFirstPlay);
        if (isFirstPlay)
            bundle.putSerializable("videoList", videoListRetInfo);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    public void onStateChanged(Message msg) {
        // A null message is ignored. Only the index is taken from the host's message, and the
        // highlight is redrawn without calling sendPlay, so nothing is echoed back.
        if (msg != null) {
            switch (msg.what) {
                case ConstantInterface.JUMP_live_choise_parts:
                    playIndex = msg.getData().getInt("playIndex");
                    adapter.replaceData(reviewList, playIndex);
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change while there is no view cannot start a load; the next
        // onCreateView sets it again.
        isFirstLoad = false;
    }
}
