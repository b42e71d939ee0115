/*
 * Draws the adapter's texts as stacked rows around the current item, and keeps the scroll position
 * as an item index plus a pixel offset (scrollingOffset). Touches go to a GestureDetector. A drag
 * calls doScroll directly, while a fling and the final snap run through a Scroller, and
 * computeScroll feeds its steps back into doScroll as deltas. doScroll folds each whole row of
 * offset into the index through moveTo, which wraps or clamps the index and tells the listeners.
 * justify then scrolls the leftover offset to zero or on to the next row. The row height is the
 * content height divided by visibleItems.
 */
package com.cyvadex.commonlibrary.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of texts that is dragged or flung up and down; the row that comes
 * to rest in the middle is the current item. With setCyclic(true) the list wraps round.
 */
public class WheelView extends View {

    /** Told each time the current item changes, by a drag or by setCurrentItem. */
    public interface OnWheelChangedListener {
        /**
         * oldValue and newValue are item indexes, and they always differ.
         */
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Length in milliseconds of the snap animation that justify starts.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelAdapter adapter;
    /**
     * Index of the item in the middle row, kept within 0..count-1, and 0 while there are no items.
     */
    private int currentItem = 0;
    /**
     * Kept at 1 or more by setVisibleItems, because getItemHeight divides by it.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;

    /**
     * Paint for the rows other than the middle one; valuePaint is for the middle row.
     */
    private final TextPaint itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private Paint.Align textAlign = Paint.Align.CENTER;
    /**
     * Null until setLineColor is called; the two shades are always set together, so onDraw checks
     * only topShadow.
     */
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** How far, in pixels, the rows are moved down from where they rest. */
    private float scrollingOffset = 0;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller Y already passed to doScroll; the scroller reports positions measured from 0, so
     * computeScroll passes on only the change since this value. Reset to 0 before every fling or
     * snap.
     */
    private int lastScrollY;
    /**
     * True while the scroller is running a snap from justify rather than a fling, so that when it
     * ends the offset is zeroed instead of being snapped again.
     */
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsPaint.setColor(0xFF999999);
        itemsPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        valuePaint.setColor(0xFF333333);
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(1);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress; clearing justifying keeps a
                // later fling from being taken for a snap when it ends.
                scroller.forceFinished(true);
                justifying = false;
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so it is negated to move the
                // rows with the finger.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // A fling may travel at most the height of the whole list in either direction,
                // e.g. ±500 px for 10 items of 50 px.
                int bound = getItemHeight() * (adapter == null ? 0 : adapter.getItemsCount());
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -bound, bound);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // If the current item is past the end of the new list, it moves to the last item, or to 0
        // for an empty list, without telling the listeners.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index (wrapped on a cyclic wheel, else held to the list) and tells
     * the changing listeners when that is another item.
     */
    public void setCurrentItem(int index) {
        // moveTo needs at least one item, because a cyclic wheel takes the remainder by the count.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // With 10 items, index 12 becomes 2 on a cyclic wheel and 9 on a non-cyclic one.
        moveTo(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** The colours of the shades over the top and bottom rows, from the edge to the middle. */
    public void setLineColor(int[] colors) {
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /** A Gravity value: LEFT or RIGHT puts the texts at that side, anything else centres them. */
    public void setTextAlign(int gravity) {
        // Only the horizontal bits count, so CENTER_VERTICAL | RIGHT aligns the texts to the
        // right.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                textAlign = Paint.Align.LEFT;
                break;
            case Gravity.RIGHT:
                textAlign = Paint.Align.RIGHT;
                break;
            default:
                textAlign = Paint.Align.CENTER;
                break;
        }
        invalidate();
    }

    /**
     * Colours of the other rows and of the current row. labelColor is the colour of a unit label;
     * this wheel draws none, so it is not used.
     */
    public void setTextColor(int itemsColor, int valueColor, int labelColor) {
        itemsPaint.setColor(itemsColor);
        valuePaint.setColor(valueColor);
        invalidate();
    }

    /** Text sizes in pixels of the other rows and of the current row. */
    public void setTextSize(int itemsTextSize, int valueTextSize) {
        itemsPaint.setTextSize(itemsTextSize);
        valuePaint.setTextSize(valueTextSize);
        // The measured row height follows the larger text size, so a new size needs a new layout.
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        // After layout, the content height is shared evenly between the rows, e.g. 250 px over 5
        // rows gives 50 px. Before layout there is no height yet, so the row height that onMeasure
        // uses is taken instead.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0) {
            return height / visibleItems;
        }
        return (int) (Math.max(itemsPaint.getTextSize(), valuePaint.getTextSize()) * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row is twice the larger text size. The width allows one value-text size per character
        // of the longest item, e.g. 6 characters at 34 px give 204 px plus padding.
        int rowHeight = (int) (Math.max(itemsPaint.getTextSize(), valuePaint.getTextSize()) * 2);
        int chars = adapter == null ? 0 : adapter.getMaximumLength();
        int width = (int) (chars * valuePaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int height = rowHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int itemHeight = getItemHeight();
        // Vertical middle of the content area; the current item's row is centred on it.
        float center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count > 0 && itemHeight > 0) {
            float x = textAlign == Paint.Align.LEFT ? getPaddingLeft()
                    : textAlign == Paint.Align.RIGHT ? width - getPaddingRight()
                    : getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
            // Draws one row beyond the visible half on each side, so rows sliding in during a
            // scroll are already drawn; with 5 visible items, indexes currentItem-3 to
            // currentItem+3 are drawn.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    // Wraps the index into 0..count-1, e.g. -1 with 10 items becomes 9; a plain %
                    // would leave it negative.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                String text = adapter.getItem(index);
                float rowCenter = center + i * itemHeight + scrollingOffset;
                // Any row within half a row of the middle uses the larger paint, so the highlight
                // moves halfway through a drag, before doScroll changes the current item.
                TextPaint paint = Math.abs(rowCenter - center) < itemHeight / 2f ? valuePaint : itemsPaint;
                paint.setTextAlign(textAlign);
                // ascent is negative, so subtracting the mean of descent and ascent puts the
                // middle of the text, not its baseline, on rowCenter.
                canvas.drawText(text == null ? "" : text, x, rowCenter - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        // The two lines frame the middle row. The shades are drawn after the texts, so they cover
        // the rows above and below it.
        float top = center - itemHeight / 2f;
        float bottom = center + itemHeight / 2f;
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, (int) top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, (int) bottom, width, getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed here, so they do not reach the views below, but the wheel
        // does not move.
        if (adapter == null || !isEnabled()) {
            return true;
        }
        // On ACTION_UP the detector returns true here when onFling took the gesture; justify then
        // waits until computeScroll sees the fling end. Any other lift or cancel snaps at once.
        boolean flung = gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP;
        if (!flung && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called while the view draws. Each step passes the change in scroller Y to doScroll, and
        // invalidate keeps the steps coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // A finished fling is followed by a snap. A finished snap sets the offset to zero,
            // which clears any fraction of a pixel left over from rounding in justify.
            if (scroller.isFinished()) {
                if (justifying) {
                    justifying = false;
                    scrollingOffset = 0;
                } else {
                    justify();
                }
            }
            invalidate();
        }
    }

    /** Moves the rows by delta pixels, changing the current item for each whole row passed. */
    private void doScroll(float delta) {
        int itemHeight = getItemHeight();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Counts the whole rows in the offset, truncated toward zero; a positive offset brings
        // earlier items to the middle. E.g. with 40 px rows, current item 5 and offset 85: rows 2,
        // pos 3, rest 5.
        int rows = (int) (scrollingOffset / itemHeight);
        int pos = currentItem - rows;
        // Without wrapping, pos is held to the list, and rows is reduced to the rows that could
        // actually be passed.
        if (!cyclic) {
            if (pos < 0) {
                rows = currentItem;
                pos = 0;
            } else if (pos >= count) {
                rows = currentItem - (count - 1);
                pos = count - 1;
            }
        }
        float rest = scrollingOffset - rows * itemHeight;
        // At the first item the rows cannot be pulled further down, and at the last item they
        // cannot be pulled further up, so the leftover offset there is dropped.
        if (!cyclic && ((pos == 0 && rest > 0) || (pos == count - 1 && rest < 0))) {
            rest = 0;
        }
        scrollingOffset = rest;
        moveTo(pos);
        invalidate();
    }

    /** Scrolls the nearest row into the middle. */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = Math.round(scrollingOffset);
        if (itemHeight <= 0 || offset == 0) {
            scrollingOffset = 0;
            invalidate();
            return;
        }
        int delta;
        // Beyond half a row the snap goes on to the next row; otherwise it goes back. With 40 px
        // rows, an offset of 25 scrolls 15 more, which doScroll turns into one row, while an
        // offset of 15 scrolls back 15.
        if (offset > itemHeight / 2) {
            delta = itemHeight - offset;
        } else if (offset < -itemHeight / 2) {
            delta = -itemHeight - offset;
        } else {
            delta = -offset;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        invalidate();
    }

    private void moveTo(int index) {
        // Callers make sure there is an adapter with at least one item; on a cyclic wheel the
        // remainder by the count would otherwise divide by zero.
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners hear only of a real change, with both the old and the new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }
}
