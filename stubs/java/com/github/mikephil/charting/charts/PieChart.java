/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the chart renderer is
 * not rebuilt. This PieChart keeps its data and settings, draws them plainly (slices in the data
 * set's colours, values in percent, hole, centre text and a simple legend), grows in with
 * animateY, and on a tap selects the slice under the finger and tells its listener
 * (onValueSelected, or onNothingSelected outside the pie).
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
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

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private PieData data;
    private OnChartValueSelectedListener listener;
    private int highlighted = -1;
    private float phase = 1f;

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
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
        highlighted = -1;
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

    /** Selects the slices of the given highlights; null selects none. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    /** The slices grow from nothing to their full size over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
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

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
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

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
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
        rotationEnabled = enabled;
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
        float shift = data != null ? data.getDataSet().getSelectionShift() * density : 0;
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2 - shift);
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
            float sweep = entries.get(i).getValue() / total * 360f * phase;
            RectF oval = box;
            if (i == highlighted) {
                float shift = set.getSelectionShift() * density;
                oval = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
            }
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = box.centerX() + (float) Math.cos(mid) * radius * 0.7f;
            float ty = box.centerY() + (float) Math.sin(mid) * radius * 0.7f;
            if (data.isDrawValuesEnabled()) {
                float value = entries.get(i).getValue();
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
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(box.centerX(), box.centerY(), radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            String[] lines = centerText.toString().split("\n");
            float y = box.centerY() - (lines.length - 1) * paint.getTextSize() / 2;
            for (String line : lines) {
                canvas.drawText(line, box.centerX(), y, paint);
                y += paint.getTextSize();
            }
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        List<PieEntry> entries = set.getValues();
        float form = legend.getFormSize() * density;
        float textSize = legend.getTextSize() * density;
        float rowHeight = Math.max(form, textSize) + legend.getYEntrySpace() * density;
        boolean right = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = right ? getWidth() - legend.getXOffset() * density : legend.getXOffset() * density;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - legend.getYOffset() * density - rowHeight * (vertical ? entries.size() : 1)
                : legend.getYOffset() * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            float width = form + legend.getFormToTextSpace() * density + paint.measureText(label);
            float left = right ? x - width : x;
            float mid = y + rowHeight / 2;
            paint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(legend.getFormLineWidth() * density);
                canvas.drawLine(left, mid, left + form, mid, paint);
            } else if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(left + form / 2, mid, form / 2, paint);
            } else {
                canvas.drawRect(left, mid - form / 2, left + form, mid + form / 2, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, left + form + legend.getFormToTextSpace() * density, mid + textSize / 3, paint);
            if (vertical) {
                y += rowHeight;
            } else {
                float step = width + legend.getXEntrySpace() * density;
                x += right ? -step : step;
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

    /** Selects the slice at this point, or nothing when the point is off the pie. */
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
        highlighted = index;
        invalidate();
        if (listener == null) {
            return;
        }
        if (index >= 0) {
            PieEntry entry = data.getDataSet().getValues().get(index);
            listener.onValueSelected(entry, new Highlight(index, entry.getValue()));
        } else {
            listener.onNothingSelected();
        }
    }
}
