/*
 * Binds push-notification settings into rows that each have a toggle. Each toggle is restored from
 * the item's receive flag, and user changes are reported through OnPushListListener. Without a
 * listener registered via setOnPushListListener, toggles still flip but nothing is reported.
 */
package com.cyvadex.lnppc.adapter.mine;

import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushSettingRetInfo;
import com.cyvadex.lnppc.R;

public class PushListSettinAdapter extends BaseQuickAdapter<GetPushSettingRetInfo.PushSetting, BaseViewHolder> {
    private OnPushListListener mListener;

    public PushListSettinAdapter() {
        super(R.layout.push_setting_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPushSettingRetInfo.PushSetting item) {
        ToggleButton tog = helper.getView(R.id.mTogBtn_push);
        helper.setText(R.id.txt_title, item.getName());
        // Detach the listener of a recycled row so restoring the state does not report a change
        tog.setOnCheckedChangeListener(null);
        // Only the string "1" counts as on; any other value, including null, shows the toggle off.
        if ("1".equals(item.getIsreceive()))
            tog.setChecked(true);
        else
            tog.setChecked(false);

        tog.setOnCheckedChangeListener((value, isOpen) -> {
            if (mListener != null) {
                SingleButton.ondelay(value);
                // The position is read when the change happens, not at bind time. The new checked
                // state is not passed, and the item is not updated here.
                mListener.onItemClick(item, helper.getLayoutPosition());
            }
        });
    }

    public void setOnPushListListener(OnPushListListener listener) {
        mListener = listener;
    }

    public interface OnPushListListener {
        void onItemClick(GetPushSettingRetInfo.PushSetting item, int position);
    }
}
