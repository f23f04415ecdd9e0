/*
 * Exposes the thirteen id-bearing views of the home layout as final fields set once in the
 * constructor, including the DrawerLayout, a NavigationView, a BottomNavigationView, a Toolbar,
 * three ImageButtons, a KdGaugeView and three TextViews. ActivityHomeBindingImpl passes the
 * DrawerLayout from slot 0, so drawerLayout is the root view itself rather than a child of it. The
 * argument order must match this parameter list, since same-typed views such as the three
 * TextViews would compile in any order.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import in.unicodelabs.kdgaugeview.KdGaugeView;

/**
 * Holds the views of R.layout.activity_home. Instances come from DataBindingUtil.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final Button btnShowAddress;

  /**
   * This reference and the binding's root view are the same object, as set up by
   * ActivityHomeBindingImpl.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final ImageButton ivFollow;

  @NonNull
  public final ImageButton ivMapType;

  @NonNull
  public final ImageButton ivTraffic;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final KdGaugeView speedView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvNotification;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; ActivityHomeBindingImpl passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, Button btnShowAddress, DrawerLayout drawerLayout,
      NavigationView drawerNavigation, ImageButton ivFollow, ImageButton ivMapType,
      ImageButton ivTraffic, LinearLayout llNotification, KdGaugeView speedView, Toolbar toolbar,
      TextView tvAddress, TextView tvAvailableDays, TextView tvNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnShowAddress = btnShowAddress;
    this.drawerLayout = drawerLayout;
    this.drawerNavigation = drawerNavigation;
    this.ivFollow = ivFollow;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.llNotification = llNotification;
    this.speedView = speedView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAvailableDays = tvAvailableDays;
    this.tvNotification = tvNotification;
  }
}
