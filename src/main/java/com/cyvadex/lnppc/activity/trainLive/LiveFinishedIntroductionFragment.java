/*
 * Shows the introduction tab of a finished session: the session's details, its HTML content and a
 * grid of its recorded videos. The content must be given through setData before the data is first
 * shown. Filling is lazy and happens once, when the view exists and the tab is visible, whichever
 * comes last. The grid mirrors the player's index both ways: it forwards picks to the host through
 * mCallBack and takes updates in onStateChanged.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.view.listview.MyGridView;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.ReviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishedIntroductionFragment extends BaseFragment {
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;
    private View rootView;
    private TextView txt_title;
    private TextView txt_personal;
    private TextView txt_unit;
    private TextView txt_parts;
    private TextView txt_starttime;
    private TextView txt_endtime;
    private TextView txt_content;
    private MyGridView mGridViewParts;

    private List<GetTrainLiveRetInfo.LiveInfo> reviewList;
    private ReviewAdapter adapter;
    private int playIndex = 0;
    /**
     * True between view creation and the first fill. setUserVisibleHint may run before the view
     * exists, and the flag being false then keeps initData from touching views that have not been
     * found yet.
     */
    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_train_live_introduction, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_personal = rootView.findViewById(R.id.txt_personal);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        txt_parts = rootView.findViewById(R.id.txt_parts);
        mGridViewParts = rootView.findViewById(R.id.gridview_parts);
        txt_starttime = rootView.findViewById(R.id.txt_starttime);
        txt_endtime = rootView.findViewById(R.id.txt_endtime);
        txt_content = rootView.findViewById(R.id.txt_content);
        reviewList = new ArrayList<>();
        adapter = new ReviewAdapter(mActivity.get(), reviewList);
        adapter.setOnReviewListListener(listListener);
        mGridViewParts.setAdapter(adapter);
        // If the tab is already visible when the view is ready, the visibility callback has
        // already passed, so the fill happens here instead.
        if (getUserVisibleHint()) {
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }

    public void setData(GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
    }

    /**
     * Needs liveContentInfo from setData. The episode label counts the video list, so five videos
     * give "共5集". The grid gets a copy of that list with playIndex marked.
     */
    private void initData() {
        txt_title.setText(liveContentInfo.getTitle());
        txt_personal.setText(liveContentInfo.getPlaybackhits());
        txt_unit.setText(liveContentInfo.getDepartmentname());
        txt_parts.setText("共" + liveContentInfo.getVideolist().size() + "集");
        txt_starttime.setText("开始时间：" + liveContentInfo.getStarttime());
        txt_endtime.setText("结束时间：" + liveContentInfo.getEndtime());
        txt_content.setText(Html.fromHtml(liveContentInfo.getContent()));
        reviewList.clear();
        reviewList.addAll(liveContentInfo.getVideolist());
        adapter.setData(reviewList, playIndex);
    }

    private ReviewAdapter.OnReviewListListener listListener = new ReviewAdapter.OnReviewListListener() {
        @Override
        public void onItemClick(int index) {
            // Picking the video already playing sends nothing. Any other pick is stored here and
            // reported to the host, which switches the player.
            if (playIndex != index) {
                playIndex = index;
                Message message = new Message();
                message.what = ConstantInterface.JUMP_live_choise_parts;
                Bundle bundle = new Bundle();
                bundle.putInt("playIndex", playIndex);
                message.setData(bundle);
                mCallBack.onChanged(message);
            }
        }
    };

    /**
     * Takes the index the host pushes and redraws the grid with that entry marked.
     */
    @Override public void onStateChanged(Message message) {
        if (message != null) {
            switch (message.what) {
                case ConstantInterface.JUMP_live_choise_parts:
                    playIndex = message.getData().getInt("playIndex");
                    adapter.setData(reviewList, playIndex);
                    break;
            }
        }
    }

    /**
     * Clearing the flag stops a later visibility change from filling views that are gone. A new
     * view sets it again in onCreateView.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }
}
