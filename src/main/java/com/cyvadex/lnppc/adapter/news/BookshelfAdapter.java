/*
 * Binds PDF list items into grid cells whose cover size is worked out once from the screen width.
 * The constructor computes one width and height. Each bound row reuses those two values for the
 * cover image and its container, then shows the title and loads the thumbnail with a default PDF
 * placeholder.
 */
package com.cyvadex.lnppc.adapter.news;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.RoundedImageView;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.lnppc.R;

public class BookshelfAdapter extends BaseQuickAdapter<GetPdfListRetInfo.PdfItemInfo, BaseViewHolder> {
    private int width;
    private int height;

    public BookshelfAdapter(Context mContext) {
        super(R.layout.item_bookshelf_list_item);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.size_160);
        // Three columns share the screen width left after subtracting the size_160 offset, using
        // integer division. For instance, a 1080 px screen with a 120 px offset gives 320 px per
        // cell.
        width = (screenWidth - padding) / 3;
        // Height keeps a 200:283 width-to-height ratio, truncated by integer division, so a 320 px
        // width gives 452 px.
        height = width * 283 / 200;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPdfListRetInfo.PdfItemInfo item) {
        RelativeLayout linearLibrary = helper.getView(R.id.linear_library);
        RoundedImageView img = helper.getView(R.id.img_library);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        img.setLayoutParams(layoutParams);
        // The container gets LinearLayout params at the shared width, and its height wraps the
        // cover plus the title.
        linearLibrary.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.txt_name, item.getTitle());
        Glide.with(mContext).load(item.getThumbnail()).placeholder(R.mipmap.pdf_default_img).into(img);
    }
}
