/*
 * Backs a grid of local image paths for picking pictures, with an extra leading cell that starts
 * taking a new picture. getCount adds one for that cell, so each other position maps to locallist
 * index position - 1. A cell shows its selected marker when its path is in selectedDir. A tap
 * calls onTake, shows a limit toast, or reports the path and index to the listener. The adapter
 * never changes selectedDir itself; a new selection list reaches it through setData, which redraws
 * every cell.
 */
package com.cyvadex.lnppc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> locallist;
    private PictureUtil util;
    /**
     * Paths currently chosen. Entries are matched against locallist with contains, so matching is
     * by string equality, and the list size is checked against maxCount before a new pick is
     * reported.
     */
    private ArrayList<String> selectedDir;
    private OnSelectedAdapterListener mListener;
    /**
     * Upper bound on the size of selectedDir; once it is reached, picks of paths that are not yet
     * selected are refused.
     */
    private int maxCount;
    private RequestManager glideMng;
    public AlbumListAdapter(Context mContext, List<String> locallist, ArrayList<String> selectedDir, int maxCount){
        this.mContext = mContext;
        this.locallist = locallist;
        util = new PictureUtil(mContext, 4);
        inflater = LayoutInflater.from(mContext);
        this.selectedDir = selectedDir;
        this.maxCount = maxCount;
        glideMng = Glide.with(mContext);

    }

    @Override
    public int getCount() {
        // One extra cell for the take-picture entry at position 0, so 5 paths give 6 cells.
        return locallist.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_album_list_item, viewGroup, false);
            viewHolder.linear_img = (RelativeLayout) convertView.findViewById(R.id.linear_img);
            viewHolder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind so a recycled view also gets the cell size held by util.
        viewHolder.linear_img.setLayoutParams(new RelativeLayout.LayoutParams(util.width, util.height));

        if (position == 0) {
            // The take-picture cell has no selection marker. The GONE set here is undone by the
            // VISIBLE in the other branch when this view is recycled for an image cell.
            viewHolder.img_item.setImageResource(R.mipmap.album_takepic_normal);
            viewHolder.img_selected.setVisibility(View.GONE);
        } else {
            // Reset to the default image before Glide loads, so a recycled cell does not briefly
            // show another path's picture.
            viewHolder.img_item.setImageResource(R.mipmap.common_default_img);
            viewHolder.img_selected.setVisibility(View.VISIBLE);
            glideMng
                    .load(locallist.get(position - 1))
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_img)
                    .into(viewHolder.img_item);

            // Cleared first because the view may be recycled from a selected cell.
            viewHolder.img_selected.setSelected(false);
            if (selectedDir.contains(locallist.get(position - 1))) {
                viewHolder.img_selected.setSelected(true);
            }
        }

        // The listener is replaced on each bind so it captures the current position.
        viewHolder.img_item.setOnClickListener(v -> {
            SingleButton.ondelay(v);

            if (position == 0) {
                if (mListener != null) {
                    mListener.onTake();
                }
            } else {
                // Only new picks are refused at the limit, and an already selected path is still
                // passed to onItemClick. With maxCount 9 and 9 paths chosen, tapping a chosen path
                // goes through, and tapping any other path shows the toast.
                if (selectedDir.size() >= maxCount && !selectedDir.contains(locallist.get(position - 1))) {
                    String maxCountTxt = mContext.getResources().getString(R.string.album_maxcount_txt);
                    // Puts the limit in place of the "%%" marker in the string resource.
                    maxCountTxt = maxCountTxt.replace("%%", "" + maxCount);
                    CommonUtils.showToast(mContext, maxCountTxt, Toast.LENGTH_LONG);
                } else {
                    mListener.onItemClick(locallist.get(position - 1), position - 1);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces the selection list and redraws, so both the markers and the limit check use the new
     * list.
     */
    public void setData(ArrayList<String> selectedDir) {
        this.selectedDir = selectedDir;
        notifyDataSetChanged();
    }

    public void setOnSelectedAdapterListener(OnSelectedAdapterListener mListener) {
        this.mListener = mListener;
    }

    private class ViewHolder {
        RelativeLayout linear_img;
        ImageView img_item, img_selected;
    }

    public interface OnSelectedAdapterListener {
        void onTake();

        void onItemClick(String url, int pos);
    }


}
