/*
 * Binds a campaign row with its title, start time and department name, plus up to three state
 * icons and a status text chosen from the item's fields and the current user. Users of type 1
 * viewing a non-group list see an apply icon and a sign-in icon for their own participation. Group
 * lists and all other user types see only the campaign state icon. The status text follows
 * showstate.
 */
package com.cyvadex.lnppc.adapter.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Date;

public class CampaignManagerListAdapter extends BaseQuickAdapter<GetCampaignListRetInfo.CampaginItemInfo, BaseViewHolder> {

    private UserVo currUser;
    private boolean isGroup;

    public CampaignManagerListAdapter(UserVo currUser,boolean isGroup) {
        super(R.layout.item_campaign_manager_list_item);
        this.currUser = currUser;
        this.isGroup = isGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCampaignListRetInfo.CampaginItemInfo item) {
        // item.getDepartment() must not be null here, because its name is read directly.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_start_time, item.getStarttime())
                .setText(R.id.txt_unit, item.getDepartment().getDepartname());

        ImageView imgPersonalState = helper.getView(R.id.img_personal_state);
        ImageView imgSign = helper.getView(R.id.img_sign);
        ImageView imgState = helper.getView(R.id.img_state);

        TextView txtState = helper.getView(R.id.txt_state);

        // All three icons start hidden on every bind, so a recycled row does not keep icons from
        // its previous item; the branches below turn on only what applies.
        imgPersonalState.setVisibility(View.GONE);
        imgSign.setVisibility(View.GONE);
        imgState.setVisibility(View.GONE);

        String isapply = item.getIsapply();
        String state = item.getState();
        String showstate = item.getShowstate();

        String ischeckin = item.getIscheckin();

        String deadline = item.getDeadline();

        // A type 1 user in a group list takes the same path as the other user types: only the
        // state icon is shown, selected for state "1" and not for "0".
        if (currUser.getUserType() == 1) {
            if (isGroup){
                imgPersonalState.setVisibility(View.GONE);
                imgSign.setVisibility(View.GONE);
                imgState.setVisibility(View.VISIBLE);
                // state must not be null, because a switch on a null String throws; only "0" and
                // "1" set the selected flag.
                switch (state) {
                    case "0":
                        imgState.setSelected(false);
                        break;
                    case "1":
                        imgState.setSelected(true);
                        break;
                }
            } else {
                // isapply "1" shows the apply icon selected. "0" shows it unselected only when
                // compare_date of the current formatted time against deadline returns -1, and
                // hides it otherwise. Any other value, null included, hides it.
                if ("1".equals(isapply)) {
                    imgPersonalState.setVisibility(View.VISIBLE);
                    imgPersonalState.setSelected(true);
                } else if ("0".equals(isapply)) {
                    int i = DateCalculate.compare_date(DateCalculate.getFormatTime(new Date()), deadline);
                    if (i == -1) {
                        imgPersonalState.setVisibility(View.VISIBLE);
                        imgPersonalState.setSelected(false);
                    } else {
                        imgPersonalState.setVisibility(View.GONE);
                    }
                } else {
                    imgPersonalState.setVisibility(View.GONE);
                }

                imgState.setVisibility(View.GONE);

                // The sign-in icon appears only for ischeckin "1"; otherwise it stays hidden from
                // the reset above.
                if ("1".equals(ischeckin)) {
                    imgSign.setVisibility(View.VISIBLE);
                }
            }
        } else {
            imgPersonalState.setVisibility(View.GONE);
            imgSign.setVisibility(View.GONE);
            imgState.setVisibility(View.VISIBLE);
            switch (state) {
                case "0":
                    imgState.setSelected(false);
                    break;
                case "1":
                    imgState.setSelected(true);
                    break;
            }
        }

        // showstate "0" and "1" leave the text disabled, with only "1" selected, and "2" is the
        // one enabled state. showstate must not be null for this switch.
        switch (showstate) {
            case "0":
                txtState.setText("即将开始");
                txtState.setSelected(false);
                txtState.setEnabled(false);
                break;

            case "1":
                txtState.setText("正在进行");
                txtState.setSelected(true);
                txtState.setEnabled(false);
                break;

            case "2":
                txtState.setText("已经结束");
                txtState.setSelected(false);
                txtState.setEnabled(true);
                break;
        }
    }
}
