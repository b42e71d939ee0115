/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): settings shared by the
 * chart's description and legend. The plain PieChart draws neither, so the settings change nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setXOffset(float xOffset) {
    }

    public void setYOffset(float yOffset) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
