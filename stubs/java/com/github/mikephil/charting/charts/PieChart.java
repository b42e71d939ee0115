/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the chart renderer is
 * not rebuilt. This PieChart keeps its data and draws it plainly (slices in the data set's
 * colours, values in percent, hole and centre text; no legend, no animation, no highlight), and on
 * a tap tells its listener which slice is under the finger (onValueSelected, or onNothingSelected
 * outside the pie).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws every slice afresh from the data set on each onDraw, and on a lifted finger turns the
 * touch point back into a slice by its angle from the rotation angle. Unlike the library's chart,
 * which is a ViewGroup, this is a plain View.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private PieData data;
    private OnChartValueSelectedListener listener;

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float rotationAngle = 270f;
    private boolean highlightPerTapEnabled = true;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** No slice is drawn highlighted. */
    public void highlightValues(Highlight[] highs) {
    }

    /** The slices are drawn at once, whole. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** The chart is not spun by touch, so this and setRotationEnabled change nothing. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** The hole is drawn without the translucent ring, so the three ring settings change nothing. */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    private float total() {
        float sum = 0;
        for (PieEntry e : data.getDataSet().getValues()) {
            sum += e.getValue();
        }
        return sum;
    }

    private RectF circleBox() {
        float left = getPaddingLeft() + extraOffsets[0] * density;
        float top = getPaddingTop() + extraOffsets[1] * density;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * density;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * density;
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getValues().isEmpty() || total() <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        RectF box = circleBox();
        float radius = box.width() / 2;
        float total = total();
        float start = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            // The slice space is taken off the end of each slice's sweep as degrees. The library
            // reads setSliceSpace as a gap in dp instead, so the same number leaves a different
            // gap here.
            canvas.drawArc(box, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = box.centerX() + (float) Math.cos(mid) * radius * 0.7f;
            float ty = box.centerY() + (float) Math.sin(mid) * radius * 0.7f;
            if (data.isDrawValuesEnabled()) {
                float value = entries.get(i).getValue();
                // The formatter is used only for percent values. Otherwise the raw float is
                // printed (25 gives "25.0"), whereas the library passes every value through its
                // formatter.
                String text = usePercentValues && data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value / total * 100f)
                        : String.valueOf(value);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(text, tx, ty, paint);
                ty -= paint.getTextSize();
            }
            if (drawEntryLabels && entries.get(i).getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * density);
                canvas.drawText(entries.get(i).getLabel(), tx, ty, paint);
            }
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            // The centre text is always dark grey at 12 dp here. The library's PieChart lets
            // setCenterTextColor and setCenterTextSize change both.
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            String[] lines = centerText.toString().split("\n");
            float y = box.centerY() - (lines.length - 1) * paint.getTextSize() / 2;
            for (String line : lines) {
                canvas.drawText(line, box.centerX(), y, paint);
                y += paint.getTextSize();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectAt(event.getX(), event.getY());
        }
        return true;
    }

    /** Reports the slice at this point, or nothing when the point is off the pie. */
    private void selectAt(float x, float y) {
        RectF box = circleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float radius = box.width() / 2;
        int index = -1;
        float total = total();
        if (total > 0 && distance <= radius && (!drawHole || distance >= radius * holeRadius / 100f)) {
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720) % 360;
            float start = 0;
            List<PieEntry> entries = data.getDataSet().getValues();
            for (int i = 0; i < entries.size(); i++) {
                start += entries.get(i).getValue() / total * 360f;
                if (angle < start) {
                    index = i;
                    break;
                }
            }
        }
        if (listener == null) {
            return;
        }
        // Tapping the same slice twice reports it twice here. The library's tap handling clears a
        // repeated highlight and calls onNothingSelected instead.
        if (index >= 0) {
            PieEntry entry = data.getDataSet().getValues().get(index);
            listener.onValueSelected(entry, new Highlight());
        } else {
            listener.onNothingSelected();
        }
    }
}
