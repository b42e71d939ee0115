/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the legend settings the
 * app makes. The plain PieChart draws no legend, so they change nothing.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendOrientation { VERTICAL }

    public enum LegendForm { LINE }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setForm(LegendForm value) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setWordWrapEnabled(boolean value) {
    }

    public void setFormSize(float value) {
    }

    public void setFormLineWidth(float value) {
    }

    public void setFormToTextSpace(float value) {
    }

    public void setXEntrySpace(float value) {
    }

    public void setYEntrySpace(float value) {
    }
}
