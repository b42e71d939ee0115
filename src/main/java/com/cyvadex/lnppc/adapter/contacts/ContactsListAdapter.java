/*
 * Renders a department tree. Each row shows one department, and when it has children it also holds
 * a nested RecyclerView. That nested view is driven by a new ContactsListAdapter with the same
 * deep value, which forwards taps up to this adapter's listener. deep, set through setData, is the
 * level compared against each item's level. At that level a collapsed row shows its user count and
 * a go arrow. Each item's expend flag picks between expanded and collapsed icons and decides
 * whether the child list is shown.
 */
package com.cyvadex.lnppc.adapter.contacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;

//委托机构列表适配器
public class ContactsListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {
    private OntactsListListener mListener;
    /**
     * Tree depth compared against item levels. It stays 0 until setData is called, and then no
     * level of 1 or more matches it.
     */
    private int deep;

    public ContactsListAdapter(Context mContext) {
        super(R.layout.item_delegation_tree_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        ImageView imgGo = helper.getView(R.id.img_go);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Both are hidden first so a recycled row starts clean; later steps show them again where
        // needed.
        imgGo.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        int level = item.getLevel();
        String departname = item.getDepartname();
        if (item.isExpend()) {
            // Level 1 rows get their own icons only when deep is greater than 1. With deep 3, an
            // expanded level 1 row gets the level-one icon, while expanded rows at levels 2 and 3
            // get the common one.
            if(level == 1 && deep > level){
                Glide.with(mContext)
                        .load(R.mipmap.delegation_tree_one_ex)
                        .into((ImageView) helper.getView(R.id.icon));
            }else {
                Glide.with(mContext)
                        .load(R.mipmap.delegation_tree_ex)
                        .into((ImageView) helper.getView(R.id.icon));
            }
        } else {
            if(level == 1 && deep > level){
                Glide.with(mContext)
                        .load(R.mipmap.delegation_tree_one_ec)
                        .into((ImageView) helper.getView(R.id.icon));
            }else {
                // Only collapsed rows whose level equals deep get the count suffix, arrow and list
                // icon. For example, a department with usernumber 12 shows its name followed by
                // "(12)".
                if (level == deep) {
                    departname = departname + "(" + item.getUsernumber() + ")";
                    imgGo.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.mipmap.delegation_list_icon)
                            .into((ImageView) helper.getView(R.id.icon));
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.delegation_tree_ec)
                            .into((ImageView) helper.getView(R.id.icon));
                }
            }

        }
        helper.setText(R.id.txt_name, departname);
        // The click is bound to the title area, so taps inside the nested list are handled by the
        // nested adapter's own rows.
        helper.getView(R.id.linear_title).setOnClickListener(v -> {
            if (mListener != null) {
                SingleButton.ondelay(v);
                mListener.onItemClick(item);
            }
        });

        // Children get a fresh nested adapter on each bind. Its listener reads mListener when a
        // tap happens, so a listener set on this adapter later still receives taps from nested
        // rows.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ContactsListAdapter childrenAdapter = new ContactsListAdapter(mContext);
            childrenAdapter.setOntactsListListener(info -> {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            });
            recyclerView.setAdapter(childrenAdapter);
            // deep is passed down before replaceData so the children are bound with it.
            childrenAdapter.setData(deep);
            childrenAdapter.replaceData(item.getChildren());
            // Overrides the VISIBLE set above, so a collapsed item keeps its child list built but
            // hidden.
            recyclerView.setVisibility(item.isExpend() ? View.VISIBLE : View.GONE);
        }
    }

    public void setData(int deep) {
        this.deep = deep;
    }

    public void setOntactsListListener(OntactsListListener listener) {
        this.mListener = listener;
    }


    public interface OntactsListListener {
        void onItemClick(GetDepartListRetInfo.DepartItemInfo info);
    }
}
