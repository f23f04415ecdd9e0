/*
 * Exposes the eight id-bearing views of the history options layout as final fields set once in the
 * constructor. These are a back button, a show-history button, a ConstraintLayout, two EditTexts,
 * a DiscreteSeekBar and two Spinners. ActivityHistoryOptionsBindingImpl passes them in parameter
 * order. Because edFrom and edTo share a type, as do spDate and spVehicleStatus, swapping either
 * pair would compile but would attach the wrong view.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the views of R.layout.activity_history_options. Instances come from DataBindingUtil.
 */
public abstract class ActivityHistoryOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnShowHistory;

  /**
   * clCustomDate is held as a separate reference from edFrom and edTo; this class does not tie
   * their visibility or content together.
   */
  @NonNull
  public final ConstraintLayout clCustomDate;

  @NonNull
  public final EditText edFrom;

  @NonNull
  public final EditText edTo;

  @NonNull
  public final DiscreteSeekBar sbSpeed;

  @NonNull
  public final Spinner spDate;

  @NonNull
  public final Spinner spVehicleStatus;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the Impl subclass passes 0.
   */
  protected ActivityHistoryOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnShowHistory, ConstraintLayout clCustomDate, EditText edFrom,
      EditText edTo, DiscreteSeekBar sbSpeed, Spinner spDate, Spinner spVehicleStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShowHistory = btnShowHistory;
    this.clCustomDate = clCustomDate;
    this.edFrom = edFrom;
    this.edTo = edTo;
    this.sbSpeed = sbSpeed;
    this.spDate = spDate;
    this.spVehicleStatus = spVehicleStatus;
  }
}
