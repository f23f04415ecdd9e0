/*
 * Exposes the thirteen id-bearing views of the history layout as final fields set once in the
 * constructor. These are five ImageButtons, one Button, two LinearLayouts, a RecyclerView, a
 * DiscreteSeekBar, a KdGaugeView and two TextViews. ActivityHistoryBindingImpl supplies them in
 * parameter order. The five ImageButtons share a type, so a swapped argument would compile but
 * would bind the wrong button to a field.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.unicodelabs.kdgaugeview.KdGaugeView;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the views of R.layout.activity_history. Instances come from DataBindingUtil.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHideRv;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final Button btnShowAddress;

  @NonNull
  public final ImageButton ivFollow;

  @NonNull
  public final ImageButton ivMapType;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * DiscreteSeekBar and KdGaugeView come from outside libraries, so both must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final DiscreteSeekBar sbSpeed;

  @NonNull
  public final KdGaugeView speedView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTimer;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; ActivityHistoryBindingImpl gives 0.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnHideRv, ImageButton btnPlay, Button btnShowAddress,
      ImageButton ivFollow, ImageButton ivMapType, LinearLayout llHistory, LinearLayout llSpeed,
      RecyclerView rvHistory, DiscreteSeekBar sbSpeed, KdGaugeView speedView, TextView tvAddress,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHideRv = btnHideRv;
    this.btnPlay = btnPlay;
    this.btnShowAddress = btnShowAddress;
    this.ivFollow = ivFollow;
    this.ivMapType = ivMapType;
    this.llHistory = llHistory;
    this.llSpeed = llSpeed;
    this.rvHistory = rvHistory;
    this.sbSpeed = sbSpeed;
    this.speedView = speedView;
    this.tvAddress = tvAddress;
    this.tvTimer = tvTimer;
  }
}
