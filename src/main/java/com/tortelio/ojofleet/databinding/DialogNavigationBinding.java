/*
 * Gives typed access to the navigation dialog's show-direction button, close button and five value
 * labels for address, destination, distance, duration and summary. Every inflate overload reaches
 * inflateInternal with dialog_navigation, and every bind overload reaches the base bind. The
 * overloads without a component fill in DataBindingUtil's default. A concrete subclass supplies
 * the found views to the protected constructor, which stores them in the final fields.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

public abstract class DialogNavigationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowDirection;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvDestinationValue;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvSummaryValue;

  protected DialogNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowDirection, ImageButton ivClose,
      TextView tvAddressValue, TextView tvDestinationValue,
      TextView tvDistanceValue, TextView tvDurationValue,
      TextView tvSummaryValue) {
    // The observed-field count goes to the base class first. The seven views are then stored
    // without checks, in the order the subclass passed them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowDirection = btnShowDirection;
    this.ivClose = ivClose;
    this.tvAddressValue = tvAddressValue;
    this.tvDestinationValue = tvDestinationValue;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationValue = tvDurationValue;
    this.tvSummaryValue = tvSummaryValue;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated form: it adds the default component and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_navigation, attaching the result to root only when attachToRoot is true.
    return ViewDataBinding.<DialogNavigationBinding>inflateInternal(inflater, R.layout.dialog_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component. That overload inflates
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is attached nowhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<DialogNavigationBinding>inflateInternal(inflater, R.layout.dialog_navigation, null, false, component);
  }

  public static DialogNavigationBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing binding from the view's tag if there is one, or creates one. The cast
    // requires the view to come from dialog_navigation.
    return (DialogNavigationBinding)bind(component, view, R.layout.dialog_navigation);
  }
}
