/*
 * Exposes the dashboard layout's seventeen id-bearing views as public final fields, so callers
 * reach them without any view lookup. The constructor is the only place they are assigned, so each
 * reference is fixed for the life of the binding. ActivityDashboardBindingImpl finds the views in
 * the inflated tree and passes them in. Its argument order must match this parameter list exactly.
 * A swap between two views of the same type, such as the five RelativeLayouts or the five
 * TextViews, would still compile but would wire the wrong view to a field.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the id-bearing views of activity_dashboard (the dashboard screen).
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ConstraintLayout clSelectVehicle;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlMovingCars;

  @NonNull
  public final RelativeLayout rlOfflineCars;

  @NonNull
  public final RelativeLayout rlOnlineCars;

  @NonNull
  public final RelativeLayout rlStoppedCars;

  @NonNull
  public final RelativeLayout rlTotalCars;

  @NonNull
  public final Spinner spVehicles;

  /**
   * tabLayout and pager are independent references; nothing in this class connects them, so any
   * link between tabs and pages has to be set up by the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMovingCars;

  @NonNull
  public final TextView tvOfflineCars;

  @NonNull
  public final TextView tvOnlineCars;

  @NonNull
  public final TextView tvStoppedCars;

  @NonNull
  public final TextView tvTotalCars;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * ActivityDashboardBindingImpl passes 0 because nothing observable is bound.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, ImageButton btnSettings,
      ConstraintLayout clSelectVehicle, ViewPager pager, RelativeLayout rlMovingCars,
      RelativeLayout rlOfflineCars, RelativeLayout rlOnlineCars, RelativeLayout rlStoppedCars,
      RelativeLayout rlTotalCars, Spinner spVehicles, TabLayout tabLayout, TextView tvMovingCars,
      TextView tvOfflineCars, TextView tvOnlineCars, TextView tvStoppedCars, TextView tvTotalCars) {
    // Java requires the base constructor to run before the fields are assigned; the views are then
    // stored one by one in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.clSelectVehicle = clSelectVehicle;
    this.pager = pager;
    this.rlMovingCars = rlMovingCars;
    this.rlOfflineCars = rlOfflineCars;
    this.rlOnlineCars = rlOnlineCars;
    this.rlStoppedCars = rlStoppedCars;
    this.rlTotalCars = rlTotalCars;
    this.spVehicles = spVehicles;
    this.tabLayout = tabLayout;
    this.tvMovingCars = tvMovingCars;
    this.tvOfflineCars = tvOfflineCars;
    this.tvOnlineCars = tvOnlineCars;
    this.tvStoppedCars = tvStoppedCars;
    this.tvTotalCars = tvTotalCars;
  }
}
