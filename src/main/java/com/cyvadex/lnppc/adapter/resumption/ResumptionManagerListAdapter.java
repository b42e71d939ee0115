/*
 * Lists activity records with their title, time and creator, plus a state label. The label's text
 * and highlight depend on the current user's type, which is fixed at construction and read on
 * every bind.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:活动管理列表
 */
public class ResumptionManagerListAdapter extends BaseQuickAdapter<GetRecordListRetInfo.RecordItemInfo,BaseViewHolder> {
    /**
     * The user's type chooses which set of state labels is shown.
     */
    private UserVo currUser;
    public ResumptionManagerListAdapter(UserVo userVo) {
        super(R.layout.item_resumption_manager_list_item);
        this.currUser=userVo;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRecordListRetInfo.RecordItemInfo item) {
        TextView txtState=helper.getView(R.id.txt_state);
        // Selected and enabled are reset on every bind because rows are recycled; only the
        // highlighted states set selected again below.
        txtState.setSelected(false);
        txtState.setEnabled(false);
        // States not matched by the switch below leave this empty, so the label shows blank.
        String state="";
        // For user type 1, the states read -1 not submitted, 1 submitted, 2 passed and 3 not
        // passed; only 1 and 2 are drawn selected.
        if(currUser.getUserType()==1){
            switch (item.getState()){
                case -1:
                    state="未提交";
                    break;
                case 1:
                    state="已提交";
                    txtState.setSelected(true);
                    break;
                case 2:
                    state="已通过";
                    txtState.setSelected(true);
                    break;
                case 3:
                    state="未通过";
                    break;
            }
        }else{
            // Any other user type sees review states: 1 awaiting review, and 2 reviewed, drawn
            // selected.
            switch (item.getState()){
                case 1:
                    state="待审核";
                    break;
                case 2:
                    state="已审核";
                    txtState.setSelected(true);
                    break;
            }
        }

        helper.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_time,item.getResumptiontime())
                .setText(R.id.txt_unit,item.getCreater().getRealname())
                .setText(R.id.txt_state,state);
    }
}
