/*
 * Abstract data-binding holder for the profile navigation layout, exposing its two search fields,
 * user spinner, device list, three grouping rows and seven text views as final fields. The
 * generated subclass resolves each view from the inflated tree and passes it through the
 * constructor, so callers reach the views directly instead of searching by id.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of R.layout.nav_profile. Instances come from DataBindingUtil.
 */
public abstract class NavProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final EditText edSearchUsers;

  @NonNull
  public final LinearLayout llConnectionStatus;

  @NonNull
  public final LinearLayout llMovementStatus;

  @NonNull
  public final LinearLayout llTitles;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final Spinner spUsers;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvMoving;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvStopped;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters are in field-name order and each argument is stored unchanged; the three leading
   * parameters go to ViewDataBinding, whose local field count is 0 from the subclass.
   */
  protected NavProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, EditText edSearchUsers, LinearLayout llConnectionStatus,
      LinearLayout llMovementStatus, LinearLayout llTitles, RecyclerView rvDevices,
      Spinner spUsers, TextView tvAvailableDays, TextView tvMoving, TextView tvOffline,
      TextView tvOnline, TextView tvStopped, TextView tvTotal, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.edSearchUsers = edSearchUsers;
    this.llConnectionStatus = llConnectionStatus;
    this.llMovementStatus = llMovementStatus;
    this.llTitles = llTitles;
    this.rvDevices = rvDevices;
    this.spUsers = spUsers;
    this.tvAvailableDays = tvAvailableDays;
    this.tvMoving = tvMoving;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvStopped = tvStopped;
    this.tvTotal = tvTotal;
    this.tvUserName = tvUserName;
  }
}
