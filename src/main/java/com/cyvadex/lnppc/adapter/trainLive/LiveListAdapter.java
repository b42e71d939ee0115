/*
 * Renders each training live item as a row showing title, department, start and end time. The
 * row's badge, arrow and viewer count switch on whether the item's state is "2", which the inline
 * comment marks as live.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.lnppc.R;

public class LiveListAdapter extends BaseQuickAdapter<GetTrainLiveListRetInfo.TrainLiveItemInfo, BaseViewHolder> {

    public LiveListAdapter() {
        super(R.layout.item_live_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTrainLiveListRetInfo.TrainLiveItemInfo item) {
        ImageView img_living = helper.getView(R.id.img_living);
        ImageView img_go = helper.getView(R.id.img_go);
        TextView txt_personal = helper.getView(R.id.txt_personal);

        img_living.setVisibility(View.GONE);
        // Rows are recycled, so both branches set all three views' visibility. A live row shows
        // the badge and play hits; any other state shows the go arrow and hides the count.
        if ("2".equals(item.getState())) { //直播中
            img_living.setVisibility(View.VISIBLE);
            img_go.setVisibility(View.GONE);
            txt_personal.setVisibility(View.VISIBLE);
            txt_personal.setText(item.getPlayhits());
        } else {
            img_living.setVisibility(View.GONE);
            img_go.setVisibility(View.VISIBLE);
            txt_personal.setVisibility(View.GONE);
        }

        // The start and end times are prefixed with fixed Chinese labels for "start time" and "end
        // time".
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_unit, item.getDepartmentname())
                .setText(R.id.txt_start, "开始时间：" + item.getStarttime())
                .setText(R.id.txt_end, "结束时间：" + item.getEndtime());
    }
}
