/*
 * Shows picture URLs in a grid of fixed-size cells. The item equal to
 * AddResumptionActivity.Add_Picture is drawn as an add icon, and other items are loaded with
 * Glide. When isChange is set, a second bitmap load reveals a rotate button once that bitmap
 * arrives. Taps, long presses and rotate taps go to the one listener set through
 * setOnPictureGridListener, each after SingleButton.ondelay on the tapped view; with no listener
 * set they do nothing.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.resumption.AddResumptionActivity;

public class PictureGridAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Built from the context and the column count; its width and height size every cell.
     */
    private PictureUtil util;
    private OnPictureGridListener mListener;
    /**
     * When true, picture cells also get a rotate button that hands the loaded bitmap to onChange.
     */
    private boolean isChange;
    public PictureGridAdapter(Context mContext,int column,boolean isChange) {
        super(R.layout.item_resumption_picture_list_item);
        this.isChange=isChange;
        util=new PictureUtil(mContext, column);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout linearParent=helper.getView(R.id.linear_img);
        // New layout params are set on every bind, so recycled cells keep the same width and
        // height.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(util.width,util.height);
        linearParent.setLayoutParams(layoutParams);
        final ImageView imgRotate=helper.getView(R.id.img_rotate);
        final ImageView imgItem=helper.getView(R.id.img_item);
        // The button is hidden and tagged with this cell's URL before any load starts; the tag
        // lets the async callback detect that the view has since been rebound to another URL.
        imgRotate.setVisibility(View.GONE);
        imgRotate.setTag(R.id.img_rotate,item);
        // The add cell gets no delete long press, and its rotate button stays hidden.
        if(AddResumptionActivity.Add_Picture.equals(item)){
            imgItem.setImageResource(R.mipmap.picture_add_icon);
            imgItem.setOnLongClickListener(null);
        }else{
            Glide.with(mContext)
                    .load(item)
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_img)
                    .into(imgItem);
            if(isChange){
                // load the bitmap once more so it can be handed to the rotate callback
                Glide.with(mContext)
                        .asBitmap()
                        .load(item)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A recycled view whose tag now holds another URL drops the stale
                                // bitmap and keeps its button hidden.
                                if(!item.equals(imgRotate.getTag(R.id.img_rotate))){
                                    return;
                                }
                                imgRotate.setVisibility(View.VISIBLE);
                                // asBitmap delivers a Bitmap, even for a GIF. That bitmap goes
                                // to onChange together with the URL.
                                Bitmap bitmap=resource;
                                imgRotate.setOnClickListener(v->{
                                    if (mListener != null) {
                                        SingleButton.ondelay(v);
                                        // The position is read at tap time, so it reflects where
                                        // the row is now, not where it was bound.
                                        mListener.onChange(helper.getLayoutPosition(),bitmap,item);
                                    }
                                });
                            }
                        });
            }

            // Returning true consumes the long press, so the tap listener below does not also fire
            // for it.
            imgItem.setOnLongClickListener(v->{
                if (mListener != null) {
                    SingleButton.ondelay(v);
                    mListener.onDelete(item);
                }
                return true;
            });
        }
        // This is set for every cell, the add cell included, so onAdd must compare the URL with
        // Add_Picture to tell the add cell from a picture.
        imgItem.setOnClickListener(v->{
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onAdd(helper.getLayoutPosition(),item);
            }

        });
    }

    public void setOnPictureGridListener(OnPictureGridListener listener){
        mListener=listener;
    }

    /**
     * onAdd fires for a tap on any cell, onChange for a tap on the rotate button, and onDelete for
     * a long press on a picture.
     */
    public interface  OnPictureGridListener{
        void onAdd(int position,String item);

        void onChange(int position,Bitmap bitmap,String url);

        void onDelete(String url);

    }
}
