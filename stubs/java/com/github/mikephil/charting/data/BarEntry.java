/* Stand-in for MPAndroidChart's BarEntry: the chart library is a renderer not used for real here. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
