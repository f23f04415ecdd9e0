/*
 * Stand-in for MPAndroidChart's BarChart: the chart library is a renderer not used for real here.
 * It draws each bar of the first data set as a plain rectangle and reports a tapped bar to its
 * listener; highlightValue(x, dataSetIndex) selects a bar from code (a test hook).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Collections;
import java.util.List;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint();
    private BarData data;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3B8DBC);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only the listener learns of the match, and no bar is drawn as selected; with no listener
     * nothing happens, whereas the library still highlights the bar.
     */
    public void highlightValue(float x, int dataSetIndex) {
        if (listener == null) {
            return;
        }
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()) {
            for (BarEntry entry : data.getDataSets().get(dataSetIndex).getEntries()) {
                if (entry.getX() == x) {
                    listener.onValueSelected(entry, new Highlight(x, entry.getY(), dataSetIndex));
                    return;
                }
            }
        }
        listener.onNothingSelected();
    }

    private List<BarEntry> entries() {
        return data == null || data.getDataSets().isEmpty()
                ? Collections.<BarEntry>emptyList() : data.getDataSets().get(0).getEntries();
    }

    /**
     * Draws just the first data set, without axes or labels, and nothing when no bar exceeds zero;
     * the library draws all sets, and a message when it has no data.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        List<BarEntry> entries = entries();
        float max = 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        if (max <= 0) {
            return;
        }
        float slot = (float) getWidth() / entries.size();
        for (int i = 0; i < entries.size(); i++) {
            float top = getHeight() * (1 - entries.get(i).getY() / max);
            canvas.drawRect(i * slot + slot * 0.1f, top, (i + 1) * slot - slot * 0.1f, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<BarEntry> entries = entries();
        if (entries.isEmpty() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int i = (int) (event.getX() * entries.size() / getWidth());
            if (i >= 0 && i < entries.size()) {
                BarEntry entry = entries.get(i);
                listener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), 0));
            } else {
                listener.onNothingSelected();
            }
        }
        return true;
    }
}
