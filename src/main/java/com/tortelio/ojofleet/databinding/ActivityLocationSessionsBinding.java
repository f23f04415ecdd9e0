/*
 * Exposes the views of the activity_location_sessions layout as typed, non-null fields, and offers
 * static factories that either inflate that layout or attach to a root that is already inflated.
 * Each inflate overload without a component argument fills in DataBindingUtil's default component
 * and delegates to its deprecated twin, which calls ViewDataBinding.inflateInternal with this
 * layout's id. The bind pair works the same way over an existing view. The constructor takes views
 * that a concrete subclass has already located and stores each in a final field, so the fields
 * never change after construction.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;

public abstract class ActivityLocationSessionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. The view arguments come in alphabetical order of field name, not in layout order, so
   * a subclass must pass them in exactly this sequence.
   */
  protected ActivityLocationSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, LinearLayout llEmptyState, RelativeLayout rlToolbar, RecyclerView rvSessions,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llEmptyState = llEmptyState;
    this.rlToolbar = rlToolbar;
    this.rvSessions = rvSessions;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters for the top element, and a null root leaves those parameters unresolved.
    return ViewDataBinding.<ActivityLocationSessionsBinding>inflateInternal(inflater, R.layout.activity_location_sessions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must place getRoot() itself, for
    // example as the activity's content view.
    return ViewDataBinding.<ActivityLocationSessionsBinding>inflateInternal(inflater, R.layout.activity_location_sessions, null, false, component);
  }

  public static ActivityLocationSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSessionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_location_sessions, so the view should be the root
    // of that layout as inflated. The cast assumes the binding returned for that id is of this
    // type.
    return (ActivityLocationSessionsBinding)bind(component, view, R.layout.activity_location_sessions);
  }
}
