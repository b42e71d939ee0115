/*
 * Binds one training course per list row: title, description, duration, an optional lecturer line,
 * a thumbnail loaded through Glide, and a progress badge. The badge's selected and enabled flags
 * are set from the learned and total counts, giving the layout a state to style by, and its text
 * shows the same counts.
 */
package com.cyvadex.lnppc.adapter.trainLive.train;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.lnppc.R;

public class LiveTrainCourseListAdapter extends BaseQuickAdapter<GetTrainCourseListRetInfo.TrainCourseInfo,BaseViewHolder> {
    public LiveTrainCourseListAdapter(){
        super(R.layout.item_live_train_course_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetTrainCourseListRetInfo.TrainCourseInfo item) {
        final TextView teacher = (TextView) holder.getView(R.id.txt_teacher);
        holder.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_desc, item.getDescribe())
                .setText(R.id.txt_time, "时长："+item.getHours());
        // Recycled rows may still carry a hidden lecturer line from an earlier item, so both
        // branches set visibility explicitly. An empty or null name hides the line.
        if(TextUtils.isEmpty(item.getTeacher())){
            teacher.setVisibility(View.GONE);
        }else {
            teacher.setVisibility(View.VISIBLE);
            teacher.setText("主讲人："+item.getTeacher());
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(item.getThumbnail())
                .centerCrop())
                .placeholder(R.mipmap.train_course_img))
                .into((ImageView)holder.getView(R.id.img_living));
        TextView state = (TextView) holder.getView(R.id.txt_state);
        int components = item.getLearned();
        int total = item.getTotal();
        // Zero learned is tested first, so a course with 0 of 0 reads as not started rather than
        // complete. Otherwise equal counts mean done (enabled only). Anything else, e.g. 3 of 5,
        // is in progress (selected only, text "已学习：3/5").
        if (components==0){
            state.setSelected(false);
            state.setEnabled(false);
            state.setText("未学习："+components+"/"+total);
        }else if (components==total){
            state.setSelected(false);
            state.setEnabled(true);
            state.setText("已完成："+components+"/"+total);
        }else {
            state.setSelected(true);
            state.setEnabled(false);
            state.setText("已学习："+components+"/"+total);
        }
    }
}
