/*
 * Robolectric tests for the history options screen and the history playback screen, run against a
 * fresh server for each test while signed in as "demo". The tests expect vehicle 7001 to have
 * three points A, B and C today between 08:00 and 08:40, and 7002 to have one point unless "all"
 * is set. Helpers fetch the GoogleMap once markers exist, read rows and the highlighted row from
 * the RecyclerView, and synthesise slider touches. App.pass advances the looper clock so that
 * timed playback steps run without real waiting.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.tortelio.ojofleet.ui.history.HistoryActivity;
import com.tortelio.ojofleet.ui.history_options.HistoryOptionsActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import in.unicodelabs.kdgaugeview.KdGaugeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History options and playback. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The three points expected for 7001 in the 08:00–08:40 range, in row order 0, 1, 2.
     */
    private static final LatLng A = new LatLng(33.505, 36.295), B = new LatLng(33.508, 36.297), C = new LatLng(33.511, 36.299);
    /**
     * Today as yyyyMMdd; the from/to extras append HHmmss, so today + "080000" means 08:00:00.
     */
    private final String today = day(0);

    @Before
    public void setUp() {
        App.startServer();
        App.signIn("demo", "2");
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    // Options: missing choices and an incomplete custom range say "fill data"; today, yesterday and a picked range open history.
    @Test
    public void optionsOpenHistory() {
        // Name and serial given to the options screen are expected unchanged in the history
        // intent.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), HistoryOptionsActivity.class)
                .putExtra("name", "Demo Car 1").putExtra("serial", "7001");
        HistoryOptionsActivity o = Robolectric.buildActivity(HistoryOptionsActivity.class, extras).setup().get();
        Spinner status = o.findViewById(R.id.sp_vehicle_status), date = o.findViewById(R.id.sp_date);
        // Nothing is chosen yet, so show must refuse with the fill-in toast.
        show(o, false);
        status.setSelection(2);
        show(o, false);
        // With status position 2 (all = true) and date position 2, the range is yesterday from
        // 000000 to 235959.
        date.setSelection(2);
        Intent i = show(o, true);
        assertEquals(day(-1) + "000000", i.getStringExtra("from"));
        assertEquals(day(-1) + "235959", i.getStringExtra("to"));
        assertTrue(i.getBooleanExtra("all", false));
        // Date position 1 ends today at 235959.
        date.setSelection(1);
        assertEquals(today + "235959", show(o, true).getStringExtra("to"));

        // Status position 1 gives all = false; date position 3 shows the custom range fields once
        // the view updates.
        status.setSelection(1);
        date.setSelection(3);
        App.waitFor(() -> o.findViewById(R.id.cl_custom_date).getVisibility() == View.VISIBLE);
        // The end field opens no picker until a start has been picked.
        o.findViewById(R.id.ed_to).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Picks a start of today at 08:00; a start alone still fails the show check.
        pick(o, R.id.ed_from, 8, 0);
        show(o, false);
        pick(o, R.id.ed_to, 8, 40);
        ((DiscreteSeekBar) o.findViewById(R.id.sb_speed)).setProgress(50);
        // The speed extra comes from the seek bar set to 50 just above.
        i = show(o, true);
        assertEquals("Demo Car 1", i.getStringExtra("name"));
        assertEquals("7001", i.getStringExtra("serial"));
        assertEquals(today + "080000", i.getStringExtra("from"));
        assertEquals(today + "084000", i.getStringExtra("to"));
        assertFalse(i.getBooleanExtra("all", true));
        assertEquals(50, i.getIntExtra("speed", 0));

        // Opening history with that intent shows one marker at A, two polylines, three rows, and a
        // 00:22 timer.
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, i).setup().get();
        GoogleMap map = map(h);
        assertEquals(1, map.getMarkers().size());
        assertEquals(A, map.getMarkers().get(0).getPosition());
        assertEquals(2, map.getPolylines().size());
        assertEquals(3, rows(h).getAdapter().getItemCount());
        assertEquals("00:22", text(h, R.id.tv_timer));
    }

    // Playback: slider, follow, pick, play, slider after the end, pause, pick while paused, resume, pick the last
    // row while paused (the next play starts from the first point); map type, address, hide list.
    @Test
    public void playback() {
        HistoryActivity h = history("7001", today + "080000", today + "084000", false);
        GoogleMap map = map(h);
        assertEquals("00:22", text(h, R.id.tv_timer));
        View slider = h.findViewById(R.id.sb_speed);
        // Dragging the slider from its left edge to its right edge shortens the total playback
        // time from 00:22 to 00:04.
        touch(slider, MotionEvent.ACTION_DOWN, 0);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        assertEquals("00:04", text(h, R.id.tv_timer));

        // With follow on, picking row 1 moves both marker and camera to B, highlights it, and
        // leaves 00:02 on the timer.
        h.findViewById(R.id.iv_follow).performClick();
        row(h, 1).performClick();
        assertEquals(B, map.getMarkers().get(0).getPosition());
        assertEquals(B, map.getCameraPosition().target);
        assertEquals(1, selected(h));
        assertEquals("00:02", text(h, R.id.tv_timer));
        // With follow off, picking row 0 leaves the camera on B.
        h.findViewById(R.id.iv_follow).performClick();
        row(h, 0).performClick();
        assertEquals(B, map.getCameraPosition().target);

        KdGaugeView gauge = h.findViewById(R.id.speed_view);
        row(h, 1).performClick();
        // Playing from row 1 reaches row 2 with the gauge at 50.
        h.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> selected(h) == 2 && gauge.getSpeed() == 50);
        // Advancing the clock lets the marker animation finish; near allows for floating error
        // from the spherical interpolation.
        App.pass(2000);
        near(C, map.getMarkers().get(0).getPosition());
        // At the end the gauge falls to 0 and the button shows the play icon again.
        App.waitFor(() -> gauge.getSpeed() == 0 && icon(h) == R.drawable.ic_play);
        // A tap on the slider's right edge after the end leaves the timer at 00:04.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        App.pass(2000);
        assertEquals("00:04", text(h, R.id.tv_timer));

        // Play, then pause once row 1 is reached; the icon goes back to play at once.
        h.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> selected(h) == 1);
        h.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.ic_play, icon(h));
        App.pass(2000);
        // The click is repeated inside waitFor until the paused list takes it.
        App.waitFor(() -> {
            row(h, 0).performClick();
            return selected(h) == 0;
        });
        // Picking row 0 while paused puts the marker back at A, and play resumes from there
        // through B.
        assertEquals(A, map.getMarkers().get(0).getPosition());
        h.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.ic_pause, icon(h));
        App.waitFor(() -> selected(h) == 1);
        App.pass(2000);
        near(B, map.getMarkers().get(0).getPosition());
        App.waitFor(() -> selected(h) == 2 && gauge.getSpeed() == 50);
        App.waitFor(() -> gauge.getSpeed() == 0 && icon(h) == R.drawable.ic_play);

        h.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> selected(h) == 2 && gauge.getSpeed() == 50);
        h.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> {
            row(h, 1).performClick();
            return selected(h) == 1;
        });
        row(h, 2).performClick();
        // With the last row picked the timer reads 00:00.
        assertEquals("00:00", text(h, R.id.tv_timer));
        App.waitFor(() -> gauge.getSpeed() == 0);
        h.findViewById(R.id.btn_play).performClick();
        // The marker restarts at A right after play is pressed.
        assertEquals(A, map.getMarkers().get(0).getPosition());
        App.waitFor(() -> selected(h) == 2 && gauge.getSpeed() == 50);
        App.waitFor(() -> gauge.getSpeed() == 0 && icon(h) == R.drawable.ic_play);

        // The map type button toggles between hybrid and normal.
        h.findViewById(R.id.iv_mapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        h.findViewById(R.id.iv_mapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        h.findViewById(R.id.btn_showAddress).performClick();
        App.waitFor(() -> h.findViewById(R.id.tv_address).getVisibility() == View.VISIBLE);
        // The address shown starts with a street near the latitude of the points.
        assertTrue(text(h, R.id.tv_address).startsWith("Street near 33.5"));
        // After ten seconds of app clock, the show-address button is visible again.
        App.pass(10000);
        assertEquals(View.VISIBLE, h.findViewById(R.id.btn_showAddress).getVisibility());
        // Hide list toggles the history panel between gone and visible.
        h.findViewById(R.id.btn_hideRv).performClick();
        assertEquals(View.GONE, h.findViewById(R.id.ll_history).getVisibility());
        h.findViewById(R.id.btn_hideRv).performClick();
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_history).getVisibility());
    }

    // An empty range says "no data"; a one-point history and a play from the last point end without a crash; "all" lists every point.
    @Test
    public void edges() {
        // A one-minute range just after midnight has no points, so the screen toasts No data and
        // hides play.
        HistoryActivity h = history("7001", today + "000000", today + "000100", false);
        App.waitFor(() -> "No data".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, h.findViewById(R.id.btn_play).getVisibility());

        // Vehicle 7002 lists one point over the whole day, and three when all is set; playing a
        // single point ends with the play icon.
        HistoryActivity one = history("7002", today + "000000", today + "235959", false);
        map(one);
        assertEquals(1, rows(one).getAdapter().getItemCount());
        one.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> icon(one) == R.drawable.ic_play);
        assertEquals(3, rows(history("7002", today + "000000", today + "235959", true)).getAdapter().getItemCount());

        // Picking the last row and pressing play leaves the marker on C and stops.
        HistoryActivity last = history("7001", today + "080000", today + "084000", false);
        GoogleMap map = map(last);
        row(last, 2).performClick();
        assertEquals(C, map.getMarkers().get(0).getPosition());
        last.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> icon(last) == R.drawable.ic_play);
        assertEquals(C, map.getMarkers().get(0).getPosition());
    }

    // Leaving a paused playback (the system destroys the screen) ends its task and camera loop, so later
    // background tasks run and nothing of the screen stays scheduled.
    @Test
    public void leavingPausedPlayback() {
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class,
                intent("7001", today + "080000", today + "084000", false)).setup();
        HistoryActivity h = screen.get();
        map(h);
        View slider = h.findViewById(R.id.sb_speed);
        // A right-edge touch sets the same slider value as in playback.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        // Play, then pause right away.
        h.findViewById(R.id.btn_play).performClick();
        h.findViewById(R.id.btn_play).performClick();
        App.waitFor(() -> {
            row(h, 0).performClick();
            return selected(h) == 0;
        });
        // Runs the system's teardown of the screen while it is paused.
        screen.pause().stop().destroy();
        AtomicBoolean ran = new AtomicBoolean();
        // AsyncTask.execute uses the shared serial executor, so this runs only after any history
        // task still on it has ended.
        AsyncTask.execute(() -> ran.set(true));
        App.waitFor(ran::get);
        // Advances past any delayed camera step, then waits for requests and the looper to settle.
        App.pass(3000);
        App.settle();
        // Duration.ZERO from getNextScheduledTaskTime means the main looper has nothing left
        // queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private HistoryActivity history(String serial, String from, String to, boolean all) {
        return Robolectric.buildActivity(HistoryActivity.class, intent(serial, from, to, all)).setup().get();
    }

    /**
     * Every history intent built here uses the name "Demo" and speed 50.
     */
    private static Intent intent(String serial, String from, String to, boolean all) {
        return new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("name", "Demo")
                .putExtra("serial", serial).putExtra("from", from).putExtra("to", to).putExtra("all", all).putExtra("speed", 50);
    }

    /**
     * getMapAsync returns the map through a callback, so it is held in a one-element array. The
     * wait lasts until the map has at least one marker, meaning the history has been drawn.
     */
    private static GoogleMap map(AppCompatActivity a) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        App.waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    /**
     * Resets toasts and drains pending work, then taps show. It expects either a started
     * HistoryActivity and no toast, or the fill-in toast and no activity, and returns the started
     * intent, or null when show refuses.
     */
    private static Intent show(Activity o, boolean opens) {
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        o.findViewById(R.id.btn_show_history).performClick();
        Intent i = shadowOf(o).getNextStartedActivity();
        assertEquals(opens ? null : "Please fill in all the data", ShadowToast.getTextOfLatestToast());
        assertEquals(opens ? HistoryActivity.class.getName() : null, i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /**
     * Confirms the date picker with its preset date, then sets the hour and minute in the time
     * picker that follows and confirms that too.
     */
    private static void pick(Activity o, int field, int hour, int minute) {
        o.findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, minute);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(Activity a) {
        // Waits until the history list has an adapter.
        App.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_history)).getAdapter() != null);
        return a.findViewById(R.id.rv_history);
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = rows(a);
        // Rows bind only after layout, so this waits for a view holder at the position.
        App.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Forces a measure and layout so that row backgrounds are current. It returns the position of
     * the row whose background was created from color_primary_ripple, or NO_POSITION if no row has
     * it.
     */
    private static int selected(Activity a) {
        RecyclerView rv = rows(a);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        for (int i = 0; i < rv.getChildCount(); i++)
            if (shadowOf(rv.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.color_primary_ripple)
                return rv.getChildAdapterPosition(rv.getChildAt(i));
        return RecyclerView.NO_POSITION;
    }

    private static int icon(Activity a) {
        // Tells play from pause by the resource the button's drawable was created from.
        return shadowOf(((ImageView) a.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends a touch at x on the view's vertical middle; a down followed by an up at chosen x
     * values gives a drag or a tap.
     */
    private static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0));
    }

    /**
     * Compares within 1e-6 degrees, because animated positions come out of floating-point
     * interpolation.
     */
    private static void near(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    /**
     * Date offset from today as yyyyMMdd with ASCII digits; an offset of -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }
}
