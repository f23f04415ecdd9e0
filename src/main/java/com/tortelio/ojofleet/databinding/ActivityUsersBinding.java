/*
 * Holds typed references to the users screen's toolbar, back and add buttons, search field, user
 * list and title. Every inflate overload ends in inflateInternal with the activity_users resource,
 * and every bind overload ends in the base bind method. The overloads without a component argument
 * pass DataBindingUtil's default component. A concrete subclass finds the views and passes them to
 * the protected constructor.
 */
package com.tortelio.ojofleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;

public abstract class ActivityUsersBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddUser;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvUserManagement;

  @NonNull
  public final TextView tvTitle;

  protected ActivityUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddUser, ImageButton btnBack, EditText edSearch,
      RelativeLayout rlToolbar, RecyclerView rvUserManagement, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddUser = btnAddUser;
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.rlToolbar = rlToolbar;
    this.rvUserManagement = rvUserManagement;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is attached to nothing and the caller must place
    // it, for example by passing the binding's root to setContentView.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, null, false, component);
  }

  public static ActivityUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from the activity_users
    // layout.
    return (ActivityUsersBinding)bind(component, view, R.layout.activity_users);
  }
}
