/*
 * Provides the views of the activity_select_language layout, a toolbar with back button and title,
 * a welcome container, a prompt and four language entries, as final, non-null fields. Static
 * inflate overloads build the layout from R.layout.activity_select_language, and bind wraps a tree
 * that already exists. Each version without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. The constructor only stores
 * views that a subclass has already found.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.R;

public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout llWelcome;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Each language entry is a plain TextView, so selection needs a click listener set by the
   * caller, since the binding sets none.
   */
  @NonNull
  public final TextView tvArabic;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFrench;

  @NonNull
  public final TextView tvSelectLanguage;

  @NonNull
  public final TextView tvSpanish;

  @NonNull
  public final TextView tvTitle;

  /**
   * The six TextViews sit next to one another in this argument list, so a subclass must follow the
   * alphabetical field order exactly. Otherwise one language's view lands in another's field
   * without any compile error.
   */
  protected ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, LinearLayout llWelcome, RelativeLayout rlToolbar, TextView tvArabic,
      TextView tvEnglish, TextView tvFrench, TextView tvSelectLanguage, TextView tvSpanish,
      TextView tvTitle) {
    // Must come first so ViewDataBinding holds the root and the component before the fields are
    // used.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llWelcome = llWelcome;
    this.rlToolbar = rlToolbar;
    this.tvArabic = tvArabic;
    this.tvEnglish = tvEnglish;
    this.tvFrench = tvFrench;
    this.tvSelectLanguage = tvSelectLanguage;
    this.tvSpanish = tvSpanish;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a component set globally beforehand is picked
    // up here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters.
    return ViewDataBinding.<ActivitySelectLanguageBinding>inflateInternal(inflater, R.layout.activity_select_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is involved; the caller attaches getRoot(), for example through setContentView.
    return ViewDataBinding.<ActivitySelectLanguageBinding>inflateInternal(inflater, R.layout.activity_select_language, null, false, component);
  }

  public static ActivitySelectLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_select_language tree; the cast depends on that layout id
    // resolving to this binding type.
    return (ActivitySelectLanguageBinding)bind(component, view, R.layout.activity_select_language);
  }
}
