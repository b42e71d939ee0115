/*
 * Lists a user's personal record items, each with its title, a Chinese month name and its day. A
 * tap on the row goes to the listener set through setOnRecordPersonalListListener, after
 * SingleButton.ondelay on the tapped view.
 */
package com.cyvadex.lnppc.adapter.resumption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordCategoryListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:个人活动记录列表
 */
public class RecordPersonalListAdapter extends BaseQuickAdapter<GetUserRecordCategoryListRetInfo.RecordItemInfo,BaseViewHolder> {
    /**
     * The array is indexed from zero, so month number m maps to monthArray[m - 1].
     */
    private String[] monthArray= new String[]{"一月","二月","三月","四月","五月","六月","七月","八月","九月","十月","十一月","十二月"};
    private OnRecordPersonalListListener mListener;
    public RecordPersonalListAdapter() {
        super(R.layout.item_resumption_personal_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetUserRecordCategoryListRetInfo.RecordItemInfo item) {
        // getMonth must be a numeric string from "1" to "12": "3" gives index 2, the third name. A
        // non-number throws NumberFormatException, and "0" or "13" throws
        // ArrayIndexOutOfBoundsException.
        int month=Integer.parseInt(item.getMonth());
        helper.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_month,monthArray[month-1])
                .setText(R.id.txt_day,item.getDay());
        // The row listener is set again on every bind, so a recycled row always reports the item
        // it currently shows.
        helper.getView(R.id.linear_record).setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });
    }

    public void setOnRecordPersonalListListener(OnRecordPersonalListListener listener){
        mListener=listener;
    }

    public interface OnRecordPersonalListListener{
        void onItemClick(GetUserRecordCategoryListRetInfo.RecordItemInfo item);
    }
}
