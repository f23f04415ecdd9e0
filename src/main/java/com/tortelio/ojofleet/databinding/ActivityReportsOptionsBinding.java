/*
 * Exposes the controls of the activity_reports_options screen as typed fields: two spinners, from
 * and to fields, a show-report button, a bottom navigation bar and a toolbar. The inflate and bind
 * overloads that take no component forward DataBindingUtil's default component to the deprecated
 * overloads. Those overloads resolve everything through R.layout.activity_reports_options. The
 * protected constructor copies nine views into final fields, which a concrete subclass supplies
 * after locating them.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.ojofleet.R;

public abstract class ActivityReportsOptionsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnShowReport;

  /**
   * Declared as a TextView rather than an EditText, so the binding offers only TextView methods
   * for the from value. edTo below is typed the same way.
   */
  @NonNull
  public final TextView edFrom;

  @NonNull
  public final TextView edTo;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The spinners arrive with no adapter from the binding; the caller must set adapters before
   * choices appear.
   */
  @NonNull
  public final Spinner spReportType;

  @NonNull
  public final Spinner spTracker;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine views must be passed in alphabetical order of field name. edFrom and edTo are both
   * TextViews, so swapping them still compiles but reverses the range.
   */
  protected ActivityReportsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, Button btnShowReport, TextView edFrom,
      TextView edTo, RelativeLayout rlToolbar, Spinner spReportType, Spinner spTracker,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.btnShowReport = btnShowReport;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.rlToolbar = rlToolbar;
    this.spReportType = spReportType;
    this.spTracker = spTracker;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the top element.
    return ViewDataBinding.<ActivityReportsOptionsBinding>inflateInternal(inflater, R.layout.activity_reports_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and leaves attaching getRoot() to the caller.
    return ViewDataBinding.<ActivityReportsOptionsBinding>inflateInternal(inflater, R.layout.activity_reports_options, null, false, component);
  }

  public static ActivityReportsOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportsOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_reports_options; the cast trusts the binding found for that
    // layout id.
    return (ActivityReportsOptionsBinding)bind(component, view, R.layout.activity_reports_options);
  }
}
