/*
 * Renders shared-space posts: author, area, title, time, avatar, like and comment counts, a
 * collapsible body, a three-column picture grid and a comment list. The body's expanded state is
 * stored on the item through setConetntShow, so it survives recycling and rebinding. Like, comment
 * and picture taps go to the one listener set through setOnSharedSpaceListListener. Each nested
 * grid and comment list gets a fresh adapter on every bind.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetShareSpaceListRetInfo;
import com.cyvadex.lnppc.R;

/**
 * describe:共享空间列表
 */
public class SharedSpaceAdapter extends BaseQuickAdapter<GetShareSpaceListRetInfo.ShareSpaceInfo,BaseViewHolder> {
    private Context mContext;
    /**
     * Button labels read once in the constructor: allTxt is shown while the body is collapsed, and
     * otherTxt while it is expanded.
     */
    private String allTxt="";
    private String otherTxt="";
    private OnSharedSpaceListListener mListener;
    public SharedSpaceAdapter(Context context) {
        super(R.layout.item_shared_space_list_item);
        mContext=context;
        allTxt=context.getResources().getString(R.string.shared_space_all_txt);
        otherTxt=context.getResources().getString(R.string.shared_space_other_txt);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShareSpaceListRetInfo.ShareSpaceInfo item) {
        // The creator is dereferenced for name, area and portrait, so it must be non-null.
        helper.setText(R.id.txt_name,item.getCreater().getRealname())
                .setText(R.id.txt_unit,item.getCreater().getAreaname())
                .setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_time,item.getResumptiontime());

        Glide.with(mContext)
                .load(item.getCreater().getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.common_default_header)
                .into((XCRoundRectImageView) helper.getView(R.id.img_header));
        TextView txtContent=helper.getView(R.id.txt_content);
        TextView txtContentBtn=helper.getView(R.id.txt_content_btn);
        TextView txtFavorite=helper.getView(R.id.txt_favorite);
        txtFavorite.setText(item.getPraisesum());
        // The like label is selected only when getIspraise equals "1"; any other value, null
        // included, leaves it unselected.
        txtFavorite.setSelected("1".equals(item.getIspraise()));
        TextView txtComment=helper.getView(R.id.txt_comment);
        txtComment.setText(item.getCommentsum());
        String content=item.getContent();
        // short content needs no expand/collapse button
        if(content.length()<60){
            txtContentBtn.setVisibility(View.GONE);
        }else{
            txtContentBtn.setVisibility(View.VISIBLE);
            // Restores the stored state: expanded shows all lines with otherTxt, and collapsed
            // caps the body at 3 lines with allTxt.
            if(item.isConetntShow()){
                txtContent.setMaxLines(Integer.MAX_VALUE);
                txtContent.requestLayout();
                txtContentBtn.setText(otherTxt);
            }else{
                txtContent.setMaxLines(3);
                txtContent.requestLayout();
                txtContentBtn.setText(allTxt);
            }
        }
        txtContent.setText(content);
        // The toggle flips the flag on the item and applies the same line limit and label as the
        // bind path, so the view and the stored state stay in step.
        txtContentBtn.setOnClickListener(v->{
            SingleButton.ondelay(v);
            if(item.isConetntShow()){
                item.setConetntShow(false);
                txtContent.setMaxLines(3);
                txtContent.requestLayout();
                txtContentBtn.setText(allTxt);
            }else{
                item.setConetntShow(true);
                txtContent.setMaxLines(Integer.MAX_VALUE);
                txtContent.requestLayout();
                txtContentBtn.setText(otherTxt);
            }
        });


        // The position is captured at bind time, so both listeners get the position the row had
        // when it was last bound.
        int position=helper.getLayoutPosition();
        txtFavorite.setOnClickListener(v->{
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onFavoriteClick(item,position);
            }
        });
        txtComment.setOnClickListener(v->{
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onCommendClick(item,position);
            }
        });
        RecyclerView pictureRecyclerView=helper.getView(R.id.picture_recyclerView);
        pictureRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // photolist must be non-null; an empty list hides the grid.
        if(item.getPhotolist().size()>0){
            pictureRecyclerView.setVisibility(View.VISIBLE);
            SharedSpacePictureAdapter pictureAdapter=new SharedSpacePictureAdapter(mContext);
            // A picture tap reports the parent post and the picture's index within that post's
            // grid.
            pictureAdapter.setOnSpacePictureListener(postion->{

                if(mListener!=null)mListener.onScanPictrue(item,postion);
            });
            pictureRecyclerView.setAdapter(pictureAdapter);
            pictureAdapter.replaceData(item.getPhotolist());
        }else{
            pictureRecyclerView.setVisibility(View.GONE);
        }

        LinearLayout linearCommend=helper.getView(R.id.linear_commend);
        RecyclerView commentRecyclerView=helper.getView(R.id.comment_recyclerView);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // commentlist must be non-null; when it is empty, the whole comment block is hidden.
        if(item.getCommentlist().size()>0){
            linearCommend.setVisibility(View.VISIBLE);
            SharedSpaceCommentAdapter commentAdapter=new SharedSpaceCommentAdapter();
            commentRecyclerView.setAdapter(commentAdapter);
            commentAdapter.replaceData(item.getCommentlist());
        }else{
            linearCommend.setVisibility(View.GONE);
        }

    }

    public void setOnSharedSpaceListListener(OnSharedSpaceListListener listener){
        mListener=listener;
    }

    /**
     * onFavoriteClick fires for the like label, onCommendClick for the comment count, and
     * onScanPictrue for a picture tap with its index.
     */
    public interface OnSharedSpaceListListener{
        void onFavoriteClick(GetShareSpaceListRetInfo.ShareSpaceInfo item,int position);

        void onCommendClick(GetShareSpaceListRetInfo.ShareSpaceInfo item,int position);

        void onScanPictrue(GetShareSpaceListRetInfo.ShareSpaceInfo item,int postion);
    }
}
