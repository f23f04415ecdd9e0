/*
 * Gives typed, final references to the vehicle info dialog's close button, status image, attribute
 * list and eleven text labels, such as device name, plate number, SIM number, location and last
 * update. Each inflate overload ends in inflateInternal with dialog_vehicle_info, and each bind
 * overload ends in the base bind. Missing components are filled with DataBindingUtil's default.
 * The concrete subclass maps the views by id and passes all fourteen to the protected constructor,
 * in the order its parameters are declared.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;

public abstract class DialogVehicleInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvGPSStatue;

  @NonNull
  public final TextView tvIgnition;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSimNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUniqueId;

  protected DialogVehicleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivClose, ImageView ivStatus, RecyclerView rvAttributes,
      TextView tvCarNumber, TextView tvDeviceName, TextView tvDoor,
      TextView tvFuel, TextView tvGPSStatue, TextView tvIgnition,
      TextView tvLastUpdate, TextView tvLocation, TextView tvSimNumber,
      TextView tvStatus, TextView tvUniqueId) {
    // The base class gets the observed-field count before any view is stored. The fourteen
    // assignments only copy references, so a null from the subclass would end up in a field marked
    // @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivStatus = ivStatus;
    this.rvAttributes = rvAttributes;
    this.tvCarNumber = tvCarNumber;
    this.tvDeviceName = tvDeviceName;
    this.tvDoor = tvDoor;
    this.tvFuel = tvFuel;
    this.tvGPSStatue = tvGPSStatue;
    this.tvIgnition = tvIgnition;
    this.tvLastUpdate = tvLastUpdate;
    this.tvLocation = tvLocation;
    this.tvSimNumber = tvSimNumber;
    this.tvStatus = tvStatus;
    this.tvUniqueId = tvUniqueId;
  }

  @NonNull
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated dialog tree is added to root; when it is false, root
    // only shapes the layout parameters.
    return ViewDataBinding.<DialogVehicleInfoBinding>inflateInternal(inflater, R.layout.dialog_vehicle_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is returned detached, ready to be set as a dialog's content.
    return ViewDataBinding.<DialogVehicleInfoBinding>inflateInternal(inflater, R.layout.dialog_vehicle_info, null, false, component);
  }

  public static DialogVehicleInfoBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVehicleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding already tagged on the view, or creates one. The cast holds
    // only for a view from dialog_vehicle_info.
    return (DialogVehicleInfoBinding)bind(component, view, R.layout.dialog_vehicle_info);
  }
}
