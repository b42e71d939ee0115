/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the chart's description
 * text (switched on or off).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
