/*
 * Binds a delegate row with name, phone, unit and round portrait, and shows either a sign-in
 * status text or a selection radio, depending on the flags given at construction. isSign,
 * attendState and deadline are fixed for each adapter. selectDelegateList comes from the
 * two-argument replaceData and decides which radios appear selected. Rows where neither control
 * applies keep both hidden.
 */
package com.cyvadex.lnppc.adapter.campaign;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDelegateListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;
import java.util.List;

public class CampaignPersonalListAdapter extends BaseQuickAdapter<GetCampaignDelegateListRetInfo.CampaignDelegateInfo, BaseViewHolder> {
    private String noSign;
    private String yesSign;
    private String attendState = "";
    private boolean isSign = false;
    private boolean deadline = false;
    /**
     * Set only by the two-argument replaceData; every branch that shows the radio calls contains
     * on it, so that overload must be used before those rows bind.
     */
    private List<GetCampaignDelegateListRetInfo.CampaignDelegateInfo> selectDelegateList;
    private UserVo currUser;

    public CampaignPersonalListAdapter(Context context, UserVo currUser, boolean isSign, String attendState, boolean deadline) {
        super(R.layout.item_campaign_personal_list_item);
        this.currUser = currUser;
        this.isSign = isSign;
        this.deadline = deadline;
        this.attendState = attendState;
        // Both labels are looked up once here instead of on every bind.
        noSign = context.getResources().getString(R.string.sign_detail_no);
        yesSign = context.getResources().getString(R.string.sign_detail_yes);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCampaignDelegateListRetInfo.CampaignDelegateInfo item) {
        TextView txtSignState = helper.getView(R.id.txt_sign_state);
        ImageView imgRadio = helper.getView(R.id.img_radio);

        // The unit column shows newdepartothername when it is not empty, otherwise departname.
        helper.setText(R.id.txt_name, item.getRealname())
                .setText(R.id.txt_tele, item.getMobile())
                .setText(R.id.txt_unit, TextUtils.isEmpty(item.getNewdepartothername()) ? item.getDepartname() : item.getNewdepartothername());

        Glide.with(mContext).load(item.getPortrait()).placeholder(R.mipmap.common_default_header).into((XCRoundRectImageView) helper.getView(R.id.img_header));

        String ischeckin = item.getIscheckin();

        // Both controls start hidden on every bind, and the early returns below rely on this to
        // leave them hidden.
        txtSignState.setVisibility(View.GONE);
        imgRadio.setVisibility(View.GONE);

        if (isSign) {
            // In sign mode, attendState "0" shows the check-in text (the yes label for ischeckin
            // "1", the no label for "0"), and "1" shows the radio; other values show neither.
            if ("0".equals(attendState)) {
                txtSignState.setVisibility(View.VISIBLE);
                switch (ischeckin) {
                    case "0":
                        txtSignState.setText(noSign);
                        break;
                    case "1":
                        txtSignState.setText(yesSign);
                        break;
                }
            } else if ("1".equals(attendState)) {
                // A phone number containing an asterisk, such as a partly masked number, gets no
                // radio.
                if (item.getMobile().contains("*")) return;

                imgRadio.setVisibility(View.VISIBLE);
                // contains uses CampaignDelegateInfo.equals, so the radio is selected when an
                // equal item is in the selection list.
                if (selectDelegateList.contains(item)) {
                    imgRadio.setSelected(true);
                } else {
                    imgRadio.setSelected(false);
                }
            }
        } else {
            // Outside sign mode, users of type 1 never get a radio.
            if (currUser.getUserType() == 1) {
                return;
            }
            // attendState "1" or "2" offers the radio, "3" or "5" offer it only when deadline is
            // true, and any other state shows nothing.
            if ("2".equals(attendState) || "1".equals(attendState)) {
                imgRadio.setVisibility(View.VISIBLE);
                if (selectDelegateList.contains(item)) {
                    imgRadio.setSelected(true);
                } else {
                    imgRadio.setSelected(false);
                }
            } else if ("3".equals(attendState) || "5".equals(attendState)) {
                if (deadline) {
                    imgRadio.setVisibility(View.VISIBLE);
                    if (selectDelegateList.contains(item)) {
                        imgRadio.setSelected(true);
                    } else {
                        imgRadio.setSelected(false);
                    }
                }
            }
        }
    }

    public void replaceData(@NonNull Collection<? extends GetCampaignDelegateListRetInfo.CampaignDelegateInfo> newData, List<GetCampaignDelegateListRetInfo.CampaignDelegateInfo> selectDelegateList) {
        // Stores the selection list before replacing the data, so rows bound after the replacement
        // read the new selection.
        this.selectDelegateList = selectDelegateList;
        super.replaceData(newData);
    }
}
