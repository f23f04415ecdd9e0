/*
 * Keeps the splash screen's single id-bearing view, the version text, as a final field set by the
 * constructor.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id-bearing views of activity_splash (the splash screen).
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVersionName;

  /**
   * Takes only the version TextView after the standard binding arguments.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVersionName = tvVersionName;
  }
}
