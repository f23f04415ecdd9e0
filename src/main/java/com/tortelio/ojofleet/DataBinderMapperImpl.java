/*
 * Turns an inflated layout's root view into the matching typed binding object, and maps layout
 * tags and binding ids back to their identifiers. Android resource layout ids are first translated
 * through a static table into local numbers 1 to 29. A switch then uses that number to pick a
 * binding class, after checking the view's tag string. The tag decides the variant, so the single
 * activity_login layout can yield either a landscape or a default binding. A second static table
 * answers the reverse question, tag string to resource id, and the mapper reports the
 * base-adapters mapper as its one dependency.
 */
package com.tortelio.ojofleet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortelio.ojofleet.databinding.ActivityAboutUsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityAddDeviceBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityAddLocationSessionBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityAddUserBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityAlertsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityContactUsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityDashboardBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityDevicesBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityEditPasswordBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityHistoryBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityHistoryOptionsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityHomeBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityLocationSessionsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityLoginBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityLoginBindingLandImpl;
import com.tortelio.ojofleet.databinding.ActivityQrCodeBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityReportsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityReportsOptionsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivitySelectLanguageBindingImpl;
import com.tortelio.ojofleet.databinding.ActivitySettingsBindingImpl;
import com.tortelio.ojofleet.databinding.ActivitySplashBindingImpl;
import com.tortelio.ojofleet.databinding.ActivityUsersBindingImpl;
import com.tortelio.ojofleet.databinding.DialogDateBindingImpl;
import com.tortelio.ojofleet.databinding.DialogNavigationBindingImpl;
import com.tortelio.ojofleet.databinding.DialogSpeedLimitBindingImpl;
import com.tortelio.ojofleet.databinding.DialogVehicleInfoBindingImpl;
import com.tortelio.ojofleet.databinding.FragmentAlarmsBindingImpl;
import com.tortelio.ojofleet.databinding.FragmentChartBindingImpl;
import com.tortelio.ojofleet.databinding.FragmentSummaryBindingImpl;
import com.tortelio.ojofleet.databinding.NavProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper from the data-binding library and keeps no instance state. Every answer
 * comes from the static tables, so all instances behave alike.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 29 with no gaps, and none is 0. That matters because 0 is
   * what the lookup below returns for an unregistered resource id, so a constant renumbered to 0
   * would make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDLOCATIONSESSION = 3;

  private static final int LAYOUT_ACTIVITYADDUSER = 4;

  private static final int LAYOUT_ACTIVITYALERTS = 5;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 6;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 7;

  private static final int LAYOUT_ACTIVITYDEVICES = 8;

  private static final int LAYOUT_ACTIVITYEDITPASSWORD = 9;

  private static final int LAYOUT_ACTIVITYHISTORY = 10;

  private static final int LAYOUT_ACTIVITYHISTORYOPTIONS = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYLOCATIONSESSIONS = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYQRCODE = 15;

  private static final int LAYOUT_ACTIVITYREPORTS = 16;

  private static final int LAYOUT_ACTIVITYREPORTSOPTIONS = 17;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 18;

  private static final int LAYOUT_ACTIVITYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYUSERS = 21;

  private static final int LAYOUT_DIALOGDATE = 22;

  private static final int LAYOUT_DIALOGNAVIGATION = 23;

  private static final int LAYOUT_DIALOGSPEEDLIMIT = 24;

  private static final int LAYOUT_DIALOGVEHICLEINFO = 25;

  private static final int LAYOUT_FRAGMENTALARMS = 26;

  private static final int LAYOUT_FRAGMENTCHART = 27;

  private static final int LAYOUT_FRAGMENTSUMMARY = 28;

  /**
   * 29 is the highest local number and also the number of layouts, matching the initial capacity
   * given to the lookup below.
   */
  private static final int LAYOUT_NAVPROFILE = 29;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. It is filled once in
   * the static block and afterwards only read, by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each resource id is entered once. activity_login has a single entry here even though it has
    // two tag variants, because the variant is chosen later from the tag, not from the id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_add_location_session, LAYOUT_ACTIVITYADDLOCATIONSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_add_user, LAYOUT_ACTIVITYADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_alerts, LAYOUT_ACTIVITYALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_devices, LAYOUT_ACTIVITYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_edit_password, LAYOUT_ACTIVITYEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_history_options, LAYOUT_ACTIVITYHISTORYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_location_sessions, LAYOUT_ACTIVITYLOCATIONSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_reports, LAYOUT_ACTIVITYREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_reports_options, LAYOUT_ACTIVITYREPORTSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.activity_users, LAYOUT_ACTIVITYUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.dialog_date, LAYOUT_DIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.dialog_navigation, LAYOUT_DIALOGNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.dialog_speed_limit, LAYOUT_DIALOGSPEEDLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.dialog_vehicle_info, LAYOUT_DIALOGVEHICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.fragment_alarms, LAYOUT_FRAGMENTALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortelio.ojofleet.R.layout.nav_profile, LAYOUT_NAVPROFILE);
  }

  /**
   * Resolves a single-root layout in three steps: look up the local number, require a tag on the
   * root view, then compare that tag with the exact strings known for that layout. Returns null
   * when layoutId is not registered here. Throws when the layout is known but the tag is missing
   * or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so an unknown id becomes 0 here and skips
    // straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of unregistered
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local number stored in the lookup has a case, and every case either returns a binding
      // or throws. Control therefore leaves the switch only for values outside 1 to 29, which the
      // lookup never holds.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the string literal, so a tag that is not a String, such as an
          // Integer, simply fails the match instead of raising ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A tag that differs ends here, with the received value in the message; for example,
          // "layout/activity_home_0" passed with R.layout.activity_about_us.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLOCATIONSESSION: {
          if ("layout/activity_add_location_session_0".equals(tag)) {
            return new ActivityAddLocationSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_location_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDUSER: {
          if ("layout/activity_add_user_0".equals(tag)) {
            return new ActivityAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTS: {
          if ("layout/activity_alerts_0".equals(tag)) {
            return new ActivityAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICES: {
          if ("layout/activity_devices_0".equals(tag)) {
            return new ActivityDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPASSWORD: {
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new ActivityEditPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYOPTIONS: {
          if ("layout/activity_history_options_0".equals(tag)) {
            return new ActivityHistoryOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSESSIONS: {
          if ("layout/activity_location_sessions_0".equals(tag)) {
            return new ActivityLocationSessionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_sessions is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_login maps to 14. A tag of "layout-land/activity_login_0"
        // returns ActivityLoginBindingLandImpl, "layout/activity_login_0" returns
        // ActivityLoginBindingImpl, and any other tag throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          // The landscape tag is tested first, but the two strings cannot both match, so swapping
          // these checks would not change the result.
          if ("layout-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingLandImpl(component, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTS: {
          if ("layout/activity_reports_0".equals(tag)) {
            return new ActivityReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTSOPTIONS: {
          if ("layout/activity_reports_options_0".equals(tag)) {
            return new ActivityReportsOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERS: {
          if ("layout/activity_users_0".equals(tag)) {
            return new ActivityUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_users is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATE: {
          if ("layout/dialog_date_0".equals(tag)) {
            return new DialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNAVIGATION: {
          if ("layout/dialog_navigation_0".equals(tag)) {
            return new DialogNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEEDLIMIT: {
          if ("layout/dialog_speed_limit_0".equals(tag)) {
            return new DialogSpeedLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVEHICLEINFO: {
          if ("layout/dialog_vehicle_info_0".equals(tag)) {
            return new DialogVehicleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vehicle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMS: {
          if ("layout/fragment_alarms_0".equals(tag)) {
            return new FragmentAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new FragmentChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUMMARY: {
          if ("layout/fragment_summary_0".equals(tag)) {
            return new FragmentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
        }
        // Last case. Adding a layout takes a new constant, a lookup entry, a case here and a tag
        // entry in InnerLayoutIdLookup; if any one is left out, the three lookups fall out of
        // step.
        case  LAYOUT_NAVPROFILE: {
          if ("layout/nav_profile_0".equals(tag)) {
            return new NavProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the lookup.
    return null;
  }

  /**
   * Overload for a layout spread over several root views. It returns null for a null or empty
   * array and throws if a registered layout's first view has no tag. Otherwise it always returns
   * null, since no local number selects a binding in this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against NullPointerException and
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id, returning 0 for a null or unknown
   * tag. For example, "layout-land/activity_login_0" and "layout/activity_login_0" both give
   * R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching InnerLayoutIdLookup, so that holder class is not
    // initialized by such a call.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys runs that class's static initializer on first use, so the
    // tag table is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Only id 0, "_all", is registered, and SparseArray.get
   * returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the base-adapters mapper from the data-binding library, and a new
    // instance is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id names. As a nested static class, its table is created on first access
   * from convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. It has 30 entries: one per layout, plus the extra
   * landscape tag for activity_login.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      sKeys.put("layout/activity_about_us_0", com.tortelio.ojofleet.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_device_0", com.tortelio.ojofleet.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_location_session_0", com.tortelio.ojofleet.R.layout.activity_add_location_session);
      sKeys.put("layout/activity_add_user_0", com.tortelio.ojofleet.R.layout.activity_add_user);
      sKeys.put("layout/activity_alerts_0", com.tortelio.ojofleet.R.layout.activity_alerts);
      sKeys.put("layout/activity_contact_us_0", com.tortelio.ojofleet.R.layout.activity_contact_us);
      sKeys.put("layout/activity_dashboard_0", com.tortelio.ojofleet.R.layout.activity_dashboard);
      sKeys.put("layout/activity_devices_0", com.tortelio.ojofleet.R.layout.activity_devices);
      sKeys.put("layout/activity_edit_password_0", com.tortelio.ojofleet.R.layout.activity_edit_password);
      sKeys.put("layout/activity_history_0", com.tortelio.ojofleet.R.layout.activity_history);
      sKeys.put("layout/activity_history_options_0", com.tortelio.ojofleet.R.layout.activity_history_options);
      sKeys.put("layout/activity_home_0", com.tortelio.ojofleet.R.layout.activity_home);
      sKeys.put("layout/activity_location_sessions_0", com.tortelio.ojofleet.R.layout.activity_location_sessions);
      // Both login tags map to the same resource id, so getLayoutId cannot tell the variants
      // apart. Only getDataBinder, which sees the tag itself, picks between them.
      sKeys.put("layout-land/activity_login_0", com.tortelio.ojofleet.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.tortelio.ojofleet.R.layout.activity_login);
      sKeys.put("layout/activity_qr_code_0", com.tortelio.ojofleet.R.layout.activity_qr_code);
      sKeys.put("layout/activity_reports_0", com.tortelio.ojofleet.R.layout.activity_reports);
      sKeys.put("layout/activity_reports_options_0", com.tortelio.ojofleet.R.layout.activity_reports_options);
      sKeys.put("layout/activity_select_language_0", com.tortelio.ojofleet.R.layout.activity_select_language);
      sKeys.put("layout/activity_settings_0", com.tortelio.ojofleet.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.tortelio.ojofleet.R.layout.activity_splash);
      sKeys.put("layout/activity_users_0", com.tortelio.ojofleet.R.layout.activity_users);
      sKeys.put("layout/dialog_date_0", com.tortelio.ojofleet.R.layout.dialog_date);
      sKeys.put("layout/dialog_navigation_0", com.tortelio.ojofleet.R.layout.dialog_navigation);
      sKeys.put("layout/dialog_speed_limit_0", com.tortelio.ojofleet.R.layout.dialog_speed_limit);
      sKeys.put("layout/dialog_vehicle_info_0", com.tortelio.ojofleet.R.layout.dialog_vehicle_info);
      sKeys.put("layout/fragment_alarms_0", com.tortelio.ojofleet.R.layout.fragment_alarms);
      sKeys.put("layout/fragment_chart_0", com.tortelio.ojofleet.R.layout.fragment_chart);
      sKeys.put("layout/fragment_summary_0", com.tortelio.ojofleet.R.layout.fragment_summary);
      sKeys.put("layout/nav_profile_0", com.tortelio.ojofleet.R.layout.nav_profile);
    }
  }
}
