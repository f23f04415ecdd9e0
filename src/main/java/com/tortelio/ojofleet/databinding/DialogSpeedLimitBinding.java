/*
 * Holds the speed-limit dialog's apply button, speed input, close button and current-limit label
 * as final typed fields. Inflation runs through inflateInternal with dialog_speed_limit, and
 * binding runs through the base bind. Calls that omit a component get DataBindingUtil's default. A
 * subclass passes in the views it has located.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

public abstract class DialogSpeedLimitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyChanges;

  @NonNull
  public final EditText edSpeed;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final TextView tvCurrentLimit;

  protected DialogSpeedLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApplyChanges, EditText edSpeed, ImageButton ivClose,
      TextView tvCurrentLimit) {
    // The base class gets the component, root and observed-field count first; the four views are
    // then stored exactly as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyChanges = btnApplyChanges;
    this.edSpeed = edSpeed;
    this.ivClose = ivClose;
    this.tvCurrentLimit = tvCurrentLimit;
  }

  @NonNull
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true.
    return ViewDataBinding.<DialogSpeedLimitBinding>inflateInternal(inflater, R.layout.dialog_speed_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must place the returned root itself, for
    // instance as a dialog's content.
    return ViewDataBinding.<DialogSpeedLimitBinding>inflateInternal(inflater, R.layout.dialog_speed_limit, null, false, component);
  }

  public static DialogSpeedLimitBinding bind(@NonNull View view) {
    // Uses the default component when binding a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeedLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses any binding found on the view, otherwise creates one. The view must be the root of
    // dialog_speed_limit for the cast to succeed.
    return (DialogSpeedLimitBinding)bind(component, view, R.layout.dialog_speed_limit);
  }
}
