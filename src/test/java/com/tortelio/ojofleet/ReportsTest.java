/*
 * Robolectric tests for the dashboard, the reports, the alerts and the bottom navigation of those
 * screens, run against a local server. setUp signs in as demo, selects user demo and device "1"
 * before each test, and the server is stopped after each one. The vehicles helper fetches the
 * locations answer through the Retrofit service and wraps its Data array in VehiclesManagement,
 * which tests put into HomeActivity's static field before building a screen. Expected dates come
 * from day(), so the checks follow the current date. Other helpers open the range dialog, set
 * times through the date and time pickers, and read RecyclerView rows once they are bound.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.tortelio.ojofleet.data.entities.VehiclesManagement;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.history.HistoryActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.reports.ReportsActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard, reports, alerts and the tab screens' bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * today (yyyyMMdd) is the form used in intent extras; dashed (yyyy-MM-dd) is the form shown on
     * screen. Both are computed once per test instance.
     */
    private final String today = day(0, "yyyyMMdd"), dashed = day(0, "yyyy-MM-dd");
    private final MyPreferences prefs = new MyPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        App.startServer();
        App.signIn("demo", "2");
        prefs.setPreference("selected_user", "demo");
        // Device "1" selects the second vehicle, which is why the dashboard starts on Demo Car 2.
        prefs.setPreference("selected_device", "1");
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    // Dashboard: totals, saved vehicle, summary/alarms/chart tabs with their history links, and the date dialog reloading the tabs.
    @Test
    public void dashboard() throws Exception {
        HomeActivity.vehiclesManagement = vehicles("demo");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The five counts are joined with spaces: 3 total, 2 online, 1 offline, 1 moving and 1
        // stopped.
        assertEquals("3 2 1 1 1", text(d, R.id.tv_total_cars) + " " + text(d, R.id.tv_online_cars) + " "
                + text(d, R.id.tv_offline_cars) + " " + text(d, R.id.tv_moving_cars) + " " + text(d, R.id.tv_stopped_cars));
        Spinner vehicles = d.findViewById(R.id.sp_vehicles);
        assertEquals("Demo Car 2", vehicles.getSelectedItem());
        // The summary tab first loads the saved vehicle, Demo Car 2, whose trip starts at
        // 07:00:00.
        App.waitFor(() -> (dashed + " 07:00:00").equals(tab(d, 0, R.id.tv_startTime)));
        // Selecting position 0, Demo Car 1, reloads the summary, whose highest speed is 95.
        vehicles.setSelection(0);
        App.waitFor(() -> "95".equals(tab(d, 0, R.id.tv_highestSpeed)));
        assertEquals(dashed + " 12:00:00", tab(d, 0, R.id.tv_endTime));
        assertEquals("Street near 33.50500, 36.29500", tab(d, 0, R.id.tv_startAddress));
        // The total-distance card opens the history for the whole selected day, from 000000 to
        // 235959.
        page(d, 0).findViewById(R.id.cv_totalDistance).performClick();
        Intent i = history(d);
        assertEquals("7001 Demo Car 1 " + today + "000000 " + today + "235959", i.getStringExtra("serial") + " "
                + i.getStringExtra("name") + " " + i.getStringExtra("from") + " " + i.getStringExtra("to"));
        App.waitFor(() -> itemCount(page(d, 1), R.id.rv_alarms) == 3);
        assertEquals("Speed alarm", rowText(page(d, 1), R.id.rv_alarms, 0, R.id.tv_alarmTypeOrSpeed));
        assertEquals("Geofence alarm", rowText(page(d, 1), R.id.rv_alarms, 1, R.id.tv_alarmTypeOrSpeed));

        ViewPager pager = d.findViewById(R.id.pager);
        pager.setCurrentItem(2, false); // the chart's view is dropped and built again before its first answer
        pager.setCurrentItem(0, false);
        ((TabLayout) d.findViewById(R.id.tab_layout)).getTabAt(2).select();
        App.waitFor(() -> page(d, 2) != null && ((BarChart) page(d, 2).findViewById(R.id.cv_bar_chart)).getData() != null);
        App.settle();
        BarChart chart = page(d, 2).findViewById(R.id.cv_bar_chart);
        StringBuilder bars = new StringBuilder();
        // Each bar's data is its hour label and its y value is the speed; for example, the third
        // bar is dashed + " 10" with a height of 95.
        for (BarEntry e : chart.getData().getDataSets().get(0).getEntries())
            bars.append(e.getData()).append('=').append((int) e.getY()).append(' ');
        assertEquals(String.format("%1$s 08=92 %1$s 09=70 %1$s 10=95 %1$s 11=40 %1$s 12=95 ", dashed), bars.toString());
        // Highlighting bar index 2, the 10 o'clock hour, opens the history for 10:00:00 to
        // 10:59:59.
        chart.highlightValue(2, 0);
        i = history(d);
        assertEquals(today + "100000 " + today + "105959", i.getStringExtra("from") + " " + i.getStringExtra("to"));

        Dialog dialog = dateDialog(d);
        dialog.findViewById(R.id.tv_yesterday).performClick();
        // Yesterday reloads both tabs: a highest speed of 88 and two alarms.
        App.waitFor(() -> "88".equals(tab(d, 0, R.id.tv_highestSpeed)) && itemCount(page(d, 1), R.id.rv_alarms) == 2);
        // The static from field holds the range start as yyyyMMddHHmmss.
        assertEquals(day(-1, "yyyyMMdd") + "000000", DashboardActivity.from);
        dialog = dateDialog(d);
        dialog.findViewById(R.id.btn_apply).performClick();
        // Applying with both fields empty only shows a toast.
        assertEquals("Please fill in all the data", ShadowToast.getTextOfLatestToast());
        // With the range today 08:00 to 08:40, the summary shows 92 and ends at 08:40:00, and one
        // alarm remains.
        pick(dialog.findViewById(R.id.ed_from), 8, 0);
        pick(dialog.findViewById(R.id.ed_to), 8, 40);
        dialog.findViewById(R.id.btn_apply).performClick();
        App.waitFor(() -> "92".equals(tab(d, 0, R.id.tv_highestSpeed)) && itemCount(page(d, 1), R.id.rv_alarms) == 1);
        assertEquals(dashed + " 08:40:00", tab(d, 0, R.id.tv_endTime));
        dialog = dateDialog(d); // from yesterday 16:00, as the date picker writes it, to today 09:00
        ((TextView) dialog.findViewById(R.id.ed_from)).setText(day(-1, "yyyy-MM-dd") + " 16:00:00");
        pick(dialog.findViewById(R.id.ed_to), 9, 0);
        dialog.findViewById(R.id.btn_apply).performClick();
        ((TabLayout) d.findViewById(R.id.tab_layout)).getTabAt(2).select();
        App.waitFor(() -> page(d, 2) != null && ((BarChart) page(d, 2).findViewById(R.id.cv_bar_chart)).getData() != null);
        ((BarChart) page(d, 2).findViewById(R.id.cv_bar_chart)).highlightValue(2, 0);
        i = history(d);
        // With the range starting yesterday, the third bar falls on today's 08 hour, so the
        // history runs from 080000 to 085959.
        assertEquals(today + "080000 " + today + "085959", i.getStringExtra("from") + " " + i.getStringExtra("to"));
        // Counts the activities resumed after the dialog is closed with its close icon; the count
        // must stay 0.
        int[] resumed = {0};
        d.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed[0]++; }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        dateDialog(d).findViewById(R.id.iv_close).performClick();
        assertEquals(0, resumed[0]);
        // Today brings back the first results: 95 and three alarms.
        dateDialog(d).findViewById(R.id.tv_today).performClick();
        App.waitFor(() -> "95".equals(tab(d, 0, R.id.tv_highestSpeed)) && itemCount(page(d, 1), R.id.rv_alarms) == 3);
    }

    // Dashboard of a user with one vehicle loads its tabs without a picker and says when a period is empty or an answer
    // unusable (a password changed elsewhere); with no vehicle it shows an error, not a crash.
    @Test
    public void dashboardOneOrNoVehicle() throws Exception {
        // Device "0" selects watcher's only vehicle.
        prefs.setPreference("selected_device", "0");
        HomeActivity.vehiclesManagement = vehicles("watcher");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // With one vehicle, the vehicle selector is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.cl_select_vehicle).getVisibility());
        App.waitFor(() -> "20".equals(tab(d, 0, R.id.tv_highestSpeed)));
        dateDialog(d).findViewById(R.id.tv_yesterday).performClick();
        // Yesterday has no data for watcher, so the alarms page shows its empty state and a "No
        // data" toast.
        App.waitFor(() -> page(d, 1) != null && page(d, 1).findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        App.settle();
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        // Changes the stored password value so that the server's answers can no longer be used.
        prefs.setPreference("password", App.MD5.replace('e', 'f'));
        ShadowToast.reset();
        DashboardActivity stale = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        App.settle(); // the summary answers before the pager leaves its page
        ((ViewPager) stale.findViewById(R.id.pager)).setCurrentItem(2, false);
        App.waitFor(() -> ShadowToast.shownToastCount() == 3); // summary, alarms and chart
        assertEquals("Connection error, please try again", ShadowToast.getTextOfLatestToast());

        // A user with no vehicles gives a total of 0 and a pager without an adapter.
        HomeActivity.vehiclesManagement = vehicles("nobody");
        DashboardActivity none = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("0", text(none, R.id.tv_total_cars));
        assertNull(((ViewPager) none.findViewById(R.id.pager)).getAdapter());
    }

    // Reports options checks, then report types 1-8 and an empty answer, each on its own ReportsActivity start.
    @Test
    public void reports() throws Exception {
        HomeActivity.vehiclesManagement = vehicles("demo");
        ReportsOptionsActivity o = Robolectric.buildActivity(ReportsOptionsActivity.class).setup().get();
        // Clicking with nothing chosen shows the fill-in toast.
        o.findViewById(R.id.btn_showReport).performClick();
        assertEquals("Please fill in all the data", ShadowToast.getTextOfLatestToast());
        ((Spinner) o.findViewById(R.id.sp_reportType)).setSelection(1);
        ((Spinner) o.findViewById(R.id.sp_tracker)).setSelection(1);
        ShadowToast.reset();
        o.findViewById(R.id.btn_showReport).performClick();
        // With a type and a tracker chosen but no dates, the same toast is shown.
        assertEquals("Please fill in all the data", ShadowToast.getTextOfLatestToast());
        // Each picker keeps its default date, today, so the range is today 00:00 to 23:59.
        pick(o.findViewById(R.id.ed_from), 0, 0);
        pick(o.findViewById(R.id.ed_to), 23, 59);
        o.findViewById(R.id.btn_showReport).performClick();
        Intent i = shadowOf(o).getNextStartedActivity();
        // The to extra ends in 235900 because the picker sets no seconds, and fromText is the
        // shown form of the start.
        assertEquals("1 Alarm report Demo Car 1 7001 " + today + "000000 " + today + "235900 " + dashed + " 00:00:00",
                i.getStringExtra("reportId") + " " + i.getStringExtra("reportName") + " " + i.getStringExtra("tracker") + " "
                        + i.getStringExtra("serial") + " " + i.getStringExtra("from") + " " + i.getStringExtra("to") + " "
                        + i.getStringExtra("fromText"));

        // report copies the intent and replaces reportId, so each report type gets a fresh
        // activity for the same range.
        ReportsActivity r = report(i, "1");
        count(r, R.id.rv_reports, 3);
        assertEquals("Speed alarm Geofence alarm", rowText(r, R.id.rv_reports, 0, R.id.tv_alarmTypeOrSpeed) + " "
                + rowText(r, R.id.rv_reports, 1, R.id.tv_alarmTypeOrSpeed));
        row(r, R.id.rv_reports, 0).findViewById(R.id.tv_address).performClick();
        // Tapping an address opens a maps link with the latitude and longitude to three decimals
        // and the URL-encoded address in parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:33.511,36.299 (Street%20near%2033.51100%2C%2036.29900)", opened(r));

        r = report(i, "2");
        BarChart chart = r.findViewById(R.id.cv_bar_chart);
        App.waitFor(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(3, chart.getData().getDataSets().get(0).getEntries().size());
        chart.highlightValue(1, 0);
        // Highlighting bar 1 shows that bar's time, the 09:00 hour, in a toast.
        assertEquals(dashed + " 09:00", ShadowToast.getTextOfLatestToast());

        r = report(i, "3");
        count(r, R.id.rv_reports, 2);
        assertEquals("92 km/h", rowText(r, R.id.rv_reports, 0, R.id.tv_alarmTypeOrSpeed));

        r = report(i, "4");
        count(r, R.id.rv_reports, 2);
        assertEquals("20 minutes, 0 seconds (from " + dashed + " 08:00:00 to " + dashed + " 08:20:00)",
                rowText(r, R.id.rv_reports, 0, R.id.tv_alarmTypeOrSpeed));

        r = report(i, "5");
        count(r, R.id.rv_reports, 1);
        row(r, R.id.rv_reports, 0).findViewById(R.id.tv_address).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:33.514,36.301 (Geofence%20exit%3A%20Office%20%232)", opened(r));

        ReportsActivity six = report(i, "6");
        App.waitFor(() -> six.findViewById(R.id.cv_distance_report).getVisibility() == View.VISIBLE);
        // The distance depends on the server's points, so only its form is checked: two decimals
        // followed by km.
        assertTrue(text(six, R.id.tv_distance).matches("Demo Car 1 travelled \\d+\\.\\d\\d km"));
        assertEquals(dashed + " 00:00:00 - " + dashed + " 23:59:00", text(six, R.id.tv_distanceTime));

        ReportsActivity seven = report(i, "7");
        App.waitFor(() -> seven.findViewById(R.id.cv_ignition_report).getVisibility() == View.VISIBLE);
        // The ignition time is split into 0 days, 3 hours and 15 minutes.
        assertEquals("0 3 15", text(seven, R.id.tv_days) + " " + text(seven, R.id.tv_hours) + " " + text(seven, R.id.tv_minutes));

        ReportsActivity eight = report(i, "8");
        App.waitFor(() -> eight.findViewById(R.id.sv_trip_report).getVisibility() == View.VISIBLE);
        assertEquals(dashed + " 08:00:00 " + dashed + " 12:00:00 95", text(eight, R.id.tv_startTime) + " "
                + text(eight, R.id.tv_endTime) + " " + text(eight, R.id.tv_highestSpeed));
        eight.findViewById(R.id.tv_endAddress).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:33.521,36.305 (Street%20near%2033.52100%2C%2036.30500)", opened(eight));

        // putExtra changes i itself, so the serial 7003 (which has no alarms) also applies to the
        // report built after this one.
        ReportsActivity empty = report(i.putExtra("serial", "7003"), "1");
        App.waitFor(() -> empty.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);

        prefs.setPreference("password", App.MD5.replace('e', 'f')); // a password changed elsewhere
        ShadowToast.reset();
        // Report 8 with the changed password must end in the connection-error toast.
        report(i, "8");
        App.settle();
        assertEquals("Connection error, please try again", ShadowToast.getTextOfLatestToast());
    }

    // Alerts of the selected user today, yesterday, a custom range and an empty range, with vehicle names and position links.
    @Test
    public void alerts() {
        AlertsActivity a = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        // Alerts are loaded for the selected_user set in setUp; there are three for today.
        App.waitFor(() -> itemCount(a, R.id.rv_alerts) == 3);
        // In each alert the title reads "Vehicle", the address field holds the vehicle name and
        // the last field holds the alarm type.
        assertEquals("Vehicle Demo Car 1 Speed alarm", rowText(a, R.id.rv_alerts, 0, R.id.tv_addressTitle) + " "
                + rowText(a, R.id.rv_alerts, 0, R.id.tv_address) + " " + rowText(a, R.id.rv_alerts, 0, R.id.tv_alarmTypeOrSpeed));
        row(a, R.id.rv_alerts, 0).findViewById(R.id.tv_goToPosition).performClick();
        // The go-to-position link has no label in parentheses, unlike the links in the reports.
        assertEquals("http://maps.google.com/maps?q=loc:33.511,36.299", opened(a));
        dateDialog(a).findViewById(R.id.tv_yesterday).performClick();
        App.waitFor(() -> itemCount(a, R.id.rv_alerts) == 2);
        Dialog dialog = dateDialog(a);
        // Today 10:00 to 23:00 keeps one alert, and 00:00 to 01:00 keeps none.
        pick(dialog.findViewById(R.id.ed_from), 10, 0);
        pick(dialog.findViewById(R.id.ed_to), 23, 0);
        dialog.findViewById(R.id.btn_apply).performClick();
        App.waitFor(() -> itemCount(a, R.id.rv_alerts) == 1);
        dialog = dateDialog(a);
        pick(dialog.findViewById(R.id.ed_from), 0, 0);
        pick(dialog.findViewById(R.id.ed_to), 1, 0);
        dialog.findViewById(R.id.btn_apply).performClick();
        App.waitFor(() -> a.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rv_alerts).getVisibility());
    }

    // The bottom navigation of dashboard, reports and alerts opens each other tab and closes the screen.
    @Test
    public void bottomNavigation() throws Exception {
        HomeActivity.vehiclesManagement = vehicles("demo");
        Class<?>[] screens = {DashboardActivity.class, ReportsOptionsActivity.class, AlertsActivity.class, SettingsActivity.class};
        int[] tabs = {R.id.dashboard, R.id.reports, R.id.alerts, R.id.settings};
        // Only the first three screens are built; settings appears only as the target of a tab.
        for (int s = 0; s < 3; s++) {
            Activity a = Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get();
            for (int t = 0; t < 4; t++)
                if (t != s) {
                    // The same activity is clicked for every other tab; each click must start that
                    // tab's screen and finish the current one.
                    a.findViewById(R.id.bn_navigation).findViewById(tabs[t]).performClick();
                    assertEquals(screens[t].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                    assertTrue(a.isFinishing());
                }
            // A fresh screen is built for real_time, which must finish without starting anything.
            Activity screen = Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get();
            screen.findViewById(R.id.bn_navigation).findViewById(R.id.real_time).performClick();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static VehiclesManagement vehicles(String user) throws Exception {
        // Fetches the locations answer as demo for the given user and parses the raw body; a
        // network or JSON failure throws out of the test.
        String body = RetrofitWebService.getService().getLocations("demo", App.MD5, user).execute().body().string();
        return new VehiclesManagement(new JSONObject(body).getJSONArray("Data"));
    }

    private static ReportsActivity report(Intent i, String id) {
        // The copy keeps the caller's intent unchanged apart from the new reportId on the copy.
        return Robolectric.buildActivity(ReportsActivity.class, new Intent(i).putExtra("reportId", id)).setup().get();
    }

    private static Dialog dateDialog(Activity a) {
        // btn_settings opens the range dialog, which is returned as the latest dialog.
        a.findViewById(R.id.btn_settings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(View field, int hour, int minute) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, minute);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(DashboardActivity d, int tab) {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) ((ViewPager) d.findViewById(R.id.pager)).getAdapter();
        // Returns null when the pager has no adapter or the page's view is not built yet, so
        // callers keep waiting instead of failing.
        return adapter == null ? null : adapter.getItem(tab).getView();
    }

    private static String tab(DashboardActivity d, int tab, int id) {
        View page = page(d, tab);
        return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int itemCount(Object root, int id) {
        // Accepts an activity or a view and returns -1 when the root, the list or its adapter is
        // missing, so that waitFor keeps polling.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : root == null ? null : ((View) root).findViewById(id);
        if (v == null)
            return -1;
        RecyclerView rv = (RecyclerView) v;
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static void count(Object root, int id, int n) {
        App.waitFor(() -> itemCount(root, id) == n);
    }

    private static View row(Object root, int id, int position) {
        RecyclerView rv = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // Scrolls to the position, then measures and lays out the list at its current size so that
        // the row gets bound, and waits until its holder exists.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        App.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Object root, int id, int position, int field) {
        return ((TextView) row(root, id, position).findViewById(field)).getText().toString();
    }

    private static Intent history(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails unless the next started activity is HistoryActivity.
        assertEquals(HistoryActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails unless the next start is ACTION_VIEW, then returns its URI as text.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getData().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Locale.US fixes the digits and format whatever the device locale; for example, day(-1,
        // "yyyyMMdd") gives yesterday.
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }
}
