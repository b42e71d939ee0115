/*
 * Fills a live session's introduction page from data passed to setData: title, play hits,
 * department, start and end time and date, duration in hours, and HTML content. No network request
 * is made here. The fill runs once, when the fragment is both created and visible, gated by
 * isFirstLoad just as in the other tab fragments.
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
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Date;

public class LiveIntroductionFragment extends BaseFragment {

    private View rootView;
    private TextView txt_title;
    private TextView txt_personal;
    private TextView txt_unit;
    private TextView txt_start_time;
    private TextView txt_start_data;
    private TextView txt_hour;
    private TextView txt_end_time;
    private TextView txt_end_data;
    private TextView txt_content;
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.train_live_content_view, container, false);
        // Set only after inflation so initData never runs against unbound text views.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_personal = rootView.findViewById(R.id.txt_personal);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        txt_start_time = rootView.findViewById(R.id.txt_start_time);
        txt_start_data = rootView.findViewById(R.id.txt_start_data);
        txt_hour = rootView.findViewById(R.id.txt_hour);
        txt_end_time = rootView.findViewById(R.id.txt_end_time);
        txt_end_data = rootView.findViewById(R.id.txt_end_data);
        txt_content = rootView.findViewById(R.id.txt_content);
        // Views are bound above, so filling now is possible if the tab is already visible.
        if (getUserVisibleHint()) {
            initData();
            isFirstLoad = false;
        }
    }

    private boolean isFirstLoad = false;

    /**
     * 此方法主要用于区分Fragment可见或不可见(类似于activity的onResume与onPause)的状态回调。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // First visible hint after view creation fills the page once; later hints leave it
        // unchanged.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }

    /**
     * Must precede initData, which reads every field of this object on the main thread.
     */
    public void setData(GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
    }

    private void initData() {

        txt_title.setText(liveContentInfo.getTitle());
        // The view bound as txt_personal displays the play-hit value.
        txt_personal.setText(liveContentInfo.getPlayhits());
        txt_unit.setText(liveContentInfo.getDepartmentname());
        // Start and end strings are each parsed once by DateCalculate.getDateSS, then formatted
        // into a time text and a separate date text.
        Date date = DateCalculate.getDateSS(liveContentInfo.getStarttime());
        String time = DateCalculate.getChinaFormatTime(date);
        String formatDate = DateCalculate.getFormatDate(date);
        txt_start_time.setText(time);
        txt_start_data.setText(formatDate);
        Date date2 = DateCalculate.getDateSS(liveContentInfo.getEndtime());
        String time2 = DateCalculate.getChinaFormatTime(date2);
        String formatDate2 = DateCalculate.getFormatDate(date2);
        txt_end_time.setText(time2);
        txt_end_data.setText(formatDate2);
        // The duration is whatever getGapCount returns for the two parsed dates with "h" appended,
        // e.g. 3 becomes "3h".
        txt_hour.setText(DateCalculate.getGapCount(date, date2) + "h");
        // Html.fromHtml turns the content markup into styled text rather than showing raw tags.
        txt_content.setText(Html.fromHtml(liveContentInfo.getContent()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset so a destroyed view cannot be filled; the next onCreateView re-enables it.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }
}
