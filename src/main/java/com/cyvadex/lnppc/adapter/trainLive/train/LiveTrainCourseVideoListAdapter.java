/*
 * Lists a course's videos with title, duration and minutes watched, and marks the video at
 * playIndex as playing by showing its play icon and selecting its row. Callers move the mark
 * through replaceData, which stores the index before the rows are rebound.
 */
package com.cyvadex.lnppc.adapter.trainLive.train;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseVideoListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;

public class LiveTrainCourseVideoListAdapter extends BaseQuickAdapter<GetTrainCourseVideoListRetInfo.VideoInfo,BaseViewHolder> {
    /**
     * Index of the playing video within the data list; it starts at the first video.
     */
    private int playIndex = 0;
    public LiveTrainCourseVideoListAdapter(){
        super(R.layout.item_live_train_course_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetTrainCourseVideoListRetInfo.VideoInfo item) {
        holder.setText(R.id.txt_num,item.getTitle())
                .setText(R.id.txt_total,"时长："+item.getHours()+"分钟")
                .setText(R.id.txt_study,"累计观看："+item.getWatched()+"分钟");
        ImageView play = (ImageView) holder.getView(R.id.img_play);
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.linear_video);
        // The layout position is compared one past playIndex, so playIndex 0 marks the row at
        // layout position 1. Every other row is reset, since recycled views may still show an old
        // mark.
        if ((playIndex+1)==holder.getLayoutPosition()){
            play.setVisibility(View.VISIBLE);
            layout.setSelected(true);
        }else {
            play.setVisibility(View.GONE);
            layout.setSelected(false);
        }

    }

    public void replaceData(@NonNull Collection<? extends GetTrainCourseVideoListRetInfo.VideoInfo> data,int playIndex){
        // Set before super.replaceData refreshes the list, so the rebound rows already see the new
        // index.
        this.playIndex = playIndex;
        super.replaceData(data);
    }
}
