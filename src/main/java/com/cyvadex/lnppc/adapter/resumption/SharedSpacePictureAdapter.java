/*
 * Shows uploaded pictures as square thumbnails loaded with Glide and passes taps to a listener as
 * adapter positions. The constructor works out the side of the square once from the screen width,
 * and convert applies that side to each item it binds.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;

public class SharedSpacePictureAdapter extends BaseQuickAdapter<UploadPictureRetInfo.PictureInfo, BaseViewHolder> {

    /**
     * Optional; while it is null, tapping a thumbnail does nothing.
     */
    private OnSpacePictureListener mListener;

    private int imgWidth=0;
    private int imgHeight = 0;

    public SharedSpacePictureAdapter(Context mContext) {
        super(R.layout.item_resumption_picture_list_item);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        imgWidth = width - mContext.getResources().getDimensionPixelSize(R.dimen.size_250);
        // The side is what is left of the screen after size_250, minus size_20, split three ways
        // with integer division: if imgWidth came to 830 px and size_20 to 20 px, the side would
        // be (830 − 20) / 3 = 270 px.
        imgHeight = (imgWidth - mContext.getResources().getDimensionPixelSize(R.dimen.size_20)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadPictureRetInfo.PictureInfo item) {
        RelativeLayout linear_img = (RelativeLayout) helper.getView(R.id.linear_img);
        // New params replace the ones inflated from the layout, so the container is imgHeight wide
        // and imgHeight tall.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgHeight,imgHeight);
        linear_img.setLayoutParams(lp);
        ImageView image = (ImageView) helper.getView(R.id.img_item);
        // Glide shows the placeholder until the image loads, and centerCrop fills the square
        // without distorting it.
        Glide.with(mContext).load(item.getUrl()).centerCrop().placeholder(R.mipmap.common_default_img).into(image);
        image.setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                // getLayoutPosition is read when the tap happens, so it reflects any move made
                // after this bind.
                mListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    public interface OnSpacePictureListener {
        void onItemClick(int position);
    }

    public void setOnSpacePictureListener(OnSpacePictureListener mListener) {
        this.mListener = mListener;
    }
}
