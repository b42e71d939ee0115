/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the selection handed to a
 * chart's listener with the tapped value; the app reads nothing from it.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
