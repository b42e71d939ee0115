/*
 * Binds one label/value pair of a person-detail group into a row.
 */
package com.cyvadex.lnppc.adapter.meeting;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingPersonInfoRetInfo;
import com.cyvadex.lnppc.R;

public class MeetingPersonListItemAdapter extends BaseQuickAdapter<GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonItemInfo, BaseViewHolder> {


    public MeetingPersonListItemAdapter(Context context) {
        super(R.layout.item_meeting_content_person_item);
        // mContext is the base adapter's field; it is set here because MeetingPersonListAdapter
        // builds this adapter itself and passes its own context in.
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetChildMeetingPersonInfoRetInfo.ChildMeetingPersonItemInfo item) {
        helper.setText(R.id.txt_title, item.getItem())
                .setText(R.id.txt_value, item.getValue());
    }
}
