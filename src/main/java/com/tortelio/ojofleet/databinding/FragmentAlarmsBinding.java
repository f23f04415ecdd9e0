/*
 * Holds the alarms fragment's empty-state container, MKLoader progress view and alarm list as
 * typed final fields. Every inflate overload ends in inflateInternal with fragment_alarms, and
 * every bind overload ends in the base bind. Overloads without a component use DataBindingUtil's
 * default. A concrete subclass passes in the views it has found.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tuyenmonkey.mkloader.MKLoader;

public abstract class FragmentAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final MKLoader loader;

  @NonNull
  public final RecyclerView rvAlarms;

  protected FragmentAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmptyState, MKLoader loader, RecyclerView rvAlarms) {
    // Passes the observed-field count to the base class, then stores the three views without
    // checking them.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyState = llEmptyState;
    this.loader = loader;
    this.rvAlarms = rvAlarms;
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a fragment's onCreateView, the container is passed here with attachToRoot false, leaving
    // the fragment manager to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true; otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, null, false, component);
  }

  public static FragmentAlarmsBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already tagged on the view, otherwise creates one. The view must come
    // from fragment_alarms for the cast to hold.
    return (FragmentAlarmsBinding)bind(component, view, R.layout.fragment_alarms);
  }
}
