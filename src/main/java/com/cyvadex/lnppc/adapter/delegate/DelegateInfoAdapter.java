/*
 * Renders one row per delegate info group: a title, then either a QR code image loaded with Glide
 * or a nested list of the group's entries drawn by DelegateInfoItemAdapter. Taps on the image and
 * on phone entries in the nested list are both forwarded to the one OnDelegateInfoListener. The
 * listener is read at click time, so setting it after rows are bound still takes effect, and with
 * none set taps do nothing.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.lnppc.R;

public class DelegateInfoAdapter extends BaseQuickAdapter<GetDelegateUsersRetInfo.DelegateInfoItem, BaseViewHolder> {

    private OnDelegateInfoListener mListener;

    public DelegateInfoAdapter() {
        super(R.layout.view_delegate_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDelegateUsersRetInfo.DelegateInfoItem item) {
        ImageView img_qrcode = helper.getView(R.id.img_qrcode);
        // Hidden first because a recycled row may have shown the QR code or the lines of a previous
        // item.
        img_qrcode.setVisibility(View.GONE);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
        helper.setText(R.id.txt_title, item.getItem());
        // The group is matched by its exact title text, and such a group never gets the nested
        // list.
        if ("二维码".equals(item.getItem())) {
            img_qrcode.setVisibility(View.VISIBLE);

            // The first entry's value is the image source; a null or empty entry list here throws.
            GetDelegateUsersRetInfo.DelegateItemInfo qrCodeInfo = item.getItemlist().get(0);
            Glide.with(mContext).load(qrCodeInfo.getValue()).centerCrop().placeholder(R.mipmap.common_default_img).into(img_qrcode);
            // SingleButton.ondelay runs only when a listener is set, just before the entry is
            // forwarded.
            img_qrcode.setOnClickListener(v -> {
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onQRcodeClick(qrCodeInfo);
                }
            });
        } else if (item.getItemlist() != null && item.getItemlist().size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // A new layout manager and child adapter are built on every bind, so the nested list
            // never shows the previous item's adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            DelegateInfoItemAdapter adapter = new DelegateInfoItemAdapter();
            recyclerView.setAdapter(adapter);
            adapter.replaceData(item.getItemlist());
            // Phone taps from the nested rows bubble up as onTeleClick; mListener is read when the
            // tap happens.
            adapter.setOnDelegateItemInfoListener(delegateItemInfo -> {
                if (mListener != null) mListener.onTeleClick(delegateItemInfo);
            });
        }

    }

    public void setOnDelegateInfoListener(OnDelegateInfoListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks for the two kinds of taps this adapter forwards to its owner.
     */
    public interface OnDelegateInfoListener {
        void onQRcodeClick(GetDelegateUsersRetInfo.DelegateItemInfo qrCodeInfo);

        void onTeleClick(GetDelegateUsersRetInfo.DelegateItemInfo telInfo);
    }
}
