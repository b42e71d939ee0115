/*
 * Binds one training session per row: title, department, start and end time, and a state icon
 * whose selected and enabled flags come from the session's state code.
 */
package com.cyvadex.lnppc.adapter.trainLive.train;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;

public class LiveTrainListAdapter extends BaseQuickAdapter<GetTrainListRetInfo.TrainInfo,BaseViewHolder> {
    public LiveTrainListAdapter(){
        super(R.layout.item_live_train_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetTrainListRetInfo.TrainInfo item) {
        // The labels are prefixed to the times as returned, with no date formatting applied.
        holder.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_unit, item.getDepartmentname())
                .setText(R.id.txt_start,"开始时间："+item.getStarttime())
                .setText(R.id.txt_end,"结束时间："+item.getEndtime());
        // Recycled rows keep the flags of their last item, so every case sets both flags.
        ImageView img_state = (ImageView) holder.getView(R.id.img_state);
        // A null state makes the string switch throw a NullPointerException, so each item needs a
        // non-null state here.
        String state = item.getState();
        // "1" clears both flags, "2" sets selected only and "3" sets enabled only. "0" and any
        // other value restore the flags the layout gave the view.
        switch (state){
            case "1":
                img_state.setSelected(false);
                img_state.setEnabled(false);
                break;
            case "2":
                img_state.setSelected(true);
                img_state.setEnabled(false);
                break;
            case "3":
                img_state.setSelected(false);
                img_state.setEnabled(true);
                break;
            case "0":
            default:
                img_state.setSelected(false);
                img_state.setEnabled(true);
                break;
        }
    }
}
