/*
 * Backs a grid of review recordings numbered from 1, highlighting the cell at playIndex with a
 * selected title and an animated flag. Cells are reused through a ViewHolder kept in the view tag.
 * Each cell's click passes its position to the registered listener. setData swaps the list and
 * play index together, then refreshes the grid.
 */
package com.cyvadex.lnppc.adapter.trainLive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvadex.commonlibrary.view.EAGifView;
import com.cyvadex.commonlibrary.view.autofittext.AutoFitTextView;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
import com.cyvadex.lnppc.R;

import java.util.List;

public class ReviewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnReviewListListener mListener;
    private List<GetTrainLiveRetInfo.LiveInfo> reviewList;
    /**
     * The position of the recording being played. It starts at 0, so the first cell is highlighted
     * until setData changes it.
     */
    private int playIndex = 0;

    public ReviewAdapter(Context context, List<GetTrainLiveRetInfo.LiveInfo> reviewList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.reviewList = reviewList;
    }


    @Override
    public int getCount() {
        return reviewList.size();
    }

    @Override
    public Object getItem(int position) {
        return reviewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell inflates the layout and caches its two views in a holder stored as the tag. A
        // recycled cell reads the holder back instead of searching its views again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.train_live_review_gridview_item, parent, false);

            holder.txt_title = (AutoFitTextView) convertView.findViewById(R.id.txt_title);
            holder.img_flag = (EAGifView) convertView.findViewById(R.id.img_flag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Labels are one-based, so position 0 shows "1" and position 4 shows "5".
        holder.txt_title.setText((position + 1) + "");
        holder.txt_title.setSelected(playIndex == position);
        // Visibility is set in both branches because a recycled cell may have been the highlighted
        // one.
        if (playIndex == position) {
            holder.img_flag.setVisibility(View.VISIBLE);
            holder.img_flag.setMovieResource(R.drawable.review_online_gif);
        } else {
            holder.img_flag.setVisibility(View.GONE);
        }

        // The click listener is replaced on every bind, so a recycled view reports its current
        // position rather than the one it first showed.
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });

        return convertView;
    }

    public void setData(List<GetTrainLiveRetInfo.LiveInfo> reviewList, int playIndex) {
        this.reviewList = reviewList;
        this.playIndex = playIndex;
        notifyDataSetChanged();
    }

    public void setOnReviewListListener(OnReviewListListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder {
        private AutoFitTextView txt_title;
        private EAGifView img_flag;
    }

    public interface OnReviewListListener {
        void onItemClick(int position);
    }
}
