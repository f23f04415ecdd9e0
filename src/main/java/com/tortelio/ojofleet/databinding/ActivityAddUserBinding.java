/*
 * Gives the add or edit user screen typed access to 22 views: eight EditTexts, four
 * TextInputLayouts, three LinearLayouts, two spinners, three labels and two buttons. The fields
 * are public and final and are set once by the protected constructor. The activity can therefore
 * read inputs and change these views directly without looking them up.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the id-bearing views of activity_add_user (the add or edit user screen).
 */
public abstract class ActivityAddUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  /**
   * The eight EditTexts run from here to edUsername. Only four of them (device limit, invoice
   * amount, password, username) have a TextInputLayout field of the same suffix below.
   */
  @NonNull
  public final EditText edClientName;

  @NonNull
  public final EditText edClientPhone;

  @NonNull
  public final EditText edDeviceLimit;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edInvoiceAmount;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edTimeZone;

  @NonNull
  public final EditText edUsername;

  /**
   * These three containers are exposed apart from the spinners and the start-date label, so a
   * screen can act on a whole group at once.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final Spinner spParent;

  @NonNull
  public final Spinner spRole;

  /**
   * The four til fields are typed as TextInputLayout, so their own methods are available without a
   * cast.
   */
  @NonNull
  public final TextInputLayout tilDeviceLimit;

  @NonNull
  public final TextInputLayout tilInvoiceAmount;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The 22 view parameters come in the alphabetical order of the field names. Eight EditTexts,
   * three LinearLayouts, four TextInputLayouts and three TextViews sit in runs of the same type. A
   * swapped argument in one of those runs compiles and leaves a field pointing at the wrong view.
   */
  protected ActivityAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edClientName, EditText edClientPhone,
      EditText edDeviceLimit, EditText edEmail, EditText edInvoiceAmount, EditText edPassword,
      EditText edTimeZone, EditText edUsername, LinearLayout llParent, LinearLayout llRole,
      LinearLayout llStartDate, Spinner spParent, Spinner spRole, TextInputLayout tilDeviceLimit,
      TextInputLayout tilInvoiceAmount, TextInputLayout tilPassword, TextInputLayout tilUsername,
      TextView tvExpireDate, TextView tvStartDate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edClientName = edClientName;
    this.edClientPhone = edClientPhone;
    this.edDeviceLimit = edDeviceLimit;
    this.edEmail = edEmail;
    this.edInvoiceAmount = edInvoiceAmount;
    this.edPassword = edPassword;
    this.edTimeZone = edTimeZone;
    this.edUsername = edUsername;
    this.llParent = llParent;
    this.llRole = llRole;
    this.llStartDate = llStartDate;
    this.spParent = spParent;
    this.spRole = spRole;
    this.tilDeviceLimit = tilDeviceLimit;
    this.tilInvoiceAmount = tilInvoiceAmount;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvExpireDate = tvExpireDate;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }
}
