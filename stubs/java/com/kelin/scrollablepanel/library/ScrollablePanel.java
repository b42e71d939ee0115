/*
 * Stand-in for the ScrollablePanel library (com.kelin.scrollablepanel.library): a small working
 * table. setPanelAdapter builds every cell through the adapter, sizes each column to its widest
 * cell and each row to its tallest, and lays them out so that the first row stays on top while
 * the table scrolls down and the first column stays at the left while it scrolls sideways (the
 * first row scrolls sideways with the body).
 */
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Creates and binds a holder for each of the rows times columns cells once per setPanelAdapter and
 * keeps them all, so no holder is ever rebound. The library's panel is built on RecyclerViews,
 * which create and bind holders only for the cells in view and reuse them while scrolling.
 */
public class ScrollablePanel extends FrameLayout {

    private final LinearLayout firstRow;
    private final LinearLayout headerCells;
    private final LinearLayout firstColumn;
    private final LinearLayout bodyRows;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = vertical(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        firstRow = new LinearLayout(context);
        SyncedScrollView headerScroll = new SyncedScrollView(context);
        headerCells = new LinearLayout(context);
        headerScroll.addView(headerCells);
        firstRow.addView(headerScroll);
        root.addView(firstRow);

        ScrollView vertical = new ScrollView(context);
        LinearLayout body = new LinearLayout(context);
        firstColumn = vertical(context);
        SyncedScrollView bodyScroll = new SyncedScrollView(context);
        bodyRows = vertical(context);
        bodyScroll.addView(bodyRows);
        body.addView(firstColumn);
        body.addView(bodyScroll);
        vertical.addView(body);
        root.addView(vertical, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        headerScroll.partner = bodyScroll;
        bodyScroll.partner = headerScroll;
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        if (firstRow.getChildCount() > 1) {
            firstRow.removeViewAt(0);
        }
        headerCells.removeAllViews();
        firstColumn.removeAllViews();
        bodyRows.removeAllViews();
        int rows = adapter.getRowCount();
        int columns = adapter.getColumnCount();
        if (rows <= 0 || columns <= 0) {
            return;
        }
        View[][] cells = new View[rows][columns];
        int[] widths = new int[columns];
        int[] heights = new int[rows];
        LinearLayout[] rowLayouts = new LinearLayout[rows];
        for (int r = 0; r < rows; r++) {
            rowLayouts[r] = r == 0 ? headerCells : new LinearLayout(getContext());
            for (int c = 0; c < columns; c++) {
                ViewGroup parent = c == 0 ? (r == 0 ? firstRow : firstColumn) : rowLayouts[r];
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(r, c));
                adapter.onBindViewHolder(holder, r, c);
                View cell = holder.itemView;
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                cell.measure(spec(lp == null ? -1 : lp.width), spec(lp == null ? -1 : lp.height));
                widths[c] = Math.max(widths[c], cell.getMeasuredWidth());
                heights[r] = Math.max(heights[r], cell.getMeasuredHeight());
                cells[r][c] = cell;
            }
        }
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widths[c], heights[r]);
                if (c > 0) {
                    rowLayouts[r].addView(cells[r][c], lp);
                } else if (r == 0) {
                    firstRow.addView(cells[r][c], 0, lp);
                } else {
                    firstColumn.addView(cells[r][c], lp);
                }
            }
            if (r > 0) {
                bodyRows.addView(rowLayouts[r]);
            }
        }
    }

    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** The first row and the body scroll sideways together. */
    private static class SyncedScrollView extends HorizontalScrollView {
        SyncedScrollView partner;

        SyncedScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (partner != null && partner.getScrollX() != l) {
                partner.scrollTo(l, 0);
            }
        }
    }
}
