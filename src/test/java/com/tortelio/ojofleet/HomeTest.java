/*
 * Robolectric tests drive the home screen of a fleet-tracking app against a server that each test
 * starts and stops through App. Every test calls start(), which signs in a user with a given role,
 * builds HomeActivity, captures its GoogleMap through the map fragment's async callback, and waits
 * until the marker count and the vehicle list size both equal the expected count. Tests then act
 * through the options bottom sheet, dialogs, the spinner and the map, and read results from views,
 * toasts, started intents and preferences. The fields controller, home and map are shared across a
 * test and reassigned whenever the activity is rebuilt. refresh() detects a finished reload by
 * watching the static HomeActivity.vehiclesManagement reference change.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.history_options.HistoryOptionsActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.location_sessions.LocationSessionsActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.ui.share_location.AddLocationSessionActivity;

import in.unicodelabs.kdgaugeview.KdGaugeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so that tests can recreate, pause, resume and destroy the same activity after start().
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Reassigned by start() and after recreate(), so helpers always read the current activity.
     */
    private HomeActivity home;
    /**
     * Stays null until the map fragment's async callback fires, which is why start() waits on map
     * != null before it reads any markers.
     */
    private GoogleMap map;

    /**
     * Each test gets its own server lifetime: started here and stopped in tearDown, so users and
     * vehicles added in one test are created afresh against the server the next test starts.
     */
    @Before
    public void setUp() {
        App.startServer();
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    // Admin: users in the spinner, admin's vehicles first, choosing ahmad loads his with totals and gauge.
    @Test
    public void adminChoosesUserAndSeesItsVehicles() {
        start("admin", "1", 1);
        Spinner users = home.findViewById(R.id.sp_users);
        assertEquals(View.VISIBLE, users.getVisibility());
        // Position 0 of the spinner is the "Users" header, so the index of every user is one more
        // than its place in the user list.
        assertEquals("[Users, admin, ahmad, sara, omar, watcher, expired]", items(users));
        assertEquals(View.GONE, home.findViewById(R.id.ed_search_users).getVisibility());
        assertEquals("Admin Car", map.getMarkers().get(0).getTitle());
        // Index 2 is ahmad, because the header takes index 0 and admin index 1.
        users.setSelection(2);
        // ahmad's three vehicles replace admin's single one, so the wait needs both three markers
        // and three rows before it reads anything.
        App.waitFor(() -> map.getMarkers().size() == 3 && list().getAdapter().getItemCount() == 3);
        assertEquals("ahmad", prefs().getPreference("selected_user"));
        assertEquals("Ahmad Truck", map.getMarkers().get(0).getTitle());
        // Order from totals(): 3 in total, 2 online, 1 offline, 1 moving, 1 stopped.
        assertEquals("3 2 1 1 1", totals());
        assertEquals("Ahmad Van", text(row(1), R.id.tv_device_name));
        assertEquals(View.GONE, home.findViewById(R.id.ed_search).getVisibility());
        assertEquals(62, (int) gauge().getSpeed());
        assertEquals(new LatLng(33.48, 36.31), map.getCameraPosition().target);
    }

    // A single user's vehicles load without a spinner, with the active alarm's notice.
    @Test
    public void singleUserVehiclesLoadAtOnce() {
        // Role "2" with three vehicles. Per the assertions below, no user spinner is shown and the
        // signed-in user becomes the selected user.
        start("demo", "2", 3);
        assertEquals(View.GONE, home.findViewById(R.id.sp_users).getVisibility());
        assertEquals("demo", prefs().getPreference("selected_user"));
        assertEquals("3 2 1 1 1", totals());
        assertEquals("Demo Car 3", text(row(2), R.id.tv_device_name));
        assertEquals(95, (int) gauge().getSpeed());
        // The notice arrives asynchronously after loading, so it is waited for instead of asserted
        // at once.
        App.waitFor(() -> home.findViewById(R.id.ll_notification).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.speed_alarm_report) + " " + home.getString(R.string.from) + " Demo Car 1",
                text(home, R.id.tv_notification));
    }

    // Search fields: users above 10 and vehicles from 10 on, each filtering its list; a speed limit set from
    // the filtered list goes to that row's vehicle and keeps the filter.
    @Test
    public void searchesShowForManyUsersAndVehicles() throws Exception {
        // Five extra users added as admin. With admin, ahmad, sara, omar, watcher and expired this
        // gives 11 users, which crosses the "above 10" threshold for the user search field.
        for (int n = 1; n <= 5; n++)
            RetrofitWebService.getService().manageUser("new" + n, "123456", "New", "0944", "5", "n@x.example", "3", "2",
                    "20250101000000", "20300101000000", "1", "0", "admin", App.MD5, "add").execute();
        // Nine spare vehicles plus admin's own one make the 10 that start() then waits for.
        for (int n = 1; n <= 9; n++)
            saveVehicle("admin", "add", "900" + n, "Spare " + n);
        start("admin", "1", 10);
        EditText searchUsers = home.findViewById(R.id.ed_search_users);
        assertEquals(View.VISIBLE, searchUsers.getVisibility());
        searchUsers.setText("new");
        assertEquals("[Users, admin, new1, new2, new3, new4, new5]", items(home.findViewById(R.id.sp_users)));
        EditText search = home.findViewById(R.id.ed_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("spare");
        // The totals follow the filtered list: the nine spares count, all of them offline, none
        // moving or stopped.
        assertEquals("9 0 9 0 0", totals());
        App.waitFor(() -> list().getAdapter().getItemCount() == 9);
        // Position 2 in the filtered list is the third spare, "Spare 3", which the current-limit
        // text at the end of the test confirms.
        row(2).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_set_speed_limit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.ed_speed).setText("100");
        dialog.findViewById(R.id.btn_apply_changes).performClick();
        App.waitFor(() -> home.getString(R.string.speed_limit_set).equals(ShadowToast.getTextOfLatestToast()));
        // The list still holds nine rows after the limit is saved, so the search filter survived
        // the update.
        assertEquals(9, list().getAdapter().getItemCount());
        row(2).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_set_speed_limit).performClick();
        assertEquals(String.format(home.getString(R.string.current_limit), "Spare 3", 100),
                text(ShadowDialog.getLatestDialog(), R.id.tv_current_limit));
    }

    // The 30 s refresh moves a marker back to the server position and announces the stop, then the alarm.
    @Test
    public void refreshMovesMarkersAndShowsNotices() throws Exception {
        start("demo", "2", 3);
        // Markers are indexed in load order, so index 0 is Demo Car 1.
        Marker car1 = map.getMarkers().get(0);
        // The marker is moved away on the client only, so that the refresh has to put it back at
        // the server position.
        car1.setPosition(new LatLng(33.4, 36.2));
        // Sends an engine command for serial 7001 straight to the server, so that the next refresh
        // sees a state change for Demo Car 1.
        RetrofitWebService.getService().controlEngine("demo", App.MD5, "7001", 1).execute();
        // Advances past one 30 s refresh period.
        App.pass(30000);
        String stopped = String.format(home.getString(R.string.notification), "Demo Car 1", home.getString(R.string.v_stopped));
        App.waitFor(() -> stopped.equals(text(home, R.id.tv_notification)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_notification).getVisibility());
        assertEquals(R.drawable.ic_car_stopped, car1.getIcon().getResourceId());
        // One vehicle moves from moving to stopped: the earlier "3 2 1 1 1" becomes "3 2 1 0 2".
        assertEquals("3 2 1 0 2", totals());
        assertEquals(0, (int) gauge().getSpeed());
        // A further 16 s, after which the marker is checked against its server position and the
        // notice against the alarm text.
        App.pass(16000);
        assertEquals(new LatLng(33.521, 36.305), car1.getPosition());
        assertTrue(text(home, R.id.tv_notification).startsWith(home.getString(R.string.speed_alarm_report)));
    }

    // After switching users only a change between two refreshes of the same user gives a notice.
    @Test
    public void switchingUsersGivesNoFalseNotices() {
        start("admin", "1", 1);
        Spinner users = home.findViewById(R.id.sp_users);
        // Index 3 is sara and index 4 is omar, because the header sits at index 0.
        users.setSelection(3);
        App.waitFor(() -> map.getMarkers().size() == 2 && "Sara Sedan".equals(map.getMarkers().get(0).getTitle()));
        users.setSelection(4);
        App.waitFor(() -> map.getMarkers().size() == 2 && "Omar Taxi".equals(map.getMarkers().get(0).getTitle()));
        // This refresh loads omar again. The previous snapshot belonged to sara, so any notice
        // here would come from comparing two different users.
        refresh();
        assertEquals(View.GONE, home.findViewById(R.id.ll_notification).getVisibility());
    }

    // A vehicle added between refreshes gets a marker of its own; the others keep theirs.
    @Test
    public void vehicleAddedBetweenRefreshesGetsItsMarker() throws Exception {
        start("demo", "2", 3);
        // Added on the server after start(), so only the next refresh can bring it in.
        saveVehicle("demo", "add", "7004", "Demo Car 4");
        refresh();
        assertEquals(4, map.getMarkers().size());
        // Existing markers keep their indices and the new vehicle is appended at index 3.
        assertEquals("Demo Car 1", map.getMarkers().get(0).getTitle());
        assertEquals("Demo Car 4", map.getMarkers().get(3).getTitle());
    }

    // A vehicle renamed between refreshes can still be picked: its marker takes the new name.
    @Test
    public void renamedVehicleCanBePicked() throws Exception {
        start("demo", "2", 3);
        // Renames serial 7002 on the server. Row 1 is that vehicle.
        saveVehicle("demo", "update", "7002", "Demo Van");
        refresh();
        row(1).performClick();
        // The preference stores the row position, as text, of the picked vehicle.
        assertEquals("1", prefs().getPreference("selected_device"));
        assertEquals("Demo Van", map.getMarkers().get(1).getTitle());
        // Renaming leaves the position unchanged, so the camera goes to Demo Car 2's coordinates.
        assertEquals(new LatLng(33.508, 36.295), map.getCameraPosition().target);
    }

    // Following while a user switch clears the markers: a camera step queued before the switch finds no
    // marker and is skipped.
    @Test
    public void followDuringUserSwitch() throws Exception {
        start("admin", "1", 1);
        // Turns following on, which schedules repeating camera steps on the main looper.
        home.findViewById(R.id.iv_follow).performClick();
        // Advances time in steps of 1 s, for at most 8 steps, until the main looper holds a
        // pending task, so that a camera step is queued before the switch.
        for (int tick = 0; tick < 8 && shadowOf(Looper.getMainLooper()).isIdle(); tick++) {
            App.pass(1000);
            Thread.sleep(200);
        }
        Spinner users = home.findViewById(R.id.sp_users);
        // Sets the selection without animation and then calls the listener by hand, so the user
        // switch runs at once while the queued camera step is still waiting.
        users.setSelection(2, false);
        users.getOnItemSelectedListener().onItemSelected(users, null, 2, 2);
        // The test passes only if ahmad's three markers load and the queued step runs against the
        // cleared marker set without breaking.
        App.waitFor(() -> map.getMarkers().size() == 3);
    }

    // A recreated home (rotation) lists each user once and shows the vehicles again; the old one is
    // unsubscribed, and once destroyed no polling or camera loop is left.
    @Test
    public void recreatedHomeLeavesNothingBehind() {
        start("admin", "1", 1);
        HomeActivity old = home;
        controller.recreate();
        home = controller.get();
        // Cleared so that the wait below sees the new fragment's map and not the map captured
        // before recreation.
        map = null;
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        App.waitFor(() -> map != null && map.getMarkers().size() == 1);
        App.settle();
        // An exact list after recreation shows that no user was added twice.
        assertEquals("[Users, admin, ahmad, sara, omar, watcher, expired]", items(home.findViewById(R.id.sp_users)));
        assertFalse(EventBus.getDefault().isRegistered(old));
        controller.pause().stop().destroy();
        // Advances past a refresh period after destroy. Nothing may reschedule itself.
        App.pass(30000);
        App.settle();
        // Duration.ZERO as the next scheduled time means the main looper holds no pending task at
        // all.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    // Picking a vehicle moves the camera and gauge; follow, map type (kept after a restart) and traffic toggle.
    @Test
    public void pickVehicleAndMapControls() {
        start("demo", "2", 3);
        // Row 1 is Demo Car 2, which sits at 33.508, 36.295 and reports speed 0.
        row(1).performClick();
        assertEquals(new LatLng(33.508, 36.295), map.getCameraPosition().target);
        assertEquals(0, (int) gauge().getSpeed());
        assertTrue(map.getMarkers().get(1).isInfoWindowShown());
        assertEquals("1", prefs().getPreference("selected_device"));
        ImageView follow = home.findViewById(R.id.iv_follow);
        follow.performClick();
        assertEquals(R.drawable.ic_follow_enabled, icon(follow));
        LatLng moved = new LatLng(33.6, 36.4);
        map.getMarkers().get(1).setPosition(moved);
        // Each check advances 1 s of follow ticks until the camera reaches the moved marker.
        App.waitFor(() -> {
            App.pass(1000);
            return moved.equals(map.getCameraPosition().target);
        });
        follow.performClick();
        assertEquals(R.drawable.ic_follow, icon(follow));
        ImageView traffic = home.findViewById(R.id.iv_traffic);
        traffic.performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals(R.drawable.ic_traffic_enabled, icon(traffic));
        traffic.performClick();
        assertFalse(map.isTrafficEnabled());
        assertEquals(R.drawable.ic_traffic, icon(traffic));
        home.<ImageView>findViewById(R.id.iv_mapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.ic_map_type_enabled, icon(home.findViewById(R.id.iv_mapType)));
        // Clears HomeActivity's static state so that the second start() builds from scratch. The
        // hybrid map type must therefore come back from the isSatellite preference.
        HomeActivity.clearStatics();
        start("demo", "2", 3);
        ImageView mapType = home.findViewById(R.id.iv_mapType);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.ic_map_type_enabled, icon(mapType));
        mapType.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(R.drawable.ic_map_type, icon(mapType));
        // Switching back to normal writes "false" to the preference.
        assertEquals("false", prefs().getPreference("isSatellite"));
    }

    // Show address: the geocoded address of the selected vehicle, then the button again after 10 s.
    @Test
    public void showAddress() {
        start("demo", "2", 3);
        View button = home.findViewById(R.id.btn_showAddress);
        button.performClick();
        App.waitFor(() -> home.findViewById(R.id.tv_address).getVisibility() == View.VISIBLE);
        // The address is for 33.521, 36.305, the coordinates of Demo Car 1 shown in vehicleInfo.
        assertEquals("Street near 33.52100, 36.30500", text(home, R.id.tv_address));
        assertEquals(View.GONE, button.getVisibility());
        // After 10 s the address hides and the button comes back.
        App.pass(10000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_address).getVisibility());
    }

    // Sheet from the options icon, a long press and a map long click: engine and speed limit.
    @Test
    public void engineAndSpeedLimit() {
        start("demo", "2", 3);
        row(0).findViewById(R.id.iv_options).performClick();
        View sheet = sheet();
        assertEquals("Demo Car 1", text(sheet, R.id.tv_vehicle_name));
        for (int id : new int[]{R.id.tv_start_engine, R.id.tv_stop_engine, R.id.tv_set_speed_limit, R.id.tv_share_location})
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        sheet.findViewById(R.id.tv_stop_engine).performClick();
        // The wait toast appears at once, before the server answers. The result toast is waited
        // for afterwards.
        assertEquals(home.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> home.getString(R.string.engine_stopped).equals(ShadowToast.getTextOfLatestToast()));
        // A long press on a row opens the same sheet, here for row 1.
        row(1).performLongClick();
        assertEquals("Demo Car 2", text(sheet(), R.id.tv_vehicle_name));
        sheet().findViewById(R.id.tv_start_engine).performClick();
        App.waitFor(() -> home.getString(R.string.engine_started).equals(ShadowToast.getTextOfLatestToast()));
        // A long click on the map opens the sheet for Demo Car 1.
        map.performLongClick(new LatLng(33, 36));
        assertEquals("Demo Car 1", text(sheet(), R.id.tv_vehicle_name));
        sheet().findViewById(R.id.tv_set_speed_limit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The current limit starts at 80 for Demo Car 1.
        assertEquals(String.format(home.getString(R.string.current_limit), "Demo Car 1", 80), text(dialog, R.id.tv_current_limit));
        EditText speed = dialog.findViewById(R.id.ed_speed);
        // An empty field sets the required-field error and leaves the dialog open.
        dialog.findViewById(R.id.btn_apply_changes).performClick();
        assertEquals(home.getString(R.string.error_field_required), String.valueOf(speed.getError()));
        speed.setText("100");
        dialog.findViewById(R.id.btn_apply_changes).performClick();
        // The dialog closes as soon as the value is valid, before the server replies.
        assertFalse(dialog.isShowing());
        App.waitFor(() -> home.getString(R.string.speed_limit_set).equals(ShadowToast.getTextOfLatestToast()));
        // The later limit of 100 is read after a refresh, so it comes from the server and not from
        // local state.
        refresh();
        row(0).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_set_speed_limit).performClick();
        assertEquals(String.format(home.getString(R.string.current_limit), "Demo Car 1", 100),
                text(ShadowDialog.getLatestDialog(), R.id.tv_current_limit));
    }

    // The row's options icon hands on the vehicle as the last refresh loaded it.
    @Test
    public void rowOptionsShowTheRefreshedVehicle() {
        start("demo", "2", 3);
        row(2).findViewById(R.id.iv_options).performClick();
        // Row 2 is Demo Car 3, which vehicleInfo shows with ignition off.
        sheet().findViewById(R.id.tv_start_engine).performClick();
        App.waitFor(() -> home.getString(R.string.engine_started).equals(ShadowToast.getTextOfLatestToast()));
        refresh();
        row(2).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_showInfo).performClick();
        // Ignition on can only come from the vehicle object as the refresh loaded it, not the one
        // held before the command.
        assertEquals(home.getString(R.string.label_on), text(ShadowDialog.getLatestDialog(), R.id.tv_ignition));
    }

    // Role 3 sees no engine, speed limit or share options.
    @Test
    public void watcherSeesNoControls() {
        // Role "3" with one vehicle.
        start("watcher", "3", 1);
        row(0).findViewById(R.id.iv_options).performClick();
        View sheet = sheet();
        for (int id : new int[]{R.id.tv_start_engine, R.id.tv_stop_engine, R.id.tv_set_speed_limit, R.id.tv_share_location})
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_showInfo).getVisibility());
    }

    // Share location: the add-session screen creates a session that settings' session list then shows.
    @Test
    public void shareLocationCreatesSession() {
        start("demo", "2", 3);
        row(1).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_share_location).performClick();
        // Peeked, not consumed, so App.next can still take the same intent.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals("7002", intent.getStringExtra("serial"));
        AddLocationSessionActivity add = App.next(home, AddLocationSessionActivity.class);
        assertEquals("Demo Car 2", text(add, R.id.tv_vehicle));
        add.<EditText>findViewById(R.id.ed_session_name).setText("School run");
        // Each date field opens two dialogs in turn, and both are confirmed with the positive
        // button.
        for (int id : new int[]{R.id.ed_from, R.id.ed_to}) {
            add.findViewById(id).performClick();
            positive(ShadowDialog.getLatestDialog());
            positive(ShadowDialog.getLatestDialog());
            assertFalse(text(add, id).isEmpty());
        }
        add.findViewById(R.id.btn_create).performClick();
        // The add screen finishes once the server accepts the session.
        App.waitFor(add::isFinishing);
        assertEquals(home.getString(R.string.session_added), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.settings).performClick();
        SettingsActivity settings = App.next(home, SettingsActivity.class);
        settings.findViewById(R.id.ll_sessions).performClick();
        LocationSessionsActivity sessions = App.next(settings, LocationSessionsActivity.class);
        RecyclerView rv = sessions.findViewById(R.id.rv_sessions);
        App.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("School run", text(child(rv, 0), R.id.tv_session_name));
    }

    // Info dialog of an online vehicle with its attributes, and the offline branches.
    @Test
    public void vehicleInfo() {
        start("demo", "2", 3);
        row(0).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_showInfo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Name, plate, SIM number and serial joined with spaces.
        assertEquals("Demo Car 1 DAM-7001 0933007001 7001", text(d, R.id.tv_device_name) + " " + text(d, R.id.tv_carNumber)
                + " " + text(d, R.id.tv_simNumber) + " " + text(d, R.id.tv_uniqueId));
        assertEquals(home.getString(R.string.available), text(d, R.id.tv_GPSStatue));
        assertEquals(home.getString(R.string.online), text(d, R.id.tv_status));
        assertEquals("33.521, 36.305", text(d, R.id.tv_location));
        // The last update is formatted as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(d, R.id.tv_lastUpdate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("60 %", text(d, R.id.tv_fuel));
        assertEquals(home.getString(R.string.label_on), text(d, R.id.tv_ignition));
        assertEquals(home.getString(R.string.off), text(d, R.id.tv_door));
        RecyclerView attributes = d.findViewById(R.id.rv_attributes);
        assertEquals(2, attributes.getAdapter().getItemCount());
        assertEquals("battery 90", text(child(attributes, 0), R.id.tv_attribute_name) + " " + text(child(attributes, 0), R.id.tv_attribute_value));
        d.findViewById(R.id.iv_close).performClick();
        // Row 2, Demo Car 3, covers the offline branch.
        row(2).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_showInfo).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.unavailable), text(d, R.id.tv_GPSStatue));
        assertEquals(home.getString(R.string.offline), text(d, R.id.tv_status));
        assertEquals(home.getString(R.string.off), text(d, R.id.tv_ignition));
    }

    // Show history opens its options for the vehicle; start direction opens a maps link to it.
    @Test
    public void historyAndStartDirection() {
        start("demo", "2", 3);
        row(1).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_show_history).performClick();
        // Peeked so that App.next can open HistoryOptionsActivity from the same intent. The later
        // getNextStartedActivity then returns the maps intent.
        Intent history = shadowOf(home).peekNextStartedActivity();
        assertEquals("Demo Car 2 7002", history.getStringExtra("name") + " " + history.getStringExtra("serial"));
        App.next(home, HistoryOptionsActivity.class);
        row(1).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_start_direction).performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The destination is row 1's position, 33.508, 36.295.
        assertEquals("http://maps.google.com/maps?daddr=33.508,36.295", maps.getDataString());
    }

    // Navigation: empty destination, directions dialog, route drawn and cleared, unknown and unreachable destinations.
    @Test
    public void navigation() {
        start("demo", "2", 3);
        // A destination of spaces only counts as empty.
        navigate("  ");
        assertEquals(home.getString(R.string.empty_destination), ShadowToast.getTextOfLatestToast());
        navigate("33.53,36.31");
        // The directions dialog is built after the route answer arrives, so the wait is for its
        // summary view.
        App.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_summary_value) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Straight road", text(d, R.id.tv_summary_value));
        assertEquals("Street near 33.52100, 36.30500", text(d, R.id.tv_address_value));
        assertEquals("Street near 33.53000, 36.31000", text(d, R.id.tv_destination_value));
        assertTrue(text(d, R.id.tv_distance_value).matches("\\d+\\.\\d km"));
        assertTrue(text(d, R.id.tv_duration_value).matches("\\d+ mins"));
        d.findViewById(R.id.btn_show_direction).performClick();
        // Showing the route adds three polylines.
        assertEquals(3, map.getPolylines().size());
        row(0).findViewById(R.id.iv_options).performClick();
        TextView option = sheet().findViewById(R.id.tv_navigation);
        // While a route is drawn, the sheet's navigation option turns into the clear option.
        assertEquals(home.getString(R.string.clear_directions), option.getText().toString());
        option.performClick();
        assertEquals(0, map.getPolylines().size());
        assertEquals(home.getString(R.string.directions_removed), ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.iv_options).performClick();
        assertEquals(home.getString(R.string.navigation), text(sheet(), R.id.tv_navigation));
        sheet().findViewById(R.id.tv_navigation).performClick();
        // Free text that is not a coordinate pair is rejected as an invalid destination.
        navigateIn("airport please");
        App.waitFor(() -> home.getString(R.string.invalid_destination).equals(ShadowToast.getTextOfLatestToast()));
        row(1).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_navigation).performClick();
        navigateIn("0,0");
        // The no-routes message is formatted with the vehicle name and the destination text as
        // typed.
        String noRoutes = String.format(home.getString(R.string.no_routes), "Demo Car 2", "0,0");
        App.waitFor(() -> noRoutes.equals(ShadowToast.getTextOfLatestToast()));
    }

    // Bottom navigation opens the four other tabs; real time there returns to home, which shows real time.
    @Test
    public void bottomNavigation() {
        start("demo", "2", 3);
        int[] tabs = {R.id.dashboard, R.id.reports, R.id.alerts, R.id.settings};
        Class<?>[] screens = {DashboardActivity.class, ReportsOptionsActivity.class, AlertsActivity.class, SettingsActivity.class};
        // Each tab's intent is peeked and checked. The first three are consumed so the next peek
        // sees the following tab, and the settings intent stays queued for App.next.
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
            if (i < 3)
                shadowOf(home).getNextStartedActivity();
        }
        // Home is paused before settings takes over, matching the resume below.
        controller.pause();
        SettingsActivity settings = App.next(home, SettingsActivity.class);
        settings.findViewById(R.id.real_time).performClick();
        assertTrue(settings.isFinishing());
        controller.resume();
        BottomNavigationView nav = home.findViewById(R.id.bn_navigation);
        assertEquals(R.id.real_time, nav.getSelectedItemId());
        home.findViewById(R.id.real_time).performClick();
        // Picking real time on the home screen starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * setup() takes the activity through create, start and resume. The map is captured through the
     * fragment's callback, and the wait requires vehicles markers and vehicles rows together, so
     * later reads see a fully loaded screen.
     */
    private void start(String user, String role, int vehicles) {
        App.signIn(user, role).setPreference("availableDays", "30");
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = controller.get();
        SupportMapFragment fragment = (SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(m -> map = m);
        App.waitFor(() -> map != null && map.getMarkers().size() == vehicles && list().getAdapter().getItemCount() == vehicles);
        App.settle();
    }

    /** Adds or updates an owner's vehicle on the server, as another phone of the account would. */
    private static void saveVehicle(String owner, String statue, String serial, String name) throws Exception {
        // Callers pass "add" or "update" as statue. The remaining fixed arguments only fill the
        // request.
        RetrofitWebService.getService().manageDevice(owner, App.MD5, owner, statue, serial, name, owner,
                "x", "x", "1", "1", "1", "10", "1", "20250101000000").execute();
    }

    /**
     * Compares by reference: the wait ends only when the refresh has stored a new
     * vehiclesManagement object after 30 s are advanced.
     */
    private void refresh() {
        Object before = HomeActivity.vehiclesManagement;
        App.pass(30000);
        App.waitFor(() -> HomeActivity.vehiclesManagement != before);
    }

    /**
     * Opens navigation from row 0's sheet, so the route is for Demo Car 1.
     */
    private void navigate(String destination) {
        row(0).findViewById(R.id.iv_options).performClick();
        sheet().findViewById(R.id.tv_navigation).performClick();
        navigateIn(destination);
    }

    /**
     * The destination goes into the first EditText found in the dialog's view tree, and the dialog
     * is then confirmed.
     */
    private void navigateIn(String destination) {
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(destination);
        positive(d);
    }

    /**
     * Handles both the AppCompat and the platform AlertDialog, since the dialogs in these tests
     * come in either kind. Any other Dialog type fails the cast.
     */
    private static void positive(Dialog d) {
        View b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        b.performClick();
        App.waitFor(() -> true);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when the tree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Waits until the sheet fragment is added, has a view and is not being removed, so a sheet
     * that is still closing from an earlier click is never returned.
     */
    private View sheet() {
        App.waitFor(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("bottomSheet");
            return f != null && f.getView() != null && f.isAdded() && !f.isRemoving();
        });
        return home.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView();
    }

    private RecyclerView list() {
        return home.findViewById(R.id.rv_devices);
    }

    private View row(int position) {
        return child(list(), position);
    }

    /**
     * Measures and lays out the list at 1000 by 3000 px so that rows are bound. Without layout, no
     * view holder exists for a position. The assertion fails for a position beyond the laid-out
     * rows.
     */
    private static View child(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Five counters joined by spaces in this order: total, online, offline, moving, stopped.
     */
    private String totals() {
        return text(home, R.id.tv_total) + " " + text(home, R.id.tv_online) + " " + text(home, R.id.tv_offline) + " "
                + text(home, R.id.tv_moving) + " " + text(home, R.id.tv_stopped);
    }

    private KdGaugeView gauge() {
        return home.findViewById(R.id.speed_view);
    }

    /**
     * Writes "[" before the first item, ", " between items and "]" at the end, so an empty adapter
     * gives just "]".
     */
    private static String items(Spinner spinner) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            s.append(i == 0 ? "[" : ", ").append(spinner.getAdapter().getItem(i));
        return s.append("]").toString();
    }

    /**
     * The resource id the current drawable was created from, as recorded by Robolectric's shadow.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The view must exist and be a TextView, otherwise the cast or the getText call throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A new MyPreferences over the application on each call.
     */
    private static MyPreferences prefs() {
        return new MyPreferences(RuntimeEnvironment.getApplication());
    }
}
