/*
 * Exposes the five id-bearing views of the edit-password layout, a back button, a send button and
 * three text fields, as final fields set once by the constructor. ActivityEditPasswordBindingImpl
 * passes them in. Three of the parameters are EditText, so their order alone decides which field
 * receives which view, and the compiler cannot catch a swap.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id-bearing views of activity_edit_password (the edit password screen).
 */
public abstract class ActivityEditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edCurrentPassword;

  @NonNull
  public final EditText edNewPassword;

  @NonNull
  public final EditText edPasswordConfirm;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the Impl subclass gives 0.
   */
  protected ActivityEditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSend, EditText edCurrentPassword, EditText edNewPassword,
      EditText edPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edCurrentPassword = edCurrentPassword;
    this.edNewPassword = edNewPassword;
    this.edPasswordConfirm = edPasswordConfirm;
  }
}
