/*
 * Binds one meeting row from the top-five list: title, start time, department, a headcount badge
 * and a status label. It follows the non-type-1 path of MeetingCampaignListAdapter but never
 * changes any view's visibility.
 */
package com.cyvadex.lnppc.adapter.meeting;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;

public class MeetingListAdapter extends BaseQuickAdapter<GetTopFiveMeetingListRetInfo.MeetingItemInfo, BaseViewHolder> {


    public MeetingListAdapter() {
        super(R.layout.item_meeting_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTopFiveMeetingListRetInfo.MeetingItemInfo item) {
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_time, item.getStarttime())
                .setText(R.id.txt_unit, item.getDepartment().getDepartname());

        ImageView imageView = helper.getView(R.id.img_state);
        TextView txt_state = helper.getView(R.id.txt_state);
        String state = item.getState();
        String showstate = item.getShowstate();
        // A state of "1" selects the badge and "0" clears it; other values keep whatever the
        // recycled view last had, and null throws.
        switch (state) {
            case "0":
                imageView.setSelected(false);
                break;
            case "1":
                imageView.setSelected(true);
                break;
        }
        // showstate 0, 1 and 2 map to the starting-soon, in-progress and ended labels, told apart
        // by the selected/enabled pair: none, selected, enabled.
        switch (showstate) {
            case "0":
                txt_state.setText("即将开始");
                txt_state.setSelected(false);
                txt_state.setEnabled(false);
                break;
            case "1":
                txt_state.setText("正在进行");
                txt_state.setSelected(true);
                txt_state.setEnabled(false);
                break;
            case "2":
                txt_state.setText("已经结束");
                txt_state.setSelected(false);
                txt_state.setEnabled(true);
                break;
        }
    }
}
