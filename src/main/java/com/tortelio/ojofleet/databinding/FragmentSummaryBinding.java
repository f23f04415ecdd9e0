/*
 * Abstract data-binding holder for the summary layout, exposing its distance container, two linear
 * rows and six text views as final fields. The generated subclass finds each view by id and passes
 * it in through the constructor, so the references are set once and never change for the binding's
 * lifetime.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.fragment_summary. Instances come from DataBindingUtil.
 */
public abstract class FragmentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cvTotalDistance;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHighestSpeed;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalDistance;

  /**
   * Parameters come in field-name order, not layout order, so the subclass must cast each array
   * slot into the matching position.
   */
  protected FragmentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cvTotalDistance, LinearLayout llAddress, LinearLayout llTime,
      TextView tvEndAddress, TextView tvEndTime, TextView tvHighestSpeed, TextView tvStartAddress,
      TextView tvStartTime, TextView tvTotalDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTotalDistance = cvTotalDistance;
    this.llAddress = llAddress;
    this.llTime = llTime;
    this.tvEndAddress = tvEndAddress;
    this.tvEndTime = tvEndTime;
    this.tvHighestSpeed = tvHighestSpeed;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.tvTotalDistance = tvTotalDistance;
  }
}
