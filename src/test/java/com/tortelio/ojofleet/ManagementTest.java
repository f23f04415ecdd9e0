/*
 * Robolectric tests that drive the user, vehicle and location-session management screens against a
 * local server, which App starts before each test and stops after it. Most tests call home()
 * first: it signs in as admin and waits for HomeActivity's static user list to load. They then
 * build the screen under test and work it through clicks, option sheets, alert dialogs and toasts.
 * Helpers lay out each RecyclerView so its row texts can be read, open a row's options sheet and
 * pick an entry, confirm dialogs and pick dates. State shared between screens sits in
 * HomeActivity's static fields and in MyPreferences, which some tests change directly to add users
 * or switch the role.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.ui.about.AboutUsActivity;
import com.tortelio.ojofleet.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.ojofleet.ui.add_or_edit_user.AddEditUserActivity;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.contact.ContactUsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.devices.DevicesActivity;
import com.tortelio.ojofleet.ui.edit_password.EditPasswordActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.location_sessions.LocationSessionsActivity;
import com.tortelio.ojofleet.ui.qr_code.QrCodeActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.select_language.SelectLanguageActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.ui.users.UsersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {

    @Before
    public void setUp() {
        // Runs before each test so that every request a screen makes has a server to answer it;
        // tearDown stops the server again.
        App.startServer();
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    // Profile header, every entry's screen, and the bottom navigation tabs.
    @Test
    public void settingsShowsProfileAndOpensEachScreen() {
        // Signs in with availableDays set to "365", which is why the header below must read "365
        // days left".
        home();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("admin", text(settings, R.id.tv_userName));
        assertEquals("365 days left", text(settings, R.id.tv_availableDays));
        settings.findViewById(R.id.ll_profile).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next start.
        Intent profile = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddEditUserActivity.class.getName(), profile.getComponent().getClassName());
        // The profile entry passes the signed-in account to the edit screen as a Serializable
        // "user" extra.
        assertEquals("admin", ((User) profile.getSerializableExtra("user")).getUser_name());
        // entries and screens are parallel arrays, so position i in one must match position i in
        // the other, or the loop compares the wrong screen.
        int[] entries = {R.id.ll_users, R.id.ll_sessions, R.id.ll_edit_password, R.id.ll_edit_language,
                R.id.ll_about, R.id.ll_contact, R.id.ll_qr_login};
        Class<?>[] screens = {UsersActivity.class, LocationSessionsActivity.class, EditPasswordActivity.class,
                SelectLanguageActivity.class, AboutUsActivity.class, ContactUsActivity.class, QrCodeActivity.class};
        // Each click is followed by exactly one getNextStartedActivity, so a click that started no
        // activity, or two, would shift every later comparison.
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        int[] tabs = {R.id.dashboard, R.id.reports, R.id.alerts, R.id.real_time};
        // null marks the real_time tab, which must finish the settings screen without starting any
        // activity.
        Class<?>[] tabScreens = {DashboardActivity.class, ReportsOptionsActivity.class, AlertsActivity.class, null};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh SettingsActivity is built for each tab because the previous one is already
            // finishing after its tab was selected.
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            ((BottomNavigationView) settings.findViewById(R.id.bn_navigation)).setSelectedItemId(tabs[i]);
            Intent next = shadowOf(settings).getNextStartedActivity();
            // Class names are compared, with null on both sides meaning that nothing was started.
            assertEquals(tabScreens[i] == null ? null : tabScreens[i].getName(), next == null ? null : next.getComponent().getClassName());
            assertTrue(settings.isFinishing());
        }
    }

    // The admin's users with end dates; search from 10 users; delete after confirming, a tap right after it; roles 2 and 3 manage nothing.
    @Test
    public void usersListSearchDeleteAndRoleRules() {
        home();
        UsersActivity users = Robolectric.buildActivity(UsersActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.rv_user_management);
        // texts lays out the whole list first, so all six rows the admin sees are attached, the
        // admin's own row among them.
        assertEquals(Arrays.asList("admin", "ahmad", "sara", "omar", "watcher", "expired"), texts(list, R.id.tv_user));
        // The end date is computed from today's date, so the check holds on any day; for sara it
        // is today plus 90 days in ISO form.
        assertEquals(LocalDate.now().plusDays(90).toString(), text(row(list, R.id.tv_user, "sara"), R.id.tv_date));
        // With only six users the search field stays hidden. The second part of the test shows it
        // appearing once there are ten.
        assertEquals(View.GONE, users.findViewById(R.id.ed_search).getVisibility());
        assertEquals(View.VISIBLE, users.findViewById(R.id.btn_add_user).getVisibility());

        options(row(list, R.id.tv_user, "omar"), R.id.iv_delete);
        ShadowChoreographer.setPaused(true); // a tap comes before the next frame lays the list out again
        confirm();
        waitToast(R.string.user_deleted);
        // This row tap falls between the deletion and the next layout frame, and the assertion
        // after it requires that the tap starts no activity.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(users).peekNextStartedActivity());
        // Restarting frames lets the list lay out again, so that texts reads it without the
        // deleted row.
        ShadowChoreographer.setPaused(false);
        assertEquals(Arrays.asList("admin", "ahmad", "sara", "watcher", "expired"), texts(list, R.id.tv_user));
        // Five guests bring the list from the five users left after the deletion to ten, the count
        // at which the search field is shown.
        for (int i = 0; i < 5; i++)
            HomeActivity.users.add(new User("guest" + i, "" + (20 + i), "", "", "1", "", "3", "2",
                    "2024-01-01 00:00:00", "2030-01-01 00:00:00", "1", "0"));
        // A new UsersActivity builds its list from the enlarged static list.
        users = Robolectric.buildActivity(UsersActivity.class).setup().get();
        EditText search = users.findViewById(R.id.ed_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "SA" keeps only "sara", so the filter matches a part of the name in any case; none of
        // the other names contains "sa".
        search.setText("SA");
        assertEquals(Arrays.asList("sara"), texts(users.findViewById(R.id.rv_user_management), R.id.tv_user));

        // The role preference is set to "2" and then to "3", and a new activity is built after
        // each change, so each screen starts with that role.
        for (String role : new String[]{"2", "3"}) {
            new MyPreferences(RuntimeEnvironment.getApplication()).setPreference("role", role);
            users = Robolectric.buildActivity(UsersActivity.class).setup().get();
            assertEquals(View.GONE, users.findViewById(R.id.btn_add_user).getVisibility());
            View sara = row(users.findViewById(R.id.rv_user_management), R.id.tv_user, "sara");
            // For these roles the row's options icon is hidden as well as the add button.
            assertEquals(View.GONE, sara.findViewById(R.id.iv_options).getVisibility());
        }
    }

    // Add a user: required fields, password and e-mail rules (long top-level domain), taken name; then in the list, home spinner, empty devices.
    @Test
    public void addUserChecksFieldsAndShowsNewUser() {
        home();
        // The controller is kept so that the users screen can be paused and resumed later to show
        // the new user.
        ActivityController<UsersActivity> controller = Robolectric.buildActivity(UsersActivity.class).setup();
        UsersActivity users = controller.get();
        users.findViewById(R.id.btn_add_user).performClick();
        AddEditUserActivity add = App.next(users, AddEditUserActivity.class);
        // With every field empty, the first error reported is on the username.
        add.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.error_field_required), ((EditText) add.findViewById(R.id.ed_username)).getError().toString());
        // sara is a name already in use, 123456 fails the password rule and nadia@ojo has no dot
        // after the @. The sends below reveal these one at a time: the password first, then the
        // e-mail, then the taken name.
        type(add, R.id.ed_username, "sara");
        type(add, R.id.ed_password, "123456");
        type(add, R.id.ed_email, "nadia@ojo");
        type(add, R.id.ed_device_limit, "2");
        type(add, R.id.ed_time_zone, "3");
        // The start date is today and the expiry date 30 days later; pickDate also confirms the
        // time dialog that follows each date.
        pickDate(add, R.id.tv_start_date, 0);
        pickDate(add, R.id.tv_expire_date, 30);
        add.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.invalid_password), ((EditText) add.findViewById(R.id.ed_password)).getError().toString());
        type(add, R.id.ed_password, "nadia1");
        add.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.invalid_email), ((EditText) add.findViewById(R.id.ed_email)).getError().toString());
        // A six-letter top-level domain such as .travel must be accepted.
        type(add, R.id.ed_email, "nadia@ojo.travel");
        add.findViewById(R.id.btn_send).performClick();
        // The taken name is reported by a toast only, and the form stays open so it can be
        // corrected.
        waitToast(R.string.existed_user);
        assertFalse(add.isFinishing());
        type(add, R.id.ed_username, "nadia");
        ((Spinner) add.findViewById(R.id.sp_role)).setSelection(1);
        add.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.user_added);
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the users screen load its list again, which now includes
        // nadia.
        controller.pause().resume();
        RecyclerView list = users.findViewById(R.id.rv_user_management);
        assertTrue(texts(list, R.id.tv_user).contains("nadia"));
        row(list, R.id.tv_user, "nadia").performClick();
        DevicesActivity devices = App.next(users, DevicesActivity.class);
        // nadia has no vehicles, so her device list shows the empty state.
        App.waitFor(() -> devices.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);

        // clearStatics empties HomeActivity's static data, so home() loads the users from the
        // server again, showing that the new account was saved there.
        HomeActivity.clearStatics();
        HomeActivity home = home();
        Spinner spinner = ((NavigationView) home.findViewById(R.id.drawer_navigation)).getHeaderView(0).findViewById(R.id.sp_users);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++)
            names.add(spinner.getItemAtPosition(i).toString());
        assertTrue(names.contains("nadia"));
        // The spinner has one extra entry ahead of the users, so a user's list index is the
        // spinner index minus 1; for example, spinner position 7 is users.get(6).
        assertEquals("2", HomeActivity.users.get(names.indexOf("nadia") - 1).getRole());
    }

    // Edit a user and one's own account: filled fields, stored role and parent shown and kept, "no change".
    @Test
    public void editUserKeepsRoleAndParent() {
        home();
        UsersActivity users = Robolectric.buildActivity(UsersActivity.class).setup().get();
        // The options sheet's edit entry opens the form already filled with sara's account.
        options(row(users.findViewById(R.id.rv_user_management), R.id.tv_user, "sara"), R.id.iv_edit);
        AddEditUserActivity edit = App.next(users, AddEditUserActivity.class);
        assertEquals("sara", text(edit, R.id.ed_username));
        assertEquals("sara@ojo.example", text(edit, R.id.ed_email));
        // When an existing user is edited, the password field is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.til_password).getVisibility());
        assertEquals("User", ((Spinner) edit.findViewById(R.id.sp_role)).getSelectedItem().toString());
        assertEquals("admin", ((Spinner) edit.findViewById(R.id.sp_parent)).getSelectedItem().toString());
        // Sending fields that have not changed only gives the no-change toast.
        edit.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.no_change), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_client_name, "Sara K");
        edit.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.user_updated);
        // Index 2 is sara, after admin and ahmad in the list order.
        User sara = HomeActivity.users.get(2);
        // Role "2" (shown as "User") and parent id "1" (shown as "admin") must survive an update
        // that changed only the name.
        assertEquals(Arrays.asList("sara", "Sara K", "2", "1"),
                Arrays.asList(sara.getUser_name(), sara.getName(), sara.getRole(), sara.getParent_id()));

        // The profile entry in settings edits the signed-in account itself.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_profile).performClick();
        AddEditUserActivity own = App.next(settings, AddEditUserActivity.class);
        // When the signed-in account edits itself, these fields are hidden.
        for (int id : new int[]{R.id.til_username, R.id.til_device_limit, R.id.ll_role, R.id.ll_parent,
                R.id.til_invoice_amount, R.id.ll_start_date})
            assertEquals(View.GONE, own.findViewById(id).getVisibility());
        type(own, R.id.ed_client_name, "Boss");
        own.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.user_updated);
        // admin is at index 0 and keeps role "1" and parent "0" after editing its own name.
        User admin = HomeActivity.users.get(0);
        assertEquals(Arrays.asList("admin", "Boss", "1", "0"),
                Arrays.asList(admin.getUser_name(), admin.getName(), admin.getRole(), admin.getParent_id()));
    }

    // After a search, editing a user, adding a vehicle and a user's vehicles act on the tapped user.
    @Test
    public void searchedUserIsTheOneEdited() {
        home();
        // Four guests take the list from six users to ten, so the search field is shown.
        for (int i = 0; i < 4; i++)
            HomeActivity.users.add(new User("guest" + i, "" + (20 + i), "", "", "1", "", "3", "2",
                    "2024-01-01 00:00:00", "2030-01-01 00:00:00", "1", "0"));
        ActivityController<UsersActivity> controller = Robolectric.buildActivity(UsersActivity.class).setup();
        UsersActivity users = controller.get();
        // After filtering, omar is row 0, while in the full list he is at index 3. Each action
        // below must still use omar, not the user at that index in the full list.
        type(users, R.id.ed_search, "omar");
        RecyclerView list = users.findViewById(R.id.rv_user_management);
        options(row(list, R.id.tv_user, "omar"), R.id.iv_add_device);
        assertEquals("omar", parent(App.next(users, AddEditDeviceActivity.class)));
        options(row(list, R.id.tv_user, "omar"), R.id.iv_edit);
        AddEditUserActivity edit = App.next(users, AddEditUserActivity.class);
        type(edit, R.id.ed_client_name, "Omar N");
        edit.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.user_updated);
        // admin, at index 0, is unchanged and index 3 now holds "Omar N", so the edit reached omar
        // and not the user whose full-list index matches the filtered row.
        assertEquals(Arrays.asList("admin", "Omar N"), Arrays.asList(HomeActivity.users.get(0).getUser_name(), HomeActivity.users.get(3).getName()));
        // Resuming reloads the list before omar's two vehicles are opened.
        controller.pause().resume();
        DevicesActivity devices = devicesOf(users, "omar", 2);
        options(row(devices.findViewById(R.id.rv_devices), R.id.tv_device, "Omar Taxi"), R.id.iv_edit);
        assertEquals("omar", parent(App.next(devices, AddEditDeviceActivity.class)));
    }

    // Devices: add (required, existing serial, limit), list after tapping the user, edit, reopen, delete, search at 10 without the deleted one.
    @Test
    public void devicesAddEditDeleteAndSearch() throws Exception {
        home();
        UsersActivity users = Robolectric.buildActivity(UsersActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.rv_user_management);
        // Adding a vehicle from ahmad's row preselects ahmad as its owner.
        options(row(list, R.id.tv_user, "ahmad"), R.id.iv_add_device);
        AddEditDeviceActivity add = App.next(users, AddEditDeviceActivity.class);
        assertEquals("ahmad", ((Spinner) add.findViewById(R.id.sp_parent)).getSelectedItem().toString());
        add.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.error_field_required), ((EditText) add.findViewById(R.id.ed_device_name)).getError().toString());
        type(add, R.id.ed_device_name, "New Van");
        // 2001 is a serial that already exists, so the server answers with existed_id.
        type(add, R.id.ed_unique_id, "2001");
        add.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.existed_id);
        // 2999 is a new serial, but ahmad is already at his vehicle limit.
        type(add, R.id.ed_unique_id, "2999");
        add.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.exceed_limit);
        ((Spinner) add.findViewById(R.id.sp_parent)).setSelection(2);
        add.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.vehicle_added);
        assertTrue(add.isFinishing());

        // sara now has three vehicles; three is below ten, so the search field stays hidden.
        DevicesActivity devices = devicesOf(users, "sara", 3);
        assertEquals(Arrays.asList("Sara Sedan", "Sara Bus", "New Van"), texts(devices.findViewById(R.id.rv_devices), R.id.tv_device));
        assertEquals(View.GONE, devices.findViewById(R.id.ed_search).getVisibility());
        options(row(devices.findViewById(R.id.rv_devices), R.id.tv_device, "Sara Bus"), R.id.iv_edit);
        AddEditDeviceActivity edit = App.next(devices, AddEditDeviceActivity.class);
        // The edit form is filled with Sara Bus's serial, 3002.
        assertEquals("3002", text(edit, R.id.ed_unique_id));
        assertEquals("sara", ((Spinner) edit.findViewById(R.id.sp_parent)).getSelectedItem().toString());
        edit.findViewById(R.id.btn_send).performClick();
        assertEquals(s(R.string.no_change), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_device_name, "Sara Coach");
        edit.findViewById(R.id.btn_send).performClick();
        waitToast(R.string.vehicle_updated);

        // The list is opened again so that the saved name, Sara Coach, is read from the server.
        DevicesActivity again = devicesOf(users, "sara", 3);
        RecyclerView rows = again.findViewById(R.id.rv_devices);
        options(row(rows, R.id.tv_device, "Sara Coach"), R.id.iv_delete);
        confirm();
        waitToast(R.string.vehicle_deleted);
        // The deleted row leaves the open list without the list being reloaded.
        assertEquals(Arrays.asList("Sara Sedan", "New Van"), texts(rows, R.id.tv_device));
        // Opening the list once more shows two vehicles, so the deletion was also made on the
        // server.
        devicesOf(users, "sara", 2);

        // Nine trucks, serials 900 to 908, are added for admin directly through the API. With
        // Admin Car that makes ten vehicles, so the search field is shown.
        for (int i = 0; i < 9; i++)
            RetrofitWebService.getService().manageDevice("admin", App.MD5, "admin", "add", "90" + i, "Truck " + i, "admin",
                    "no_data", "no_data", "1", "1", "1", "10", "1", "20250101000000").execute();
        DevicesActivity admin = devicesOf(users, "admin", 10);
        EditText search = admin.findViewById(R.id.ed_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "admin" matches only "Admin Car", again without regard to case.
        search.setText("admin");
        assertEquals(Arrays.asList("Admin Car"), texts(admin.findViewById(R.id.rv_devices), R.id.tv_device));
        options(row(admin.findViewById(R.id.rv_devices), R.id.tv_device, "Admin Car"), R.id.iv_delete);
        confirm();
        waitToast(R.string.vehicle_deleted);
        // Clearing the search shows the whole list again, which must not bring back the deleted
        // vehicle.
        search.setText("");
        assertFalse(texts(admin.findViewById(R.id.rv_devices), R.id.tv_device).contains("Admin Car"));
    }

    // Options sheets open during a rotation still act on their row: delete a user, the last vehicle, a session.
    @Test
    public void optionsSheetsKeepTheirRowAfterRotation() throws Exception {
        home();
        ActivityController<UsersActivity> users = Robolectric.buildActivity(UsersActivity.class).setup();
        // The sheet is opened, then the screen is rotated, then the option is picked, so the sheet
        // must still refer to omar's row.
        afterRotation(users, row(users.get().findViewById(R.id.rv_user_management), R.id.tv_user, "omar"), R.id.iv_delete);
        confirm();
        waitToast(R.string.user_deleted);
        // Resuming reloads the list so the deletion can be checked.
        users.pause().resume();
        assertFalse(texts(users.get().findViewById(R.id.rv_user_management), R.id.tv_user).contains("omar"));

        row(users.get().findViewById(R.id.rv_user_management), R.id.tv_user, "watcher").performClick();
        // The DevicesActivity is built from the intent the tap started, as a controller so that it
        // can be recreated.
        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class,
                shadowOf(users.get()).getNextStartedActivity()).setup();
        // Lets the watcher's vehicles load before the row is looked up.
        App.settle();
        afterRotation(devices, row(devices.get().findViewById(R.id.rv_devices), R.id.tv_device, "Watcher Car"), R.id.iv_delete);
        confirm();
        waitToast(R.string.vehicle_deleted);
        // Watcher Car was watcher's only vehicle, so the empty state appears.
        assertEquals(View.VISIBLE, devices.get().findViewById(R.id.ll_empty_state).getVisibility());

        // A rotation while the list loads closes the loading dialog with the old screen; the
        // stand-in server answers nothing while its lock is held.
        Field server = App.class.getDeclaredField("server");
        // setAccessible lets the test read App's private static server object and lock on it.
        server.setAccessible(true);
        final ActivityController<LocationSessionsActivity> sessions;
        // While the lock is held, the first load stays pending, so the loading dialog is still
        // showing when recreate runs.
        synchronized (server.get(null)) {
            sessions = Robolectric.buildActivity(LocationSessionsActivity.class).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            sessions.recreate();
            assertFalse(loading.isShowing());
        }
        // Once the lock is released, the recreated screen loads its sessions.
        App.settle();
        afterRotation(sessions, row(sessions.get().findViewById(R.id.rv_sessions), R.id.tv_session_name, "Airport trip"), R.id.iv_delete);
        confirm();
        // Deleting the only session leaves the empty state.
        App.waitFor(() -> sessions.get().findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
    }

    // Sessions: list, share link, delete after confirming; a failed delete's retry deletes; then the empty state.
    @Test
    public void sessionsShareAndDeleteWithRetry() {
        // Only a sign-in is needed here; the sessions screen does not wait on HomeActivity's user
        // list.
        signIn();
        LocationSessionsActivity sessions = Robolectric.buildActivity(LocationSessionsActivity.class).setup().get();
        RecyclerView list = sessions.findViewById(R.id.rv_sessions);
        App.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, R.id.tv_session_name, "Airport trip");
        // In a session's options, the edit entry shares the link through a chooser that wraps an
        // ACTION_SEND intent.
        options(row, R.id.iv_edit);
        Intent share = shadowOf(sessions).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the link is checked: the query built from the session returned by the
        // server.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?1&3f9a1c7e5b2d4a60"));

        options(row, R.id.iv_delete);
        // The server is stopped before the confirmation, so the delete fails and a snackbar with a
        // retry action appears.
        App.stopServer();
        confirm();
        App.waitFor(() -> sessions.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // The server is back before retry is tapped, so the retry deletes the session.
        App.startServer();
        sessions.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        App.waitFor(() -> sessions.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        // When it is empty, the list itself is hidden as well as the empty state shown.
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * availableDays is set on the preferences object returned by App.signIn; it is the source of
     * the "365 days left" text.
     */
    private static void signIn() {
        App.signIn("admin", "1").setPreference("availableDays", "365");
    }

    /**
     * Waits for more than one user, meaning the list has loaded beyond the signed-in account.
     */
    private static HomeActivity home() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        App.waitFor(() -> HomeActivity.users.size() > 1);
        return home;
    }

    /**
     * Taps the user's row, then waits until the adapter exists and holds exactly count rows, so
     * count also works as a check.
     */
    private static DevicesActivity devicesOf(UsersActivity users, String user, int count) {
        row(users.findViewById(R.id.rv_user_management), R.id.tv_user, user).performClick();
        DevicesActivity devices = App.next(users, DevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return devices;
    }

    /**
     * Measures and lays out the list at 1000 by 20000 px so that every row becomes an attached
     * child; without a layout the list could have no children. Returns the text of view id in each
     * row, in display order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(text(list.getChildAt(i), id));
        return out;
    }

    private static View row(RecyclerView list, int id, String text) {
        // indexOf gives -1 for a missing text, and getChildAt(-1) gives null, so a name not in the
        // list yields no row.
        return list.getChildAt(texts(list, id).indexOf(text));
    }

    /**
     * Idling the main looper after each click lets the sheet show, and then lets the chosen action
     * run its posted work.
     */
    private static void options(View row, int option) {
        row.findViewById(R.id.iv_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's options, rotates the screen, lets it load again and picks the option. */
    private static void afterRotation(ActivityController<?> controller, View row, int option) {
        row.findViewById(R.id.iv_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it again; the sheet clicked afterwards is
        // taken as the latest dialog.
        controller.recreate();
        App.settle();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(Activity activity, int id, int daysFromNow) {
        activity.findViewById(id).performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so 30 days from January 20 is February 19.
        day.add(Calendar.DAY_OF_MONTH, daysFromNow);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String parent(Activity device) {
        return ((Spinner) device.findViewById(R.id.sp_parent)).getSelectedItem().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String s(int id) {
        // Resolves a string resource from the app under test, so that checks follow its texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for that message, then forgets it so that the next wait needs a new one. */
    private static void waitToast(int id) {
        // Compares the latest toast with the resource's text.
        App.waitFor(() -> s(id).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
