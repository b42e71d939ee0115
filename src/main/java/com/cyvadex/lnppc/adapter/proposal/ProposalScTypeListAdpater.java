/*
 * A plain ListView adapter for the sector filter that reports five rows and reuses inflated views
 * through a ViewHolder kept in the view's tag. getItem returns null and getItemId returns 0 for
 * every position. getView inflates item_proposal_sc_type_list_item without setting any text, so
 * each of the five rows shows the layout as inflated.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.lnppc.R;

/**
 * Describe：提案筛选 - 界别
 */
public class ProposalScTypeListAdpater extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mContext;


    public ProposalScTypeListAdpater(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated with attachToRoot false so that the ListView adds it itself. The
        // holder is stored as the tag so that a recycled convertView skips findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_proposal_sc_type_list_item,parent,false);
            holder.txt_type = (TextView)convertView.findViewById(R.id.txt_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView txt_type;
    }
}
