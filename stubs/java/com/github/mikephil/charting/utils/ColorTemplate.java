/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): ready-made colour sets
 * for chart slices (this stand-in's own choice of colours).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Five fixed sets of five colours each. getHoloBlue gives the same holo blue as the library.
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(191, 226, 161), Color.rgb(255, 243, 163), Color.rgb(255, 205, 150),
            Color.rgb(145, 212, 234), Color.rgb(255, 160, 160)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 145, 30), Color.rgb(245, 210, 50),
            Color.rgb(100, 190, 80), Color.rgb(40, 150, 200)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 40), Color.rgb(240, 170, 0), Color.rgb(90, 170, 60),
            Color.rgb(30, 110, 170), Color.rgb(140, 60, 150)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 230, 240), Color.rgb(150, 200, 215), Color.rgb(110, 170, 190),
            Color.rgb(70, 130, 160), Color.rgb(40, 90, 120)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 110, 160), Color.rgb(190, 120, 120), Color.rgb(120, 170, 120),
            Color.rgb(170, 150, 200), Color.rgb(200, 180, 120)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
