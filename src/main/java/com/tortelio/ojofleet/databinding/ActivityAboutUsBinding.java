/*
 * Exposes the about screen's back button as a public final field, so the screen reaches it without
 * a lookup. The subclass supplies the button once, when it builds the binding.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id-bearing views of activity_about_us (the about screen).
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
  }
}
