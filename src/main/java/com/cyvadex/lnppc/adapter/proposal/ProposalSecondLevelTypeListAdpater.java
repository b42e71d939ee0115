/*
 * A ListView adapter for the second-level sector menu of the proposal filter. It shows each
 * organiser's name and marks as selected the row whose id equals organizersId. setData replaces
 * both the list and the selected id and then calls notifyDataSetChanged, so the ListView rebuilds
 * its rows with the new selection.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.lnppc.R;

import java.util.List;

/**
 * Describe：提案筛选 - 界别 - 二级菜单
 */
public class ProposalSecondLevelTypeListAdpater extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Empty until setData runs, so no row is marked for the constructor's list. It must not be set
     * to null because getView calls equals on it.
     */
    private String organizersId = "";

    private List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> organizersList;

    public ProposalSecondLevelTypeListAdpater(Context context, List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> list){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The reference is stored as given. getCount calls size on it, so it must not be null.
        this.organizersList = list;
    }

    @Override
    public int getCount() {
        return organizersList.size();
    }

    @Override
    public Object getItem(int position) {
        return organizersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids carry no meaning across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_proposal_second_level_type_list_item,parent,false);
            holder.txt_type = (TextView)convertView.findViewById(R.id.txt_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo item = organizersList.get(position);
        holder.txt_type.setText(item.getName());
        // Cleared before the check because a reused holder's TextView may still be selected from a
        // previous row.
        holder.txt_type.setSelected(false);

        if(organizersId.equals(item.getId())){
            holder.txt_type.setSelected(true);
        }
        return convertView;
    }

    public void setData(List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> list,String organizersId){
        this.organizersList = list;
        this.organizersId = organizersId;

        // Without this call, the ListView would keep showing the old rows and the old selection.
        notifyDataSetChanged();
    }

    private class ViewHolder{
        private TextView txt_type;
    }
}
