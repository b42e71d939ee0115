/*
 * Builds each department row's title by filling placeholders in the delegation_select_content
 * string: "%%" gets the department's display name, and "@@" and "##" get the selected and total
 * user counts. The selection map, keyed by department id, tells how many users are chosen per
 * department. The replaceData overload swaps the map and the list together so counts match the
 * rows they are drawn with.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class DelegationListAdapter extends BaseQuickAdapter<GetDepartListRetInfo.DepartItemInfo, BaseViewHolder> {

    /**
     * True shows selected and total counts; false replaces the whole "@@/##" text with the total
     * only.
     */
    private boolean isNum;
    /**
     * Department id to the users selected in it; may be null, which counts as zero selected.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    private String contentStr;

    public DelegationListAdapter(Context context, boolean isNum, HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap) {
        super(R.layout.item_delegation_list_item);

        this.isNum = isNum;
        this.selectedHashMap = selectedHashMap;
        this.
                contentStr = context.getResources().getString(R.string.delegation_select_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartListRetInfo.DepartItemInfo item) {
        String txt_title;
        // Example: with "%%" and "@@/##" in the template, name "Office", 2 of 10 users selected
        // gives "Office" and "2/10" in their places.
        if (isNum) {
            int select_num = 0;
            if (selectedHashMap != null) {
                // With a non-null map, a department id missing from it makes get return null and
                // this line throw.
                select_num = selectedHashMap.get(item.getDepartid()).size();
            }

            txt_title = contentStr
                    .replace("%%", TextUtils.isEmpty(item.getNewdepartothername()) ? item.getDepartname() : item.getNewdepartothername())
                    .replace("@@", select_num + "")
                    .replace("##", item.getUsernumber() + "");
        } else {
            // The new alternate name wins unless it is null or empty, then the department name is
            // used; e.g. total 10 turns "@@/##" into "10".
            txt_title = contentStr
                    .replace("%%", TextUtils.isEmpty(item.getNewdepartothername()) ? item.getDepartname() : item.getNewdepartothername())
                    .replace("@@/##", item.getUsernumber() + "");
        }
        helper.setText(R.id.txt_title, txt_title);
    }

    /**
     * The map is stored before super.replaceData refreshes the list, so the redraw counts against
     * the new selections.
     */
    public void replaceData(@NonNull Collection<? extends GetDepartListRetInfo.DepartItemInfo> data, HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap) {
        this.selectedHashMap = selectedHashMap;
        super.replaceData(data);
    }
}
