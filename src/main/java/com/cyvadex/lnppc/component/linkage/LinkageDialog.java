package com.cyvadex.lnppc.component.linkage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的地区联动选择框：每一级一个页签，页签下是该级的列表。
 * The area list is flat; the levels come from the area codes, two digits a level
 * ("210000" province, "210100" city, "210102" district). Picking an item opens the next level's
 * tab with the items under its code; a pick in the last level (the Builder's int), or of an item
 * with nothing under it, goes to OnLinkageSelectListener and closes the dialog.
 */
public class LinkageDialog extends Dialog {
    private final int levelCount;
    private final List<GetAreaRetInfo.AreaItemInfo> data;
    private final OnLinkageSelectListener mListener;
    private TabLayout tabLayout;
    private ArrayAdapter<String> adapter;
    /** The items of each open tab, by tab position. */
    private final List<List<GetAreaRetInfo.AreaItemInfo>> levels = new ArrayList<>();

    private LinkageDialog(Builder builder) {
        super(builder.context, R.style.Dialog_Fullscreen_Bottom);
        levelCount = builder.levelCount;
        data = builder.data;
        mListener = builder.listener;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_linkage, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.txt_title)).setText(builder.title);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(builder.normalColor, builder.selectedColor);
        tabLayout.setSelectedTabIndicatorColor(builder.selectedColor);
        ListView listView = (ListView) view.findViewById(R.id.list_linkage);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_linkage);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> onPick(tabLayout.getSelectedTabPosition(), position));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLevel(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // The first tab holds the top level: the items with the fewest code digits.
        int top = Integer.MAX_VALUE;
        for (GetAreaRetInfo.AreaItemInfo item : data)
            top = Math.min(top, levelOf(item.getCode()));
        openLevel(itemsAt(top, ""));
    }

    private void onPick(int level, int position) {
        GetAreaRetInfo.AreaItemInfo item = levels.get(level).get(position);
        // A pick in an earlier tab drops the tabs after it.
        while (levels.size() > level + 1) {
            levels.remove(levels.size() - 1);
            tabLayout.removeTabAt(levels.size());
        }
        tabLayout.getTabAt(level).setText(item.getName());
        int itemLevel = levelOf(item.getCode());
        List<GetAreaRetInfo.AreaItemInfo> next = level + 1 < levelCount
                ? itemsAt(itemLevel + 1, item.getCode().substring(0, 2 * itemLevel + 2))
                : new ArrayList<>();
        if (next.isEmpty()) {
            if (mListener != null)
                mListener.onLinkageSelect(item);
            dismiss();
        } else {
            openLevel(next);
        }
    }

    private void openLevel(List<GetAreaRetInfo.AreaItemInfo> items) {
        levels.add(items);
        // Selecting the new tab shows its list through onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.linkage_choose), true);
    }

    private void showLevel(int level) {
        adapter.clear();
        for (GetAreaRetInfo.AreaItemInfo item : levels.get(level))
            adapter.add(item.getName());
    }

    private List<GetAreaRetInfo.AreaItemInfo> itemsAt(int level, String prefix) {
        List<GetAreaRetInfo.AreaItemInfo> items = new ArrayList<>();
        for (GetAreaRetInfo.AreaItemInfo item : data)
            if (levelOf(item.getCode()) == level && item.getCode().startsWith(prefix))
                items.add(item);
        return items;
    }

    /** Index of the last two-digit group of the code that is not "00". */
    private static int levelOf(String code) {
        int level = 0;
        for (int i = 0; i + 2 <= code.length(); i += 2)
            if (!code.startsWith("00", i))
                level = i / 2;
        return level;
    }

    public interface OnLinkageSelectListener {
        /** area: the item picked in the last level opened. */
        void onLinkageSelect(GetAreaRetInfo.AreaItemInfo area);
    }

    public static class Builder {
        private final Context context;
        private final int levelCount;
        private List<GetAreaRetInfo.AreaItemInfo> data = new ArrayList<>();
        private String title;
        private int normalColor = Color.DKGRAY;
        private int selectedColor = Color.BLACK;
        private OnLinkageSelectListener listener;

        /**
         * levelCount: how many levels (tabs) can be opened at most.
         */
        public Builder(Context context, int levelCount) {
            this.context = context;
            this.levelCount = levelCount;
        }

        public Builder setLinkageData(List<GetAreaRetInfo.AreaItemInfo> data) {
            this.data = data;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** normalColor for the other tabs' titles, selectedColor for the selected tab's. */
        public Builder setTabTitleColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder setOnLinkageSelectListener(OnLinkageSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public LinkageDialog build() {
            return new LinkageDialog(this);
        }
    }
}
