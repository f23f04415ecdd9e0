/*
 * Gives callers direct, final references to the four id-bearing views of the devices layout: a
 * back button, a search field, an empty-state container and a list. ActivityDevicesBindingImpl
 * locates these views and passes them to the constructor, whose parameter order it must follow.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the id-bearing views of activity_devices (the vehicles of a user screen).
 */
public abstract class ActivityDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0.
   */
  protected ActivityDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, EditText edSearch, LinearLayout llEmptyState, RecyclerView rvDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.llEmptyState = llEmptyState;
    this.rvDevices = rvDevices;
  }
}
