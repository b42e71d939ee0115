/*
 * Renders statistics rows as four columns: the row's layout position, the object, its value and
 * its percent. Each row's line is colored from a list supplied at construction, indexed by the
 * same position.
 */
package com.cyvadex.lnppc.adapter.liaison;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsRetInfo;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;

public class DelegateStatisticsAdapter extends BaseQuickAdapter<GetStatisticsRetInfo.StatisticsItemInfo, BaseViewHolder> {

    /**
     * Needs one color for every layout position that gets bound, read by index.
     */
    private ArrayList<Integer> colors;


    public DelegateStatisticsAdapter(ArrayList<Integer> invests) {
        super(R.layout.item_delegate_statistics_list_item);
        this.colors=invests;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetStatisticsRetInfo.StatisticsItemInfo item) {
        // The first column is the layout position as text; for example, the row at position 2
        // shows "2".
        helper.setText(R.id.txt_title_one,helper.getLayoutPosition()+"")
                .setText(R.id.txt_title_two, item.getObject())
                .setText(R.id.txt_title_three, item.getValue())
                .setText(R.id.txt_title_four,item.getPercent());

        helper.getView(R.id.line).setBackgroundColor(colors.get(helper.getLayoutPosition()));

    }
}
