/*
 * Shows each search filter category as a title over a flow layout of check boxes, one per option,
 * and keeps each option's selected flag in step with its box. setFlowLayoutData rebuilds the boxes
 * from the option list on every bind, and a click calls refreshCheckBox. That method pairs options
 * with the layout's children by index, so the list and the children must stay the same length and
 * order. Selected flags are changed on the list's own objects, so the caller reads the user's
 * choices from the same data.
 */
package com.cyvadex.lnppc.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;
import com.zj.filters.SkuFlowLayout;

import java.util.List;

public class DelegateScreenAdapter extends BaseQuickAdapter<GetDegateSearchRetInfo.SearchItem, BaseViewHolder> {

    /**
     * Used to inflate the check boxes; set from the constructor argument.
     */
    private Context mContext;

    public DelegateScreenAdapter(Context context) {
        super(R.layout.item_delegate_screen_list_item);

        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GetDegateSearchRetInfo.SearchItem item) {
        helper.setText(R.id.txt_title, item.getName());

        SkuFlowLayout layout_property = helper.getView(R.id.layout_property);

        // The option list must not be null, or the loop in setFlowLayoutData throws.
        setFlowLayoutData(item.getItemList(), layout_property);
    }


    private void setFlowLayoutData(List<GetDegateSearchRetInfo.SearchUserItem> list, final SkuFlowLayout layout_property) {
        // Old boxes are removed first because a recycled row may still hold another category's
        // options.
        layout_property.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            CheckBox view_itme = (CheckBox) View.inflate(mContext, R.layout.item_delegate_screen_flow_item, null);
            view_itme.setText(list.get(i).getName());
            // The box copies the model's flag; writing the flag back leaves its value unchanged.
            if (list.get(i).isSelected()) {
                view_itme.setChecked(true);
                list.get(i).setSelected(true);
            } else {
                view_itme.setChecked(false);
                list.get(i).setSelected(false);
            }
            // Copied into an effectively final local so each lambda captures its own box's index.
            int index = i;
            view_itme.setOnClickListener(v -> {

                refreshCheckBox(layout_property, index, list);

            });
            layout_property.addView(view_itme);

        }

    }

    /**
     * Toggles the option at position i. An option without id excludes all others;
     * an option with id only clears the options without id.
     */
    private void refreshCheckBox(SkuFlowLayout layout_property, int i, List<GetDegateSearchRetInfo.SearchUserItem> list) {
        //1选中    0取消选中
        boolean isChack = !list.get(i).isSelected();

        // Example: options [X (no id), A, B] with A checked; tapping X clears A and B and checks
        // X, and tapping X again leaves nothing checked.
        if (TextUtils.isEmpty(list.get(i).getId())) {
            for (int j = 0; j < layout_property.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout_property.getChildAt(j);
                checkBox.setChecked(false);
                // Every box is cleared first, then only the tapped one takes the new value, so at
                // most one option is checked after this branch.
                list.get(j).setSelected(false);
                if (i == j) {
                    checkBox.setChecked(isChack);
                    list.get(j).setSelected(isChack);
                }
            }

        } else {
            // Example: with X (no id) checked, tapping A unchecks X and checks A while B keeps its
            // state.
            for (int j = 0; j < layout_property.getChildCount(); j++) {
                if (TextUtils.isEmpty(list.get(j).getId())) {
                    CheckBox checkBox = (CheckBox) layout_property.getChildAt(j);
                    checkBox.setChecked(false);
                    list.get(j).setSelected(false);
                }
            }

            // The tapped box is toggled alone, so several options that have an id can be checked
            // together.
            CheckBox checkBox = (CheckBox) layout_property.getChildAt(i);
            checkBox.setChecked(isChack);
            list.get(i).setSelected(isChack);
        }
    }

}
