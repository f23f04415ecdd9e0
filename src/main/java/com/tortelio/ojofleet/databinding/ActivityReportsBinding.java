/*
 * Holds the views of the activity_reports screen: a toolbar, a report heading, a list, a bar
 * chart, distance and ignition summary cards, a scrolling trip summary and an empty-state panel.
 * All of them are available as public final, non-null fields. Callers get an instance from
 * inflate, which builds the tree from R.layout.activity_reports, or from bind, which wraps a tree
 * that already exists. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions, which are
 * marked deprecated. The constructor is protected and only copies its arguments into the fields,
 * so a subclass must locate the views and pass them in field order.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.tortelio.ojofleet.R;

public abstract class ActivityReportsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  /**
   * Bar chart from the MPAndroidChart library; the binding holds it, and feeding it data is left
   * to the screen.
   */
  @NonNull
  public final BarChart cvBarChart;

  @NonNull
  public final CardView cvDistanceReport;

  @NonNull
  public final CardView cvIgnitionReport;

  /**
   * Typed as a RelativeLayout despite its prefix, unlike the two CardView fields above it.
   */
  @NonNull
  public final RelativeLayout cvTotalDistance;

  @NonNull
  public final LinearLayout llDistanceReport;

  /**
   * Panel for the case where there is nothing to show. Toggling its visibility against the list or
   * cards is up to the caller.
   */
  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LinearLayout llIgnitionReport;

  @NonNull
  public final LinearLayout llReportTitle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvReports;

  @NonNull
  public final ScrollView svTripReport;

  /**
   * tvDays, tvHours and tvMinutes are separate TextViews, so a duration shown here has to be split
   * into those units by the caller.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHighestSpeed;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvIgnitionTime;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvReportType;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTracker;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Takes 28 views after the three base arguments, in alphabetical order of field name. A subclass
   * that passes them out of order compiles whenever two neighbours share a type, which covers most
   * of the TextViews, and then puts text into the wrong view.
   */
  protected ActivityReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, BarChart cvBarChart, CardView cvDistanceReport, CardView cvIgnitionReport,
      RelativeLayout cvTotalDistance, LinearLayout llDistanceReport, LinearLayout llEmptyState,
      LinearLayout llIgnitionReport, LinearLayout llReportTitle, RelativeLayout rlToolbar,
      RecyclerView rvReports, ScrollView svTripReport, TextView tvDays, TextView tvDistance,
      TextView tvDistanceTime, TextView tvEndAddress, TextView tvEndTime, TextView tvHighestSpeed,
      TextView tvHours, TextView tvIgnitionTime, TextView tvMinutes, TextView tvReportType,
      TextView tvStartAddress, TextView tvStartTime, TextView tvTitle, TextView tvTotalDistance,
      TextView tvTracker, View view) {
    // Must run first because ViewDataBinding keeps the root and the observer table that later
    // calls rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cvBarChart = cvBarChart;
    this.cvDistanceReport = cvDistanceReport;
    this.cvIgnitionReport = cvIgnitionReport;
    this.cvTotalDistance = cvTotalDistance;
    this.llDistanceReport = llDistanceReport;
    this.llEmptyState = llEmptyState;
    this.llIgnitionReport = llIgnitionReport;
    this.llReportTitle = llReportTitle;
    this.rlToolbar = rlToolbar;
    this.rvReports = rvReports;
    this.svTripReport = svTripReport;
    this.tvDays = tvDays;
    this.tvDistance = tvDistance;
    this.tvDistanceTime = tvDistanceTime;
    this.tvEndAddress = tvEndAddress;
    this.tvEndTime = tvEndTime;
    this.tvHighestSpeed = tvHighestSpeed;
    this.tvHours = tvHours;
    this.tvIgnitionTime = tvIgnitionTime;
    this.tvMinutes = tvMinutes;
    this.tvReportType = tvReportType;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTracker = tvTracker;
    this.view = view;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivityReportsBinding>inflateInternal(inflater, R.layout.activity_reports, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityReportsBinding>inflateInternal(inflater, R.layout.activity_reports, null, false, component);
  }

  public static ActivityReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_reports tree. The cast depends on the binding registered for that
    // layout id being of this type.
    return (ActivityReportsBinding)bind(component, view, R.layout.activity_reports);
  }
}
