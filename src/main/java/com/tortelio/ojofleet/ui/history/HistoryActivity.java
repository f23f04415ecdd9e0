/*
 * Replays a vehicle's recorded route for a time range. The history request returns points that are
 * drawn as red segments on the map, listed in a RecyclerView and turned into the list the replay
 * walks. A PlayAsyncTask moves the car marker from point to point on a background thread, sleeping
 * interval ms per step and blocking on a lock while paused. Meanwhile a once-a-second handler loop
 * draws green segments behind the marker and can keep the camera on it. The index played, the flag
 * isPlaying, list and interval are shared by the task, the click handlers and the countdown timer
 * that shows the time left.
 */
package com.tortelio.ojofleet.ui.history;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.LatLngModel;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityHistoryBinding;
import com.tortelio.ojofleet.utils.LatLngInterpolator;
import com.tortelio.ojofleet.utils.MarkerAnimation;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity implements
        OnMapReadyCallback, View.OnClickListener, HistoryAdapter.OnItemClickListener {

    private ActivityHistoryBinding binding;
    /**
     * The replay worker. An AsyncTask can run only once, so onClick makes a new one after the
     * previous one has finished.
     */
    private PlayAsyncTask task;
    /**
     * True while the replay is moving. The camera loop and onItemClicked read it; the UI thread
     * and the worker thread both write it.
     */
    boolean isPlaying;
    GoogleMap mMap;
    Marker marker;
    private BitmapDescriptor movingCar;
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * Milliseconds per step between two points, set by setSpeed. It is both the length of the
     * marker animation and the length of the worker's sleep.
     */
    private long interval;
    /**
     * Index in list of the point the current step starts from; it goes back to 0 when a replay
     * ends.
     */
    private int played;
    private String name, serial, from, to, minutes, seconds;
    private CountDownTimer timer;
    private HistoryAdapter adapter;
    /**
     * resultsAll holds every record from the response. resultsMoving holds only the records kept
     * in listMoving, in the same order, so an index into list also indexes the matching array.
     */
    private JSONArray resultsAll, resultsMoving;
    private boolean showAll;
    /**
     * Counts camera ticks while playing, so the camera follows on three ticks out of every four.
     */
    int cameraIterator;
    private final Handler cameraHandler = new Handler();
    /**
     * Where the next green segment starts: the marker position at the previous camera tick, or the
     * start point of a step.
     */
    LatLng prevPos;
    /**
     * Red route segments drawn once after loading, below the green ones at z-index 1.
     */
    private final ArrayList<Polyline> polyLines = new ArrayList<>();
    /**
     * Green segments drawn behind the marker during a replay. An empty list tells the worker and
     * the camera loop that no progress has been drawn yet in this play.
     */
    final ArrayList<Polyline> elapsedDistance = new ArrayList<>();
    /**
     * listAll gets every point; listMoving gets the first point plus each point that differs from
     * the one before it in the response.
     */
    private final ArrayList<LatLng> listAll = new ArrayList<>();
    private final ArrayList<LatLng> listMoving = new ArrayList<>();
    /**
     * The points being replayed: listAll or listMoving, chosen by the all extra.
     */
    ArrayList<LatLng> list;
    /**
     * Follow mode, toggled by the follow icon; while it is set, the camera recenters on the
     * marker.
     */
    boolean swTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        binding.btnPlay.setOnClickListener(this);
        binding.btnShowAddress.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnHideRv.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivFollow.setOnClickListener(this);

        binding.sbSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // A speed change applies when the user lets go of the thumb, not while dragging.
                setSpeed(seekBar.getProgress());
            }
        });

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        movingCar = BitmapDescriptorFactory.fromResource(R.drawable.ic_moving_car);

        name = getIntent().getStringExtra("name");
        serial = getIntent().getStringExtra("serial");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        showAll = getIntent().getBooleanExtra("all", false);
        // Setting the progress here calls no listener, so interval and the label are first
        // computed when the history arrives.
        binding.sbSpeed.setProgress(getIntent().getIntExtra("speed", 100));

        callHistoryApi();
    }

    /**
     * Converts a seek bar percentage to interval and refreshes the countdown. At 100 a step lasts
     * 20000 - 100 * 180 = 2000 ms, at 50 it lasts 11000 ms and at 0 it lasts 20000 ms. The worker
     * reads interval for each sleep, so a change takes effect from the next step.
     */
    private void setSpeed(int speed_percentage) {

        interval = 20 * 1000 - (speed_percentage * 180);
        Log.d("interval", String.valueOf(interval));

        try {
            // While the replay runs unpaused, the running countdown is replaced by one for the
            // remaining steps at the new speed; otherwise only the label is rewritten.
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING && task.isWorking()) {
                timer.cancel();
                startTimer((list.size() - played - 1) * interval);
            } else {
                // The time left in milliseconds for the steps still to play: with 11 points,
                // played = 3 and interval 2000, it is 7 * 2000 = 14000 ms, shown as "00:14".
                long remaining = ((list.size() - played - 1) * interval);
                minutes = String.valueOf(remaining / (60 * 1000));
                if (minutes.length() == 1)
                    minutes = "0" + minutes;
                seconds = String.valueOf((remaining / 1000) % 60);
                if (seconds.length() == 1)
                    seconds = "0" + seconds;
                binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, seconds));
            }
        } catch (Exception e) {
            // Before the history loads, list is null; the resulting exception is caught and
            // printed, and the label stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // Only the string "true" switches to hybrid; the toggle in onClick changes the map without
        // writing this preference.
        if (preferences.getPreference("isSatellite").equals("true")) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
        }
    }

    private void callHistoryApi() {
        progressDialog.show();
        // Credentials come from preferences; serial and the from/to range come from the launching
        // intent.
        Call<ResponseBody> api = RetrofitWebService.getService().getHistory(
                preferences.getPreference("username"), preferences.getPreference("password"), serial, from, to);
        api.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    progressDialog.dismiss();
                    // Retrofit gives a null body for an unsuccessful HTTP status, which is
                    // reported here as a connection error.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Each entry of data is an object whose lat and lng are strings; its speed
                        // field is read later, during playback.
                        resultsAll = jsonObject.getJSONArray("data");

                        if (resultsAll.length() != 0) {
                            resultsMoving = new JSONArray();
                            // The first point goes into both lists, so listMoving has at least one
                            // entry whenever the array has entries.
                            LatLng start = new LatLng(Double.parseDouble(resultsAll.getJSONObject(0).getString("lat")),
                                    Double.parseDouble(resultsAll.getJSONObject(0).getString("lng")));
                            prevPos = start;
                            marker = mMap.addMarker(new MarkerOptions()
                                    .position(start)
                                    .title(name)
                                    .icon(movingCar)
                                    .flat(true));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                            binding.btnPlay.setVisibility(View.VISIBLE);
                            binding.btnHideRv.setVisibility(View.VISIBLE);
                            binding.btnShowAddress.setVisibility(View.VISIBLE);
                            binding.tvTimer.setVisibility(View.VISIBLE);
                            binding.llSpeed.setVisibility(View.VISIBLE);
                            binding.speedView.setVisibility(View.VISIBLE);
                            listAll.add(start);
                            listMoving.add(start);
                            resultsMoving.put(resultsAll.get(0));

                            // Example: points A, A, B, B, C give listAll of five points,
                            // listMoving A, B, C, resultsMoving with the records at 0, 2 and 4,
                            // and two red segments, A to B and B to C. Each point is compared only
                            // with its predecessor in the response.
                            for (int i = 1; i < resultsAll.length(); i++) {
                                LatLng previous = new LatLng(Double.parseDouble(resultsAll.getJSONObject(i - 1).getString("lat")),
                                        Double.parseDouble(resultsAll.getJSONObject(i - 1).getString("lng")));
                                LatLng end = new LatLng(Double.parseDouble(resultsAll.getJSONObject(i).getString("lat")),
                                        Double.parseDouble(resultsAll.getJSONObject(i).getString("lng")));

                                listAll.add(end);

                                // LatLng equality compares coordinates, so repeated fixes at one
                                // spot add no segment and no list entry.
                                if (!previous.equals(end)) {
                                    polyLines.add(mMap.addPolyline(new PolylineOptions()
                                            .add(previous, end)
                                            .width(5)
                                            .zIndex(1)
                                            .color(getResources().getColor(R.color.red))));
                                    listMoving.add(end);
                                    resultsMoving.put(resultsAll.get(i));
                                }
                            }
                            binding.llHistory.setVisibility(View.VISIBLE);
                            binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_down);

                            // The adapter gets the array that matches list, so adapter positions,
                            // played and list indices all refer to the same point.
                            if (showAll)
                                adapter = new HistoryAdapter(HistoryActivity.this, resultsAll);
                            else
                                adapter = new HistoryAdapter(HistoryActivity.this, resultsMoving);

                            binding.rvHistory.setAdapter(adapter);

                            list = showAll ? listAll : listMoving;

                            // Shows the full replay length before play starts: with 11 points at
                            // speed 100 this is 10 * 2000 ms, shown as 00:20.
                            setSpeed(binding.sbSpeed.getProgress());

                            // Faces the car toward the second point; a single-point history keeps
                            // the default rotation.
                            if (list.size() > 1)
                                marker.setRotation(getBearing(marker.getPosition(), list.get(1)));

                            // The camera loop starts only once data exists, and it keeps running
                            // until back or destroy removes it.
                            cameraHandler();
                        } else {
                            // With an empty data array no marker is made and the camera loop
                            // doesn't start.
                            binding.btnPlay.setVisibility(View.GONE);
                            binding.btnHideRv.setVisibility(View.GONE);
                            binding.llHistory.setVisibility(View.GONE);
                            Toast.makeText(HistoryActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HistoryActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HistoryActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // The retry action repeats the whole request, which shows the progress dialog
                // again.
                snackbar.setAction(getString(R.string.retry), view -> callHistoryApi());
                snackbar.show();
            }
        });
    }

    /**
     * Returns the rhumb-line heading from start to end in degrees, with 0 as north and values
     * growing clockwise, from 0 up to but not including 360. From (0, 0) to (0, 1) deltaPhi is 0
     * and deltaLng is positive, so atan2 gives 90, due east; from (0, 0) to (1, 0) it gives 0.
     */
    public float getBearing(LatLng startPosition, LatLng endPosition) {
        double startLat = Math.toRadians(startPosition.latitude);
        double startLng = Math.toRadians(startPosition.longitude);
        double endLat = Math.toRadians(endPosition.latitude);
        double deltaLng = Math.toRadians(endPosition.longitude) - startLng;
        // Rhumb-line bearing: difference of the Mercator-projected latitudes
        double deltaPhi = Math.log(Math.tan(endLat / 2.0 + Math.PI / 4.0)
                / Math.tan(startLat / 2.0 + Math.PI / 4.0));

        // Take the shorter way across the antimeridian
        if (Math.abs(deltaLng) > Math.PI) {
            // Example: going from longitude 179 to -179, deltaLng is -358 degrees; adding 360
            // gives 2, so the car points east across the line instead of west around the globe.
            if (deltaLng > 0.0)
                deltaLng = -(2.0 * Math.PI - deltaLng);
            else
                deltaLng += 2.0 * Math.PI;
        }
        // atan2 gives -180 to 180; adding 360 and taking the remainder maps -90 to 270.
        return (float) ((Math.toDegrees(Math.atan2(deltaLng, deltaPhi)) + 360.0) % 360.0);
    }

    /**
     * Runs once a second and re-posts itself after every tick. It stops only when onBackPressed
     * or onDestroy removes the handler's callbacks.
     */
    public void cameraHandler() {

        // Each tick starts a thread that only hands work back to the UI thread and re-arms the
        // handler. The handler was created with the activity on the main thread, so the delayed
        // runnable runs there.
        cameraHandler.postDelayed(() -> new Thread() {
            @Override
            public void run() {
                try {
                    runOnUiThread(() -> {

                        // While paused or stopped, prevPos follows the marker, so after a pause or
                        // a picked row the green trail resumes from where the marker stands.
                        if (isPlaying) {
                            // The camera move is skipped when the counter is a multiple of 4, and
                            // the current zoom is kept. This code already runs on the UI thread,
                            // so the inner runOnUiThread runs at once.
                            if (swTracking && cameraIterator % 4 != 0)
                                runOnUiThread(() -> mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom)));

                            cameraIterator++;

                            // A segment is drawn unless nothing has been drawn yet and prevPos is
                            // the last point. A marker position between points isn't in list, so
                            // indexOf gives -1 and the segment is drawn.
                            if (elapsedDistance.size() != 0 || list.indexOf(prevPos) != list.size() - 1) {
                                elapsedDistance.add(mMap.addPolyline(new PolylineOptions()
                                        .add(prevPos, marker.getPosition())
                                        .width(5)
                                        .zIndex(2)
                                        .color(getResources().getColor(R.color.green))));
                                // The next start is the end of the segment just added, which is
                                // the marker position at this tick, so consecutive segments join
                                // up.
                                prevPos = elapsedDistance.get(elapsedDistance.size() - 1).getPoints()
                                        .get(elapsedDistance.get(elapsedDistance.size() - 1).getPoints().size() - 1);
                            }
                        } else
                            prevPos = marker.getPosition();
                    });
                    cameraHandler();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(), 1000);
    }

    /**
     * Starts a countdown that rewrites the mm:ss label every second; for 75000 ms the first tick
     * shows 01:15. The field is overwritten, so the old timer must be cancelled through it
     * beforehand, as the pause branch and setSpeed do.
     */
    public void startTimer(long millis) {

        timer = new CountDownTimer(millis, 1000) {

            public void onTick(long millisUntilFinished) {
                minutes = String.valueOf(millisUntilFinished / (60 * 1000));
                if (minutes.length() == 1)
                    minutes = "0" + minutes;
                seconds = String.valueOf((millisUntilFinished / 1000) % 60);
                if (seconds.length() == 1)
                    seconds = "0" + seconds;
                binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, seconds));
            }

            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onItemClicked(JSONObject locationModel, int position) {
        if (!isPlaying) {
            played = position;
            // A paused task resumes from the picked point instead of stepping past it.
            if (task != null)
                task.picked = true;
            marker.setPosition(list.get(position));
            // The last point has no next point to face. A paused task is woken there and ends as on
            // reaching it; for a finished one its finish step runs again. Either shows the play icon
            // and sets played back to 0.
            if (position < list.size() - 1)
                marker.setRotation(getBearing(marker.getPosition(), list.get(played + 1)));
            else if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
                task.wakeUp();
            else if (task != null)
                task.onPostExecute(null);
            if (swTracking)
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom));
            // Time left from the picked point: picking row 4 of 11 at 2000 ms gives 6 * 2000 =
            // 12000 ms, shown as 00:12.
            long remaining = ((list.size() - played - 1) * interval);
            String minutes = String.valueOf(remaining / (60 * 1000));
            if (minutes.length() == 1)
                minutes = "0" + minutes;
            String s = String.valueOf((remaining / 1000) % 60);
            if (s.length() == 1)
                s = "0" + s;
            binding.tvTimer.setText(String.format(getString(R.string.timer), minutes, s));
            // Marks the picked row as selected in the adapter and rebinds all rows.
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks list from played to the last point on a background thread, one step per interval, and
     * sends every marker and list change to the UI thread. Pausing is cooperative: pauseTask sets
     * a flag that the loop checks after each sleep, and wakeUp notifies the lock the loop waits
     * on.
     */
    class PlayAsyncTask extends AsyncTask<Integer, Void, Void> {

        /**
         * Written by the UI thread; the worker reads it after each step's sleep.
         */
        boolean pause = false;
        /**
         * Set by onItemClicked while paused, so the step after waking doesn't move played past the
         * picked point.
         */
        boolean picked;
        /**
         * The monitor shared by the wait in doInBackground and the notify in wakeUp.
         */
        private final String WATCH_DOG = "pause";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute already runs on the UI thread, so this block runs at once.
            runOnUiThread(() -> {
                isPlaying = true;
                // Emptying this list leaves the old green lines on the map, but it makes the
                // worker restart prevPos at the point play starts from.
                elapsedDistance.clear();
                marker.setPosition(list.get(played));
                // Only a point after played gives a heading; at the last point nothing is played.
                if (played < list.size() - 1)
                    marker.setRotation(getBearing(marker.getPosition(), list.get(played + 1)));
                binding.btnPlay.setImageResource(R.drawable.ic_pause);
                startTimer((list.size() - played - 1) * interval);
            });
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // The loop ends after the step that reaches the last point, or once the activity is
            // destroyed; with 11 points and played at 0 it runs 10 steps.
            while (played < list.size() - 1 && !isDestroyed()) {

                // Until the camera loop has drawn a segment, the trail is anchored at this step's
                // start point.
                if (elapsedDistance.size() == 0)
                    prevPos = list.get(played);

                runOnUiThread(() -> {
                    try {
                        // The speed shown is that of the record the marker is leaving, taken from
                        // the array that matches list; at the first point the gauge is left
                        // unchanged.
                        if (played != 0) {
                            if (showAll)
                                binding.speedView.setSpeed(Float.parseFloat(resultsAll.getJSONObject(played).getString("speed")));
                            else
                                binding.speedView.setSpeed(Float.parseFloat(resultsMoving.getJSONObject(played).getString("speed")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    marker.setRotation(getBearing(marker.getPosition(), list.get(played + 1)));
                    // The marker animation lasts interval ms, the same as the sleep below, so each
                    // step ends as the next one begins.
                    MarkerAnimation.animateMarkerToGB(marker, list.get(played + 1), new LatLngInterpolator.Spherical(), interval);
                    adapter.selected = played + 1;
                    adapter.notifyDataSetChanged();
                    binding.rvHistory.scrollToPosition(played + 1);
                });
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A pause is noticed only after the sleep, so the step in progress completes, and
                // isPlaying turns false here rather than when the button was pressed.
                if (pause) {
                    synchronized (WATCH_DOG) {
                        try {
                            isPlaying = false;
                            // Blocks until wakeUp; pause is cleared again afterwards under the
                            // same lock.
                            WATCH_DOG.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        pause = false;
                    }
                }
                // After a pick, the loop repeats with played at the picked index instead of
                // advancing.
                if (!picked)
                    played++;
                picked = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("asd", "Playing Finished");
            runOnUiThread(() -> {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.btnPlay.setImageResource(R.drawable.ic_play);
                binding.speedView.setSpeed(0);
            });
            played = 0;
            isPlaying = false;
        }

        /**
         * isWorking turns false at once, so a second press goes to the wake branch even before the
         * worker has stopped.
         */
        void pauseTask() {
            pause = true;
        }

        /**
         * pause is cleared inside the lock so that a call arriving before the worker checks the
         * flag still works: the notify has no waiter, but the worker sees pause false and skips
         * the wait.
         */
        void wakeUp() {
            synchronized (WATCH_DOG) {
                WATCH_DOG.notify();
                pause = false;
                isPlaying = true;
            }
        }

        boolean isWorking() {
            return !pause;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            // There are four states: no task yet, a finished task to replace, a running task to
            // pause, or a paused task to wake.
            case R.id.btn_play:
                if (task == null) {
                    Log.d("asd", "task is null");
                    // The screen stays on only while playing; pause, finish and back clear the
                    // flag again.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    binding.btnPlay.setImageResource(R.drawable.ic_pause);
                    task = new PlayAsyncTask();
                    task.execute();
                    task.wakeUp();
                } else if (task.getStatus() == AsyncTask.Status.FINISHED) {
                    Log.d("asd", "task has finished");
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    binding.btnPlay.setImageResource(R.drawable.ic_pause);
                    task = new PlayAsyncTask();
                    task.execute();
                } else if (task.getStatus() == AsyncTask.Status.RUNNING && task.isWorking()) {
                    Log.d("asd", "pause");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    binding.btnPlay.setImageResource(R.drawable.ic_play);
                    task.pauseTask();
                    timer.cancel();
                } else {
                    Log.d("asd", "wakeup");
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // The time left is counted from played, which a pick made while paused may
                    // have changed.
                    startTimer((list.size() - played - 1) * interval);
                    binding.btnPlay.setImageResource(R.drawable.ic_pause);
                    task.wakeUp();
                }
                break;

            case R.id.btn_hideRv:
                if (binding.llHistory.getVisibility() == View.VISIBLE) {
                    binding.llHistory.setVisibility(View.GONE);
                    binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_up);
                } else {
                    binding.llHistory.setVisibility(View.VISIBLE);
                    binding.btnHideRv.setImageResource(R.drawable.ic_arrow_drop_down);
                }
                break;

            case R.id.btn_showAddress:
                // Looks up the address of where the marker stands now, even in the middle of a
                // step.
                callGetAddressAPI(new LatLngModel(marker.getPosition()));
                break;

            case R.id.iv_mapType:
                // Any type other than normal, including the hybrid set from preferences, switches
                // back to normal.
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type);
                }
                break;

            case R.id.iv_follow:
                if (!swTracking) {
                    swTracking = true;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_enabled);
                } else {
                    swTracking = false;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow);
                }
                break;
        }
    }

    private void callGetAddressAPI(LatLngModel data) {
        // The address lookup uses a service with its own base URL, separate from the history
        // request.
        Call<ResponseBody> api = RetrofitWebService.getService("https://api.geo-service.example/").getAddress(data);
        api.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // A null body shows an empty address; a parse or read error shows the
                    // exception message instead.
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        showAddress(jsonObject.getString("address"));
                    } else
                        showAddress("");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    showAddress(e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Unlike the history failure, this snackbar has no retry action.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                showAddress("");
                snackbar.show();
            }
        });
    }

    /**
     * Swaps the address button for the text and swaps them back after 10 seconds; the button stays
     * hidden until then, so no second lookup can start from it.
     */
    private void showAddress(String address) {
        binding.tvAddress.setText(address);
        binding.tvAddress.setVisibility(View.VISIBLE);
        binding.btnShowAddress.setVisibility(View.GONE);

        new Handler().postDelayed(() -> {
            binding.btnShowAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setVisibility(View.GONE);
        }, 10000);
    }

    @Override
    public void onBackPressed() {

        if (timer != null)
            timer.cancel();

        // Clears every marker and line and stops the camera loop; the play task isn't touched
        // here, and onDestroy wakes it if it is paused.
        mMap.clear();
        cameraHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraHandler.removeCallbacksAndMessages(null);
        // A paused play task would wait forever; woken, it sees the screen destroyed and ends.
        if (task != null)
            task.wakeUp();
    }
}
