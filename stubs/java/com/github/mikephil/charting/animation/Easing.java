/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the easing the app names
 * for the chart's build-up; the plain PieChart does not animate, so it is only a name.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
    };
}
