/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): writes a slice's value
 * as a percentage with one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
