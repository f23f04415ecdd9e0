/*
 * Exposes the contact screen's back button and its phone and email labels as fields, so the screen
 * can set and read them without lookups.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id-bearing views of activity_contact_us (the contact screen).
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  /**
   * tvEmail comes before tvPhone because the parameters are alphabetical. Both are TextViews, so
   * swapping them compiles.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, TextView tvEmail, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }
}
