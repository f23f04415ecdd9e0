/*
 * Lets the add-location-session screen reach its back and create buttons, its name field, and its
 * date and vehicle labels without lookups. The subclass supplies each view once, at construction.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.activity_add_location_session as final fields.
 */
public abstract class ActivityAddLocationSessionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCreate;

  /**
   * edFrom and edTo are declared as TextView, unlike edSessionName, so code that uses them gets
   * only TextView's methods.
   */
  @NonNull
  public final TextView edFrom;

  @NonNull
  public final EditText edSessionName;

  @NonNull
  public final TextView edTo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicle;

  /**
   * Four parameters are TextViews (edFrom, edTo, tvTitle, tvVehicle), so the compiler cannot tell
   * them apart. Their order must follow the field names.
   */
  protected ActivityAddLocationSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnCreate, TextView edFrom, EditText edSessionName, TextView edTo,
      TextView tvTitle, TextView tvVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.edFrom = edFrom;
    this.edSessionName = edSessionName;
    this.edTo = edTo;
    this.tvTitle = tvTitle;
    this.tvVehicle = tvVehicle;
  }
}
