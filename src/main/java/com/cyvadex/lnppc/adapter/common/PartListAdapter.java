/*
 * Shows a flat list of departments. A department's check image is selected when its departid
 * matches one in the selection list given to replaceData.
 */
package com.cyvadex.lnppc.adapter.common;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;
import java.util.List;

//部门列表适配器
public class PartListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {
    private List<GetDepartListRetInfo.DepartItemInfo> selectedDepartList;

    public PartListAdapter() {
        super(R.layout.item_part_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        helper.setText(R.id.txt_title, item.getDepartname());

        ImageView imgCheck = helper.getView(R.id.img_check);
        // Set on every bind so a recycled row never keeps an earlier department's check state.
        imgCheck.setSelected(isCheck(item));

    }

    //判断当前item是否是选中状态
    private boolean isCheck(GetDepartListRetInfo.DepartItemInfo item) {
        // A null or empty selection leaves every row unchecked. Otherwise departid values are
        // compared with equals, so a department counts as selected when its id matches, even if
        // the objects differ.
        if (this.selectedDepartList != null && this.selectedDepartList.size() > 0) {
            for (GetDepartListRetInfo.DepartItemInfo info : this.selectedDepartList) {
                if (info.getDepartid().equals(item.getDepartid())) {
                    return true;
                }
            }
        }

        return false;
    }


    public void replaceData(@NonNull Collection<? extends GetDepartListRetInfo.DepartItemInfo> newData, List<GetDepartListRetInfo.DepartItemInfo> selectedDepartList) {
        // Stored before super.replaceData so the refreshed rows use it.
        this.selectedDepartList = selectedDepartList;
        super.replaceData(newData);
    }
}
