/*
 * Draws one department's groups. A group's check image is selected when its id matches an id in
 * the selection list. The groups and the selection arrive together through replaceData. The first
 * row hides its divider view.
 */
package com.cyvadex.lnppc.adapter.common;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.Collection;
import java.util.List;

public class GroupListSelectedAdapter extends BaseQuickAdapter<GetDepartGroupListRetInfo.GroupInfo, BaseViewHolder> {
    private List<GetDepartGroupListRetInfo.GroupInfo> selectedGroupList;

    public GroupListSelectedAdapter() {
        super(R.layout.item_group_selected_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartGroupListRetInfo.GroupInfo item) {
        View line = helper.getView(R.id.line);
        ImageView imgCheck = helper.getView(R.id.img_check);

        helper.setText(R.id.txt_group_name, item.getName());

        // The first row hides its divider and the rest show it. Both branches are needed because
        // row views are recycled.
        if (helper.getLayoutPosition() == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so a recycled row does not keep the checked state of an earlier
        // group.
        imgCheck.setSelected(isCheck(item));


    }

    //判断当前item是否是选中状态
    private boolean isCheck(GetDepartGroupListRetInfo.GroupInfo item) {
        // A null or empty selection leaves every row unchecked. Otherwise a linear scan compares
        // ids with equals, so separate GroupInfo objects with the same id count as the same group.
        if (this.selectedGroupList != null && this.selectedGroupList.size() > 0) {
            for (GetDepartGroupListRetInfo.GroupInfo info : this.selectedGroupList) {
                if (info.getId().equals(item.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void replaceData(@NonNull Collection<? extends GetDepartGroupListRetInfo.GroupInfo> newData, List<GetDepartGroupListRetInfo.GroupInfo> selectedGroupList) {
        // Stored before super.replaceData so the refreshed rows are checked against the new
        // selection.
        this.selectedGroupList = selectedGroupList;
        super.replaceData(newData);
    }

}
