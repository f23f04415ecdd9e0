/*
 * Gives the add or edit vehicle screen typed access to its thirteen id-bearing views: six text
 * fields, four spinners, two buttons and the title. The protected constructor takes the views in
 * the alphabetical order of the field names, not in layout order. Each field is final, so it
 * points at the same view for the binding's whole life.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id-bearing views of activity_add_device (the add or edit vehicle screen).
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edCarNumber;

  @NonNull
  public final EditText edDeviceName;

  @NonNull
  public final EditText edFuelConsumption;

  @NonNull
  public final EditText edFuelCost;

  @NonNull
  public final EditText edSimNumber;

  @NonNull
  public final EditText edUniqueId;

  @NonNull
  public final Spinner spAccSupport;

  @NonNull
  public final Spinner spDoorSupport;

  @NonNull
  public final Spinner spFuelSupport;

  @NonNull
  public final Spinner spParent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The caller must pass each view under the parameter that matches its id. Six parameters are
   * EditTexts and four are Spinners, so a swapped argument compiles and only shows up later as the
   * wrong field being read or written.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edCarNumber, EditText edDeviceName,
      EditText edFuelConsumption, EditText edFuelCost, EditText edSimNumber, EditText edUniqueId,
      Spinner spAccSupport, Spinner spDoorSupport, Spinner spFuelSupport, Spinner spParent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edCarNumber = edCarNumber;
    this.edDeviceName = edDeviceName;
    this.edFuelConsumption = edFuelConsumption;
    this.edFuelCost = edFuelCost;
    this.edSimNumber = edSimNumber;
    this.edUniqueId = edUniqueId;
    this.spAccSupport = spAccSupport;
    this.spDoorSupport = spDoorSupport;
    this.spFuelSupport = spFuelSupport;
    this.spParent = spParent;
    this.tvTitle = tvTitle;
  }
}
