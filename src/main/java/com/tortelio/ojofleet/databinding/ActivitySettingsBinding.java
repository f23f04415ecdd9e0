/*
 * Holds the settings screen's views as public final fields: navigation bar, toolbar, user image
 * and name, available-days text and the row layouts for each settings entry. A subclass finds
 * these views in the inflated layout and passes them to the protected constructor, which assigns
 * each one once. No field is ever reassigned after construction.
 */
package com.tortelio.ojofleet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the id-bearing views of activity_settings (the settings screen).
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llEditLanguage;

  @NonNull
  public final LinearLayout llEditPassword;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llQrLogin;

  @NonNull
  public final LinearLayout llSessions;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * The sixteen views are taken in field-name order, so bnNavigation comes first and tvUserName
   * last. A subclass must follow that order rather than the layout's order.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnNavigation, ImageButton btnBack, CircleImageView ivUserImage,
      LinearLayout llAbout, LinearLayout llContact, LinearLayout llEditLanguage,
      LinearLayout llEditPassword, LinearLayout llLogout, LinearLayout llProfile,
      LinearLayout llQrLogin, LinearLayout llSessions, LinearLayout llUsers,
      RelativeLayout rlToolbar, TextView tvAvailableDays, TextView tvTitle, TextView tvUserName) {
    // The local field count goes straight to ViewDataBinding, which sizes its change-tracking for
    // observed fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnNavigation = bnNavigation;
    this.btnBack = btnBack;
    this.ivUserImage = ivUserImage;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llEditLanguage = llEditLanguage;
    this.llEditPassword = llEditPassword;
    this.llLogout = llLogout;
    this.llProfile = llProfile;
    this.llQrLogin = llQrLogin;
    this.llSessions = llSessions;
    this.llUsers = llUsers;
    this.rlToolbar = rlToolbar;
    this.tvAvailableDays = tvAvailableDays;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }
}
