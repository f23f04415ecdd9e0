/*
 * Gives typed access to the four views of the activity_qr_code layout: a toolbar with a title and
 * a back button, and a ZXingScannerView. The static inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads that do. Those
 * overloads reach ViewDataBinding through the activity_qr_code layout id. Construction only
 * records the views it is given.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Camera-scanning view from the zxing scanner library. The binding only holds the reference;
   * starting or stopping the camera is left to whoever owns the binding.
   */
  @NonNull
  public final ZXingScannerView svQrCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters must follow the alphabetical order of the fields: btnBack, rlToolbar,
   * svQrCode, tvTitle.
   */
  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, RelativeLayout rlToolbar, ZXingScannerView svQrCode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rlToolbar = rlToolbar;
    this.svQrCode = svQrCode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only sized against it.
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither parent nor attachment is given, so getRoot() comes back detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, null, false, component);
  }

  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from activity_qr_code; the downcast relies on that layout
    // id mapping to this binding type.
    return (ActivityQrCodeBinding)bind(component, view, R.layout.activity_qr_code);
  }
}
