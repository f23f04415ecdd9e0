/*
 * Exposes the alerts screen's list, empty-state container, back and settings buttons and bottom
 * navigation as fields, so the activity can fill the list and switch views directly. The subclass
 * passes each view in once.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the id-bearing views of activity_alerts (the alerts screen).
 */
public abstract class ActivityAlertsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvAlerts;

  /**
   * bnNavigation comes first because the parameters follow the alphabetical order of the field
   * names, not the layout. The two ImageButtons, btnBack and btnSettings, are interchangeable to
   * the compiler.
   */
  protected ActivityAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, ImageButton btnSettings,
      LinearLayout llEmptyState, RecyclerView rvAlerts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.llEmptyState = llEmptyState;
    this.rvAlerts = rvAlerts;
  }
}
