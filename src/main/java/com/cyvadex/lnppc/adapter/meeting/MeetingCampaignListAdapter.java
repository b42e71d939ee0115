/*
 * Binds one activity row: title, start time, department name, and status badges that depend on the
 * viewing user's type. The user passed to the constructor is kept for every bind. User type 1 sees
 * personal sign-up and check-in marks, and any other type sees the headcount badge. The text
 * status label is set from showstate for every user.
 */
package com.cyvadex.lnppc.adapter.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Date;

/**
 * Describe: 活动列表适配器
 */
public class MeetingCampaignListAdapter extends BaseQuickAdapter<GetChildMeetingListRetInfo.ChildMeetingItemInfo, BaseViewHolder> {

    /**
     * Read on each bind; it must be non-null because convert calls getUserType on it.
     */
    private UserVo currUser;

    public MeetingCampaignListAdapter(UserVo currUser) {
        super(R.layout.item_campaign_manager_list_item);
        this.currUser = currUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChildMeetingListRetInfo.ChildMeetingItemInfo item) {
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_start_time, item.getStarttime())
                .setText(R.id.txt_unit, item.getDepartment().getDepartname());
        //个人报名,已报名
        ImageView img_personal_state = helper.getView(R.id.img_personal_state);
        //签到
        ImageView img_sign = helper.getView(R.id.img_sign);
        //参加人数是否超过总人数
        ImageView img_state = helper.getView(R.id.img_state);
        //活动状态
        TextView txt_state = helper.getView(R.id.txt_state);

        // All three badges start hidden because rows are recycled; each branch below turns on only
        // the ones it needs.
        img_personal_state.setVisibility(View.GONE);
        img_sign.setVisibility(View.GONE);
        img_state.setVisibility(View.GONE);


        String isapply = item.getIsapply();
        String state = item.getState();
        String showstate = item.getShowstate();
        String ischeckin = item.getIscheckin();
        //判断活动整体状态
        // showstate: 状态0未开始1进行中2已结束
        // state: 参与人数是否超额 0正常1超额
        // ischeckin: 签到状态 0未签到1已签到
        // isapply: 报名状态 0未报名1已报名

        String deadline = item.getDeadline();


        // For user type 1, the sign-up badge is shown selected when already applied. When not
        // applied, it is shown unselected only if compare_date returns -1 for the current
        // formatted time against the deadline; otherwise it stays hidden. The check-in badge
        // appears only when ischeckin is "1".
        if (currUser.getUserType() == 1) {
            if ("1".equals(isapply)) {
                img_personal_state.setVisibility(View.VISIBLE);
                img_personal_state.setSelected(true);
            } else if ("0".equals(isapply)
                    && DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), deadline) == -1) {
                img_personal_state.setVisibility(View.VISIBLE);
                img_personal_state.setSelected(false);
            }else {
                img_personal_state.setVisibility(View.GONE);
            }

            img_state.setVisibility(View.GONE);

            if ("1".equals(ischeckin)) {
                img_sign.setVisibility(View.VISIBLE);
            }
        } else {
            img_personal_state.setVisibility(View.GONE);
            img_sign.setVisibility(View.GONE);
            img_state.setVisibility(View.VISIBLE);
            // A null state throws NullPointerException here; a value other than "0" or "1" leaves
            // the selected flag as the reused view had it.
            switch (state) {
                case "0":
                    img_state.setSelected(false);
                    break;
                case "1":
                    img_state.setSelected(true);
                    break;
            }
        }
        // Each showstate gets its own text plus a distinct selected/enabled pair: 0 has neither, 1
        // is selected and 2 is enabled. A null value throws, and other values leave the label's
        // previous text and flags.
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
