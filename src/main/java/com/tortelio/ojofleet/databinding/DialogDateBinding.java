/*
 * Exposes the date dialog's apply and close buttons, the from and to fields, the custom container
 * and the today and yesterday labels as final fields. Inflation goes through inflateInternal with
 * dialog_date, and binding goes through the base bind. Overloads without a component use
 * DataBindingUtil's default, while those that take one are deprecated. A subclass locates the
 * views and passes them to the protected constructor.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

public abstract class DialogDateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edFrom;

  @NonNull
  public final EditText edTo;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterday;

  protected DialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, EditText edFrom, EditText edTo,
      ImageButton ivClose, LinearLayout llCustom, TextView tvToday,
      TextView tvYesterday) {
    // The base constructor receives the component, root and observed-field count before the fields
    // are assigned, so it cannot read any of these views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.ivClose = ivClose;
    this.llCustom = llCustom;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogDateBinding>inflateInternal(inflater, R.layout.dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout parameters from a container, and the caller
    // decides where it goes, such as setting it as a dialog's content view.
    return ViewDataBinding.<DialogDateBinding>inflateInternal(inflater, R.layout.dialog_date, null, false, component);
  }

  public static DialogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding already tagged on this view if there is one. The cast
    // requires the view to come from dialog_date.
    return (DialogDateBinding)bind(component, view, R.layout.dialog_date);
  }
}
