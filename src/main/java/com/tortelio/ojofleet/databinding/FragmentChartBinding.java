/*
 * Abstract data-binding holder for the chart fragment layout, exposing its bar chart and loader
 * view as final fields; the generated subclass finds both views and passes them up through the
 * constructor.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Holds the views of R.layout.fragment_chart. Instances come from DataBindingUtil.
 */
public abstract class FragmentChartBinding extends ViewDataBinding {
  @NonNull
  public final BarChart cvBarChart;

  @NonNull
  public final MKLoader loader;

  protected FragmentChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart cvBarChart, MKLoader loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBarChart = cvBarChart;
    this.loader = loader;
  }
}
