/*
 * Draws one label/value line of a delegate info group, hiding the divider above the first line and
 * making phone values tappable. DelegateInfoAdapter creates one instance per group and registers a
 * listener that receives the tapped entry through onTeleClick. Only entries keyed "mobile" or
 * "usertel" with a non-empty value show the arrow icon and get a click listener.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateInfoItemAdapter extends BaseQuickAdapter<GetDelegateUsersRetInfo.DelegateItemInfo, BaseViewHolder> {

    private OnDelegateItemInfoListener mListener;

    public DelegateInfoItemAdapter() {
        super(R.layout.view_delegate_info_item_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDelegateUsersRetInfo.DelegateItemInfo item) {


        View view_line = helper.getView(R.id.line);
        // The divider sits above each line, so hiding it at position 0 leaves dividers only
        // between entries.
        if (helper.getLayoutPosition() == 0) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        ImageView img_go = helper.getView(R.id.img_go);

        helper.setText(R.id.txt_title, item.getItem());
        TextView txt_value = helper.getView(R.id.txt_value);
        txt_value.setText(item.getValue());


        // Example: key "usertel" with value "" hides the arrow and sets no listener; key "email"
        // hides the arrow whatever its value.
        if ("mobile".equals(item.getKey()) || "usertel".equals(item.getKey())) {
            if (TextUtils.isEmpty(item.getValue())) {
                img_go.setVisibility(View.GONE);
            } else {
                img_go.setVisibility(View.VISIBLE);
                // The listener is checked when the tap happens, so a tap before
                // setOnDelegateItemInfoListener does nothing.
                txt_value.setOnClickListener(v -> {
                    if (mListener != null) {
                        SingleButton.ondelay(v);
                        mListener.onTeleClick(item);
                    }
                });
            }
        } else {
            img_go.setVisibility(View.GONE);
        }


    }

    public void setOnDelegateItemInfoListener(OnDelegateItemInfoListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDelegateItemInfoListener {
        void onTeleClick(GetDelegateUsersRetInfo.DelegateItemInfo delegateItemInfo);
    }

}
