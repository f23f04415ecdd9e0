/*
 * Shows a user's fleet live on a map and refreshes it by polling. After sign-in data from
 * preferences, getUsersAPI loads the account's users. The chosen user goes to getLocationsAPI,
 * which draws or moves one marker per vehicle, fills the drawer list, and schedules the next poll
 * through trackPosition every 30 s while the screen is in front. A separate one-second loop in
 * cameraHandler keeps the camera on the selected marker when follow mode is on. Vehicle option
 * callbacks start navigation routes, engine and speed-limit commands, info dialogs and other
 * screens.
 */
package com.tortelio.ojofleet.ui.home;

import android.animation.Animator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Attribute;
import com.tortelio.ojofleet.data.entities.LatLngModel;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.entities.VehiclesManagement;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityHomeBinding;
import com.tortelio.ojofleet.databinding.DialogNavigationBinding;
import com.tortelio.ojofleet.databinding.DialogSpeedLimitBinding;
import com.tortelio.ojofleet.databinding.DialogVehicleInfoBinding;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.history_options.HistoryOptionsActivity;
import com.tortelio.ojofleet.ui.login.LoginActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.settings.LogoutEvent;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.ui.share_location.AddLocationSessionActivity;
import com.tortelio.ojofleet.utils.BitmapDescriptorUtils;
import com.tortelio.ojofleet.utils.IntentUtils;
import com.tortelio.ojofleet.utils.LatLngInterpolator;
import com.tortelio.ojofleet.utils.MarkerAnimation;
import com.tortelio.ojofleet.utils.SpinnerAdapter;
import com.tortelio.ojofleet.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the listener for the drawer list, the vehicle options sheet, the bottom bar,
 * the map and its own buttons, so the callback methods below all run on the main thread against
 * the same fields.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, BottomNavigationView.OnNavigationItemSelectedListener, VehiclesAdapter.OnItemClickListener, VehiclesAdapter.OnOptionsViewClickListener, VehicleOptionsBottomSheet.OnOptionSelectedListener {
    private ActivityHomeBinding binding;
    GoogleMap mMap;

    /**
     * Owns the notification banner's pending slide-out, so each new banner can cancel the previous
     * one before it hides the new text.
     */
    private final Handler notify = new Handler();
    /**
     * Carries the 30 s location poll posted by trackPosition; removing its callbacks is what stops
     * polling on user switch, back and logout.
     */
    private final Handler handler = new Handler();
    /**
     * Carries the one-second follow-camera tick; it is cleared in the same places as the poll
     * handler.
     */
    private final Handler cameraHandler = new Handler();
    /**
     * Marker i always belongs to vehicle i of the latest locations answer, and the same objects
     * are moved on later polls. selectedDevice and vehiclesStatus index into this same order.
     */
    final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Static so other screens can read the account's users; it is refilled by getUsersAPI and
     * emptied by clearStatics.
     */
    public static ArrayList<User> users = new ArrayList<>();
    private final VehiclesAdapter adapter = new VehiclesAdapter();
    private EditText edSearch, edSearchUsers;
    private TextView tvTotal, tvOnline, tvOffline, tvMoving, tvStopped;
    /**
     * Index into markers and the vehicle list, persisted as "selected_device" so a new instance
     * re-centres on the same vehicle.
     */
    public int selectedDevice = 0;
    /**
     * Counts follow-camera ticks; every fourth tick is skipped.
     */
    int cameraIterator;
    /**
     * notificationMessage builds up pairs such as "Truck A%true%Truck B%false" (name, then whether
     * it started moving); alarmNotificationMessage is a ready sentence of active alarms.
     */
    private String notificationMessage = "", alarmNotificationMessage = "";
    /**
     * Last raw locations answer; it stays null until the first successful load in this instance,
     * which the user spinner checks.
     */
    private JSONObject jsonObject;
    /**
     * Static copy of the latest vehicle list, read by filterDevices and the poll loop; null before
     * the first load and after clearStatics.
     */
    public static VehiclesManagement vehiclesManagement;
    private final ArrayList<Polyline> directions = new ArrayList<>();
    /**
     * Moving flag of each vehicle from the previous poll, compared with the new speed to detect
     * start and stop transitions.
     */
    private final ArrayList<Boolean> vehiclesStatus = new ArrayList<>();
    private LinearLayout llConnectionStatus, llMovementStatus, llTitles;
    private boolean isSatellite;
    /**
     * Follow mode flag, toggled by the follow button and read by the camera loop thread.
     */
    boolean swTracking;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;
    private Intent intent;
    /**
     * Set in onResume and cleared in onPause; the poll keeps rescheduling itself while false but
     * sends no request.
     */
    private boolean isForeground;
    private Spinner spUsers;

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // Selecting the real-time item calls onNavigationItemSelected, whose real_time branch does
        // nothing, so the bar shows this screen again after returning from another one.
        binding.bnNavigation.setSelectedItemId(R.id.real_time);
        // Keeps the display on only while visible; onPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // The map arrives later in onMapReady; until then mMap is null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        binding.ivFollow.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivTraffic.setOnClickListener(this);
        binding.btnShowAddress.setOnClickListener(this);
        binding.tvAvailableDays.setText(String.format(getString(R.string.available_days), preferences.getPreference("availableDays")));

        View headerView = binding.drawerNavigation.inflateHeaderView(R.layout.nav_profile);
        TextView tvUserName = headerView.findViewById(R.id.tv_userName);
        TextView tvAvailableDays = headerView.findViewById(R.id.tv_availableDays);

        tvUserName.setText(StringUtils.capitalizeFirst(preferences.getPreference("username")));
        tvAvailableDays.setText(String.format(getString(R.string.available_days), preferences.getPreference("availableDays")));

        tvTotal = headerView.findViewById(R.id.tv_total);
        tvOnline = headerView.findViewById(R.id.tv_online);
        tvOffline = headerView.findViewById(R.id.tv_offline);
        tvMoving = headerView.findViewById(R.id.tv_moving);
        tvStopped = headerView.findViewById(R.id.tv_stopped);

        edSearch = headerView.findViewById(R.id.ed_search);
        edSearchUsers = headerView.findViewById(R.id.ed_search_users);
        // Each edit reruns filterDevices, which rebuilds the drawer list and counts from the full
        // vehicle list.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDevices();
            }
        });

        llTitles = headerView.findViewById(R.id.ll_titles);
        llConnectionStatus = headerView.findViewById(R.id.ll_connection_status);
        llMovementStatus = headerView.findViewById(R.id.ll_movement_status);
        spUsers = headerView.findViewById(R.id.sp_users);
        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        RecyclerView rvDevices = headerView.findViewById(R.id.rv_devices);

        rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvDevices.setAdapter(adapter);
        adapter.setListeners(this);

        MapsInitializer.initialize(getApplicationContext());
        setSupportActionBar(binding.toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Add hamburger menu to action bar.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.open_drawer, R.string.close_drawer);
        // Registering the toggle as drawer listener and syncing it makes the toolbar icon follow
        // the drawer state.
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Restores the last selected vehicle before any load starts, so the first locations answer
        // centres on it; the first run stores index 0.
        if (preferences.isExists("selected_device")) {
            selectedDevice = Integer.parseInt(preferences.getPreference("selected_device"));
        } else {
            preferences.setPreference("selected_device", String.valueOf(selectedDevice));
        }

        // Registered so onLogoutEvent can close this screen when a logout is posted from
        // elsewhere.
        EventBus.getDefault().register(this);
        // Starts the load chain: users, then locations, then the repeating poll.
        getUsersAPI();
        // Starts the follow-camera loop once; it reposts itself every second until its handler is
        // cleared.
        cameraHandler();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Add zoom controls
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Restores the saved satellite choice; the preference is written by the map-type button in
        // onClick.
        if (preferences.getPreference("isSatellite").equals("true")) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
            isSatellite = true;
        }

        // A long press on the map is only passed to the adapter when markers exist.
        mMap.setOnMapLongClickListener(lng -> {
            if (markers.size() > 0) {
                adapter.markerSelected();
            }
        });
    }

    /**
     * Loads the account's users with the stored credentials, then either shows the user spinner or
     * loads the only user's vehicles directly.
     */
    private void getUsersAPI() {
        progressDialog.show();
        RetrofitWebService.getService().getUsers(preferences.getPreference("username"), preferences.getPreference("password")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // A null body counts as a connection error; JSON or field errors are caught
                    // and only logged, leaving the dialog dismissed and the list as far as it was
                    // filled.
                    if (response.body() != null) {
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);

                        JSONArray users = jsonObject.getJSONArray("users");
                        // The static list is emptied before refilling, so retries do not duplicate
                        // users.
                        HomeActivity.users.clear();
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject userObject = users.getJSONObject(i);
                            final String user_name = userObject.getString("user_name");
                            final String id = userObject.getString("id");
                            final String name = userObject.getString("name");
                            final String phone = userObject.getString("phone");
                            final String device_limit = userObject.getString("device_limit");
                            final String email = userObject.getString("email");
                            final String time_zone = userObject.getString("time_zone");
                            final String role = userObject.getString("role");
                            final String start_date = userObject.getString("start_date");
                            final String end_date = userObject.getString("end_date");
                            final String parent_id = userObject.getString("parent_id");
                            final String invoice = userObject.getString("invoice");

                            HomeActivity.users.add(new User(user_name, id, name, phone, device_limit, email, time_zone, role, start_date, end_date, parent_id, invoice));
                        }

                        // With several users the spinner decides which user to load; with one user
                        // its vehicles load at once and it is saved as the selected user.
                        if (HomeActivity.users.size() > 1) {
                            filterUsers();
                        } else {
                            getLocationsAPI(HomeActivity.users.get(0).getUser_name());
                            preferences.setPreference("selected_user", HomeActivity.users.get(0).getUser_name());
                        }

                        // The user search box appears only above ten users, and each edit rebuilds
                        // the spinner through filterUsers.
                        if (HomeActivity.users.size() > 10) {
                            edSearchUsers.setVisibility(View.VISIBLE);
                            edSearchUsers.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    filterUsers();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // The Snackbar stays until acted on; its retry repeats the whole users request.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> getUsersAPI());
                snackbar.show();
            }
        });
    }

    /**
     * Rebuilds the user spinner from the search text and installs the listener that loads the
     * chosen user's vehicles.
     */
    private void filterUsers() {
        ArrayList<String> usersList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            // Case-insensitive substring match; the saved selected user is always kept, so
            // filtering cannot drop the current choice from the spinner.
            if (users.get(i).getUser_name().toLowerCase().contains(edSearchUsers.getText().toString().toLowerCase()) || users.get(i).getUser_name().equals(preferences.getPreference("selected_user"))) {
                usersList.add(users.get(i).getUser_name());
            }
        }

        // The adapter also receives a title string; the selection listener below ignores position
        // 0.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, getString(R.string.users), usersList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spUsers.setVisibility(View.VISIBLE);
        spUsers.setAdapter(spinnerAdapter);
        spUsers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Nothing happens for position 0, so only a real user choice triggers a load.
                if (spUsers.getSelectedItemPosition() > 0) {
                    // jsonObject holds this screen's last locations answer; unlike the static
                    // vehiclesManagement it is empty again on a recreated screen, which must load.
                    if (!preferences.isExists("selected_user") || !spUsers.getSelectedItem().toString().equals(preferences.getPreference("selected_user")) || jsonObject == null) {
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        // Resetting to the first vehicle happens only when switching after an
                        // earlier load; on the first load the restored selected_device is kept.
                        if (jsonObject != null) {
                            selectedDevice = 0;
                            preferences.setPreference("selected_device", "0");
                        }

                        // Clears every per-user structure and cancels the pending poll before
                        // loading, otherwise the old user's markers would be reused by index and
                        // the old poll would keep fetching the previous user.
                        adapter.clearSelected();
                        mMap.clear();
                        markers.clear();
                        vehiclesStatus.clear();
                        handler.removeCallbacksAndMessages(null);

                        // Saved before the request so the spinner filter and later reloads keep
                        // this user.
                        preferences.setPreference("selected_user", spUsers.getSelectedItem().toString());
                        getLocationsAPI(spUsers.getSelectedItem().toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Selecting a position here fires the listener above, which starts the load. Without a
        // saved user, position 1 is chosen.
        if (preferences.isExists("selected_user")) {
            spUsers.setSelection(usersList.indexOf(preferences.getPreference("selected_user")));
        } else {
            spUsers.setSelection(1);
        }
    }

    /**
     * Fetches the vehicles of one user, creates or moves their markers, updates the drawer and
     * banner, and keeps the poll going.
     */
    private void getLocationsAPI(final String username) {
        // The blocking dialog appears only on the first load; later polls update the map silently.
        if (markers.isEmpty()) {
            progressDialog.show();
        }

        RetrofitWebService.getService().getLocations(preferences.getPreference("username"), preferences.getPreference("password"), username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The next poll is scheduled as soon as any response arrives, before parsing, so a
                // bad body does not end the chain; a failure in onFailure does not schedule one,
                // and only the Snackbar retry restarts it.
                trackPosition(username);
                if (markers.size() == 0) {
                    progressDialog.dismiss();
                }

                try {
                    if (response.body() != null) {
                        jsonObject = new JSONObject(response.body().string());
                        // Replaces the static list that filterDevices and trackPosition read.
                        vehiclesManagement = new VehiclesManagement(jsonObject.getJSONArray("Data"));

                        // With no vehicles the drawer titles, address controls and speed view are
                        // hidden; otherwise the status rows and speed view are shown.
                        if (vehiclesManagement.getVehicles().size() == 0) {
                            llTitles.setVisibility(View.GONE);
                            binding.tvAddress.setVisibility(View.GONE);
                            binding.btnShowAddress.setVisibility(View.GONE);
                            binding.speedView.setVisibility(View.GONE);
                        } else {
                            llConnectionStatus.setVisibility(View.VISIBLE);
                            llMovementStatus.setVisibility(View.VISIBLE);
                            llTitles.setVisibility(View.VISIBLE);
                            edSearch.setVisibility(View.VISIBLE);
                            // The address button is only reset on the first load, so an address
                            // still on screen is not hidden by a poll.
                            if (markers.size() == 0) {
                                binding.tvAddress.setVisibility(View.GONE);
                                binding.btnShowAddress.setVisibility(View.VISIBLE);
                            }
                            binding.speedView.setVisibility(View.VISIBLE);
                        }

                        // The vehicle search box appears only from ten vehicles up, overriding the
                        // VISIBLE set just above.
                        if (vehiclesManagement.getVehicles().size() < 10) {
                            edSearch.setVisibility(View.GONE);
                        } else {
                            edSearch.setVisibility(View.VISIBLE);
                        }

                        // Refreshes the drawer list and counts, and rebuilds
                        // alarmNotificationMessage, before the banner choice below.
                        filterDevices();

                        for (int i = 0; i < vehiclesManagement.getVehicles().size(); i++) {
                            Vehicle vehicle = vehiclesManagement.getVehicles().get(i);

                            // A missing index means a first load or a vehicle added since the last
                            // poll, so a new marker is added; existing indexes are reused in
                            // place.
                            if (markers.size() <= i) {
                                // Flat markers lie on the map surface, so the rotation set by
                                // rotateMarker turns with the map.
                                markers.add(mMap.addMarker(new MarkerOptions().position(vehicle.getPosition()).title(vehicle.getName()).icon(BitmapDescriptorUtils.getVehicleIcon(vehicle)).flat(true)));
                                vehiclesStatus.add(vehicle.getSpeed() > 0);
                                // Only the selected vehicle gets its info window (when stopped)
                                // and a camera move on creation.
                                if (i == selectedDevice) {
                                    if (vehicle.getSpeed() == 0) {
                                        markers.get(i).showInfoWindow();
                                    }

                                    // Below zoom 4 the camera jumps to street level 16; otherwise
                                    // the user's current zoom is kept. At zoom 3 the camera ends
                                    // at 16; at zoom 12 it stays at 12.
                                    if (mMap.getCameraPosition().zoom < 4) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(vehicle.getPosition(), 16));
                                    } else {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(vehicle.getPosition(), mMap.getCameraPosition().zoom));
                                    }
                                }
                            } else {
                                // Speed above zero means moving. A vehicle that was stopped on the
                                // last poll adds "name%true" to the banner text, with "%" between
                                // entries.
                                if (vehicle.getSpeed() > 0) {
                                    if (!vehiclesStatus.get(i)) {
                                        if (!notificationMessage.isEmpty()) {
                                            notificationMessage = notificationMessage.concat("%");
                                        }
                                        notificationMessage = notificationMessage.concat(vehicle.getName() + "%true");
                                    }

                                    // The marker is turned toward its new fix before it travels;
                                    // the 30000.0f argument equals the 30000 ms gap trackPosition
                                    // waits between polls.
                                    rotateMarker(markers.get(i), (float) getBearing(markers.get(i).getPosition(), vehicle.getPosition()));
                                    MarkerAnimation.animateMarkerToGB(markers.get(i), vehicle.getPosition(), new LatLngInterpolator.Spherical(), 30000.0f);
                                } else {
                                    // A moving-to-stopped change adds "name%false"; a stopped
                                    // vehicle whose fix still changed is turned and moved with
                                    // half the argument, 15000.0f.
                                    if (vehiclesStatus.get(i)) {
                                        if (!notificationMessage.isEmpty()) {
                                            notificationMessage = notificationMessage.concat("%");
                                        }
                                        notificationMessage = notificationMessage.concat(vehicle.getName() + "%false");
                                    }

                                    if (!markers.get(i).getPosition().equals(vehicle.getPosition())) {
                                        rotateMarker(markers.get(i), (float) getBearing(markers.get(i).getPosition(), vehicle.getPosition()));
                                        MarkerAnimation.animateMarkerToGB(markers.get(i), vehicle.getPosition(), new LatLngInterpolator.Spherical(), 15000.0f);
                                    }
                                }

                                // Icon and title are refreshed on every poll; the title must stay
                                // the vehicle name because index() finds markers by title.
                                markers.get(i).setIcon(BitmapDescriptorUtils.getVehicleIcon(vehicle));
                                markers.get(i).setTitle(vehicle.getName());
                                // Stores this poll's moving flag for the next comparison.
                                vehiclesStatus.set(i, vehicle.getSpeed() > 0);
                            }

                            // The speed view always follows the selected vehicle.
                            if (selectedDevice == i) {
                                binding.speedView.setVisibility(View.VISIBLE);
                                binding.speedView.setSpeed(vehicle.getSpeed());
                            }
                        }

                        // Start/stop news wins; the alarm banner then runs after it slides out.
                        // Only when nothing changed is the alarm sentence shown on its own.
                        if (!notificationMessage.isEmpty()) {
                            showNotification();
                        } else if (!alarmNotificationMessage.isEmpty()) {
                            showNotification(alarmNotificationMessage);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the dialog closes only if it was opened for a first load.
                if (markers.size() == 0) {
                    progressDialog.dismiss();
                }
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // The retry repeats the same user's request and, on success, restarts the poll
                // chain.
                snackbar.setAction(getString(R.string.retry), view -> getLocationsAPI(username));
                snackbar.show();
            }
        });
    }

    /**
     * Shows the vehicles whose names contain the search text and rebuilds the alarm sentence from
     * all vehicles.
     */
    public void filterDevices() {
        try {
            ArrayList<Vehicle> devices = new ArrayList<>();
            // Case-insensitive substring match on the name; an empty search keeps every vehicle.
            for (int i = 0; i < vehiclesManagement.getVehicles().size(); i++) {
                if (vehiclesManagement.getVehicles().get(i).getName().toLowerCase().contains(edSearch.getText().toString().toLowerCase())) {
                    devices.add(vehiclesManagement.getVehicles().get(i));
                }
            }

            if (devices.size() == 0) {
                llTitles.setVisibility(View.GONE);
            } else {
                llTitles.setVisibility(View.VISIBLE);
            }

            // This local list shadows the static one: the drawer counts and list reflect the
            // filtered vehicles, while the alarm loop below uses HomeActivity.vehiclesManagement
            // in full.
            VehiclesManagement vehiclesManagement = new VehiclesManagement(devices);
            // Rebuilt from scratch on each call, so cleared alarms disappear from the banner.
            alarmNotificationMessage = "";
            for (int i = 0; i < HomeActivity.vehiclesManagement.getVehicles().size(); i++) {
                // An alarm state of "1" marks an active alarm. Alarm text containing "speed" or
                // "geofence" (any case) is swapped for the localized report name; other text is
                // used as sent.
                if (HomeActivity.vehiclesManagement.getVehicles().get(i).getAlarm_statue().equals("1")) {
                    if (!alarmNotificationMessage.isEmpty()) {
                        alarmNotificationMessage = alarmNotificationMessage.concat(" " + getString(R.string.and) + " ");
                    }

                    String alarm = HomeActivity.vehiclesManagement.getVehicles().get(i).getAlarm();
                    if (HomeActivity.vehiclesManagement.getVehicles().get(i).getAlarm().toLowerCase().contains("speed")) {
                        alarm = getString(R.string.speed_alarm_report);
                    } else if (HomeActivity.vehiclesManagement.getVehicles().get(i).getAlarm().toLowerCase().contains("geofence")) {
                        alarm = getString(R.string.geofence_report);
                    }
                    // Entries are joined with the localized "and", for example "speed alarm from
                    // Car 1 and geofence from Car 2".
                    alarmNotificationMessage = alarmNotificationMessage.concat(alarm + " " + getString(R.string.from) + " " + HomeActivity.vehiclesManagement.getVehicles().get(i).getName());
                }
            }

            tvTotal.setText(String.valueOf(vehiclesManagement.getTotal()));
            tvOnline.setText(String.valueOf(vehiclesManagement.getOnline()));
            tvOffline.setText(String.valueOf(vehiclesManagement.getOffline()));
            tvMoving.setText(String.valueOf(vehiclesManagement.getMoving()));
            tvStopped.setText(String.valueOf(vehiclesManagement.getStopped()));
            // The drawer shows the filtered list, so adapter positions may differ from marker
            // indexes.
            adapter.submitList(vehiclesManagement.getVehicles());
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Turns the collected start/stop pairs into one banner of at most three vehicles, plays a
     * sound, and slides the banner in and out.
     */
    private void showNotification() {
        // Drops a pending slide-out from an earlier banner so it cannot hide this one early.
        notify.removeCallbacksAndMessages(null);

        // Split on "%" gives name, flag, name, flag. Only the first six parts (three vehicles) are
        // read. With five vehicles, args has 10 parts, length is 6, three phrases are joined, and
        // "and more" is appended.
        String[] args = notificationMessage.split("%");
        int length = Math.min(args.length, 6);
        String message = "";
        for (int i = 0; i < length; i += 2) {
            message = message.concat(String.format(getString(R.string.notification), args[i], getString(args[i + 1].equals("true") ? R.string.moved : R.string.v_stopped)));
            // The "and" goes between phrases only: with length 6 it follows pairs 0 and 2 but not
            // pair 4.
            if (i < length - 2) {
                message = message.concat(" " + getString(R.string.and) + " ");
            }
        }

        if (length < args.length) {
            message = message.concat(" " + getString(R.string.and) + " " + getString(R.string.more));
        }

        // The sound plays at each banner, including one from each poll with changes.
        playNotificationSound(HomeActivity.this);
        binding.tvNotification.setText(message);
        YoYo.with(Techniques.SlideInLeft).duration(1500).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.llNotification.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(binding.llNotification);

        // After 6000 ms the banner slides out; when it is gone an active alarm sentence gets its
        // own banner, so both kinds of news are shown in turn.
        notify.postDelayed(() -> YoYo.with(Techniques.SlideOutLeft).duration(1500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.llNotification.setVisibility(View.GONE);

                if (!alarmNotificationMessage.isEmpty()) {
                    showNotification(alarmNotificationMessage);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(binding.llNotification), 6000);

        // Cleared after use, so the next poll collects only new transitions.
        notificationMessage = "";
    }

    /**
     * Shows a given alarm sentence in the same banner, without chaining a second one after it.
     */
    private void showNotification(String alarmMessage) {
        notify.removeCallbacksAndMessages(null);
        playNotificationSound(HomeActivity.this);
        binding.tvNotification.setText(alarmMessage);
        YoYo.with(Techniques.SlideInLeft).duration(1500).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.llNotification.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(binding.llNotification);

        notify.postDelayed(() -> YoYo.with(Techniques.SlideOutLeft).duration(1500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.llNotification.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(binding.llNotification), 6000);

        notificationMessage = "";
    }

    /**
     * Plays the default notification sound; any failure, including a null ringtone, is only
     * logged.
     */
    public void playNotificationSound(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone sound = RingtoneManager.getRingtone(context, notification);
            sound.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one poll step 30 s ahead on the main handler; the posted step starts a new
     * background thread.
     */
    public void trackPosition(final String username) {
        handler.postDelayed((new Thread() {
            @Override
            public void run() {
                try {
                    // In the background no request is made; the step reschedules itself, so
                    // polling resumes within 30 s of returning.
                    if (!isForeground) {
                        trackPosition(username);
                    } else {
                        // A request is made only when markers exist and the online count is
                        // non-zero; otherwise the loop just waits another 30 s. A successful
                        // request schedules the following step itself.
                        if (!markers.isEmpty() && vehiclesManagement.getOnline() != 0) {
                            getLocationsAPI(username);
                        } else {
                            trackPosition(username);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })::start, 30000);
    }

    /**
     * Follow-camera loop: every second a thread checks follow mode and moves the camera on the UI
     * thread, then schedules the next tick.
     */
    public void cameraHandler() {
        cameraHandler.postDelayed(() -> new Thread() {
            @Override
            public void run() {
                try {
                    // Three ticks in four move the camera. With cameraIterator at 0, 4, 8 and so
                    // on, the camera stays put.
                    if (cameraIterator % 4 != 0 && swTracking) {
                        runOnUiThread(() -> {
                            // Guards against a selected index with no marker yet, such as before
                            // the first load.
                            if (markers.size() > selectedDevice)
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(selectedDevice).getPosition(), mMap.getCameraPosition().zoom));
                        });
                    }
                    // The count and reschedule happen whether or not the camera moved, so the loop
                    // never stops by itself.
                    cameraIterator++;
                    cameraHandler();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(), 1000);
    }

    /**
     * Returns the rhumb-line bearing from begin to end in degrees, 0 to 360, clockwise from north,
     * using the Mercator latitude difference.
     */
    public double getBearing(LatLng begin, LatLng end) {
        double fLat = Math.toRadians(begin.latitude);
        double fLng = Math.toRadians(begin.longitude);
        double tLat = Math.toRadians(end.latitude);
        double tLng = Math.toRadians(end.longitude);

        double dLon = tLng - fLng;
        // y is the stretched Mercator latitude difference. From (0,0) to (1,0) it is positive with
        // dLon 0, giving 0 degrees; from (0,0) to (0,1) y is 0 and dLon is positive, giving 90.
        double y = Math.log(Math.tan(Math.PI / 4 + tLat / 2) / Math.tan(Math.PI / 4 + fLat / 2));

        // Across the 180th meridian the shorter way around is taken. From longitude 179 to -179,
        // dLon of about -358 degrees becomes +2.
        if (Math.abs(dLon) > Math.PI) {
            if (dLon > 0.0) {
                dLon = -(2.0 * Math.PI - dLon);
            } else {
                dLon = (2.0 * Math.PI + dLon);
            }
        }

        // Adding 360 and taking the remainder maps atan2's -180 to 180 range onto 0 to 360: -90
        // becomes 270.
        return (Math.toDegrees(Math.atan2(dLon, y)) + 360) % 360;
    }

    /**
     * Turns a marker from its current rotation toward toRotation over 1200 ms on the main thread.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        final Handler rotationHandler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final float startRotation = marker.getRotation();
        final long duration = 1200;

        final Interpolator interpolator = new LinearInterpolator();

        rotationHandler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the elapsed fraction of the 1200 ms. After 600 ms it is 0.5, so a turn from
                // 0 to 90 sets 45.
                float t = interpolator.getInterpolation((float) elapsed / duration);

                float rot = t * toRotation + (1 - t) * startRotation;
                marker.setRotation(-rot > 180 ? rot / 2 : rot);

                // Frames repeat every 16 ms, about 75 frames in all, until the fraction reaches 1.
                if (t < 1.0) {
                    // Post again 16ms later.
                    rotationHandler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Asks for a free-text destination and plots the route to it from the vehicle's current
     * position.
     */
    private void navigation(Vehicle vehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(getString(R.string.enter_destination));
        builder.setView(input);
        builder.setPositiveButton("Navigate", (dialog, which) -> {
            // A blank or whitespace-only destination only shows a toast; no request is made.
            if (input.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.empty_destination), Toast.LENGTH_SHORT).show();
            } else {
                callDirectionsAPI(vehicle, input.getText().toString());
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Requests a route from the vehicle's "lat,lng" to the typed destination and shows its first
     * route in a dialog.
     */
    private void callDirectionsAPI(Vehicle vehicle, String destination) {
        progressDialog.show();
        RetrofitWebService.getService().getDirection(vehicle.getPosition().latitude + "," + vehicle.getPosition().longitude, destination).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);

                        // An empty routes array with status "NOT_FOUND" means the destination was
                        // not understood; any other status gets the no-route message naming
                        // vehicle and destination.
                        if (jsonObject.getJSONArray("routes").length() == 0) {
                            if (jsonObject.getString("status").equals("NOT_FOUND")) {
                                Toast.makeText(HomeActivity.this, getString(R.string.invalid_destination), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(HomeActivity.this, String.format(getString(R.string.no_routes), vehicle.getName(), destination), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            final Dialog dialog = new Dialog(HomeActivity.this, R.style.WideDialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            DialogNavigationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(HomeActivity.this), R.layout.dialog_navigation, null, false);
                            dialog.setContentView(binding.getRoot());
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(false);

                            // The dialog shows only the first route and its first leg.
                            binding.tvDistanceValue.setText(jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text"));
                            binding.tvDurationValue.setText(jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text"));
                            binding.tvAddressValue.setText(jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getString("start_address"));
                            binding.tvDestinationValue.setText(jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getString("end_address"));
                            binding.tvSummaryValue.setText(jsonObject.getJSONArray("routes").getJSONObject(0).getString("summary"));

                            binding.ivClose.setOnClickListener(view -> dialog.cancel());
                            // Each step of that leg becomes a straight segment from its start to
                            // its end location, kept in directions so clearDirections can remove
                            // them.
                            binding.btnShowDirection.setOnClickListener(view -> {
                                try {
                                    dialog.cancel();
                                    JSONArray steps = jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
                                    for (int i = 0; i < steps.length(); i++) {
                                        JSONObject step = steps.getJSONObject(i);
                                        LatLng startLatLng = new LatLng(Double.parseDouble(step.getJSONObject("start_location").getString("lat")), Double.parseDouble(step.getJSONObject("start_location").getString("lng")));
                                        LatLng endLatLng = new LatLng(Double.parseDouble(step.getJSONObject("end_location").getString("lat")), Double.parseDouble(step.getJSONObject("end_location").getString("lng")));
                                        Polyline polyline = mMap.addPolyline(new PolylineOptions().add(startLatLng, endLatLng).width(5).zIndex(1).color(getResources().getColor(R.color.colorPrimary)));
                                        directions.add(polyline);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                            dialog.show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
        });
    }

    /**
     * Removes every drawn route segment; with none drawn it only says so.
     */
    private void clearDirections() {
        if (directions.size() > 0) {
            for (int i = 0; i < directions.size(); i++) {
                directions.get(i).remove();
            }
            directions.clear();
            Toast.makeText(this, getString(R.string.directions_removed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.no_directions), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the chosen section from the bottom bar; real_time returns true without starting
     * anything, because onResume selects it on each return.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.dashboard:
                intent = new Intent(this, DashboardActivity.class);
                startActivity(intent);
                return true;
            case R.id.reports:
                intent = new Intent(this, ReportsOptionsActivity.class);
                startActivity(intent);
                return true;
            case R.id.alerts:
                intent = new Intent(this, AlertsActivity.class);
                startActivity(intent);
                return true;
            case R.id.real_time:
                return true;
        }
        return false;
    }

    /**
     * Handles the four map buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_showAddress:
                // The address request needs the selected vehicle's marker, so it is skipped when
                // that marker does not exist yet.
                if (markers.size() > selectedDevice) {
                    callGetAddressAPI(new LatLngModel(markers.get(selectedDevice).getPosition()));
                }
                break;

            case R.id.iv_follow:
                // Follow mode only flips the flag and the icon; cameraHandler's loop does the
                // following.
                if (!swTracking) {
                    swTracking = true;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow_enabled);
                } else {
                    swTracking = false;
                    binding.ivFollow.setImageResource(R.drawable.ic_follow);
                }
                break;

            case R.id.iv_mapType:
                if (!isSatellite) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type_enabled);
                    isSatellite = true;
                    // The map type is saved so onMapReady can restore it next time.
                    preferences.setPreference("isSatellite", "true");
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    binding.ivMapType.setImageResource(R.drawable.ic_map_type);
                    isSatellite = false;
                    preferences.setPreference("isSatellite", "false");
                }
                break;

            case R.id.iv_traffic:
                // Traffic state is read from the map itself and is not saved.
                if (mMap.isTrafficEnabled()) {
                    mMap.setTrafficEnabled(false);
                    binding.ivTraffic.setImageResource(R.drawable.ic_traffic);
                } else {
                    mMap.setTrafficEnabled(true);
                    binding.ivTraffic.setImageResource(R.drawable.ic_traffic_enabled);
                }
                break;
        }
    }

    /**
     * Looks up a street address for a position from a separate address service and shows the
     * outcome in the address label.
     */
    private void callGetAddressAPI(LatLngModel latLngModel) {
        RetrofitWebService.getService("https://api.tracker.example/").getAddress(latLngModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // A null body shows an empty label; a parse or read error shows the
                        // exception text instead.
                        showAddress(jsonObject.getString("address"));
                    } else {
                        showAddress("");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    showAddress(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                showAddress("");
                snackbar.show();
            }
        });
    }

    /**
     * Swaps the button for the address text for 10 s, then swaps them back.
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

    /**
     * Shows the options sheet for a vehicle tapped in the drawer, passing whether any route is
     * currently drawn.
     */
    @Override
    public void onOptionsViewClicked(Vehicle vehicle, int position) {
        binding.drawerLayout.closeDrawer(Gravity.START);
        VehicleOptionsBottomSheet vehicleOptionsBottomSheet = new VehicleOptionsBottomSheet();
        vehicleOptionsBottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        vehicleOptionsBottomSheet.setVehicle(vehicle, position, directions.size() > 0);
    }

    /**
     * Carries out the action picked in the options sheet for that vehicle; position is its index
     * in the drawer's list.
     */
    @Override
    public void onOptionSelected(int option_id, Vehicle vehicle, int position) {
        switch (option_id) {
            case R.id.tv_navigation:
                // The navigation option toggles: with a route drawn it removes it; otherwise it
                // asks for a destination, unless no markers exist yet.
                if (directions.size() > 0) {
                    clearDirections();
                } else if (markers.isEmpty()) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_devices, Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.show();
                } else {
                    navigation(vehicle);
                }
                break;

            case R.id.tv_set_speed_limit:
                // The current limit is shown in the dialog; the position is kept so the adapter
                // row can be updated after success.
                showSpeedLimitDialog(vehicle.getSerial(), vehicle.getName(), vehicle.getSpeed_limit(), position);
                break;

            case R.id.tv_share_location:
                intent = new Intent(this, AddLocationSessionActivity.class);
                intent.putExtra("name", vehicle.getName());
                intent.putExtra("serial", vehicle.getSerial());
                startActivity(intent);
                break;

            case R.id.tv_showInfo:
                showInfoDialog(vehicle);
                break;

            case R.id.tv_show_history:
                intent = new Intent(this, HistoryOptionsActivity.class);
                intent.putExtra("name", vehicle.getName());
                intent.putExtra("serial", vehicle.getSerial());
                startActivity(intent);
                break;

            case R.id.tv_start_direction:
                if (!markers.isEmpty()) {
                    // Hands the vehicle's coordinates to an external maps viewer as the
                    // destination.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + vehicle.getPosition().latitude + "," + vehicle.getPosition().longitude));
                    startActivity(intent);
                }
                break;

            case R.id.tv_start_engine:
                // Type 0 starts the engine and type 1 stops it, matching the toasts in
                // controlEngineAPI.
                controlEngineAPI(vehicle.getSerial(), 0);
                break;

            case R.id.tv_stop_engine:
                controlEngineAPI(vehicle.getSerial(), 1);
                break;
        }
    }

    /**
     * Sends an engine command and reports the outcome. Only a JSON status string of "true" counts
     * as success.
     */
    private void controlEngineAPI(String serialNumber, int type) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        RetrofitWebService.getService().controlEngine(preferences.getPreference("username"), preferences.getPreference("password"), serialNumber, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("true")) {
                            if (type == 1) {
                                Toast.makeText(HomeActivity.this, getString(R.string.engine_stopped), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(HomeActivity.this, getString(R.string.engine_started), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // The retry resends the same serial and command type.
                snackbar.setAction(getString(R.string.retry), view -> controlEngineAPI(serialNumber, type));
                snackbar.show();
            }
        });
    }

    /**
     * Asks for a new speed limit; an empty field shows an error and keeps the dialog open.
     */
    private void showSpeedLimitDialog(String serialNumber, String name, int limit, int position) {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogSpeedLimitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_speed_limit, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        binding.tvCurrentLimit.setText(String.format(getString(R.string.current_limit), name, limit));
        binding.ivClose.setOnClickListener(view -> dialog.cancel());
        binding.btnApplyChanges.setOnClickListener(view -> {
            if (binding.edSpeed.getText().toString().isEmpty()) {
                binding.edSpeed.setError(getString(R.string.error_field_required));
            } else {
                dialog.cancel();
                // The dialog closes before the request is sent.
                speedLimitAPI(serialNumber, Integer.parseInt(binding.edSpeed.getText().toString()), position);
            }
        });

        dialog.show();
    }

    /**
     * Sends the new speed limit; on success it updates the shown row without a reload.
     */
    private void speedLimitAPI(String serialNumber, int limit, int position) {
        Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        RetrofitWebService.getService().speedLimit(preferences.getPreference("username"), preferences.getPreference("password"), serialNumber, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("true")) {
                            Toast.makeText(HomeActivity.this, getString(R.string.speed_limit_set), Toast.LENGTH_LONG).show();
                            // Position is the row in the adapter's current, possibly filtered,
                            // list; the new limit is written into that vehicle and filterDevices
                            // rebuilds the list.
                            adapter.getCurrentList().get(position).setSpeed_limit(limit);
                            filterDevices();
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> speedLimitAPI(serialNumber, limit, position));
                snackbar.show();
            }
        });
    }

    /**
     * Fills the info dialog from the vehicle's fields; values it does not set keep the layout's
     * defaults.
     */
    private void showInfoDialog(Vehicle vehicle) {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogVehicleInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_vehicle_info, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        binding.tvDeviceName.setText(vehicle.getName());
        binding.tvCarNumber.setText(vehicle.getCar_number());
        // The SIM number is underlined across its whole length, and a tap on it dials that number.
        SpannableString content = new SpannableString(vehicle.getSim_number());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.tvSimNumber.setText(content);
        binding.tvSimNumber.setOnClickListener(view -> IntentUtils.phoneCall(this, vehicle.getSim_number()));
        binding.tvUniqueId.setText(vehicle.getSerial());

        // Status fields arrive as the strings "true" or "false"; anything other than "true" shows
        // unavailable or offline.
        if (vehicle.getGps_status().equals("true")) {
            binding.tvGPSStatue.setText(getString(R.string.available));
        } else {
            binding.tvGPSStatue.setText(getString(R.string.unavailable));
        }

        if (vehicle.getStatus().equals("true")) {
            binding.tvStatus.setText(getString(R.string.online));
        } else {
            binding.tvStatus.setText(getString(R.string.offline));
            binding.ivStatus.setImageResource(R.drawable.ic_offline);
        }

        binding.tvLocation.setText(String.format(getString(R.string.location_value), vehicle.getPosition().latitude, vehicle.getPosition().longitude));
        binding.tvLastUpdate.setText(vehicle.getLast_update());
        binding.tvFuel.setText(vehicle.getFuel_statue().concat(" %"));

        // Only "0" switches ignition or door to off; other values leave the layout's text.
        if (vehicle.getAcc_statue().equals("0")) {
            binding.tvIgnition.setText(getString(R.string.off));
        }

        if (vehicle.getDoor_statue().equals("0")) {
            binding.tvDoor.setText(getString(R.string.off));
        }

        // Extra attributes are read only when the text starts and ends with '#'.
        if (!vehicle.getUpdate_attributes().isEmpty() && vehicle.getUpdate_attributes().charAt(0) == '#' && vehicle.getUpdate_attributes().charAt(vehicle.getUpdate_attributes().length() - 1) == '#') {
            // Both '$' and ':' become commas, so the text splits into alternating names and
            // values: "#temp:20$hum:40#" gives "temp,20,hum,40", then the pairs temp=20 and
            // hum=40.
            String[] args = vehicle.getUpdate_attributes().replace("#", "").replace("$", ",").replace(":", ",").split(",");
            ArrayList<Attribute> attributes = new ArrayList<>();
            for (int j = 0; j < args.length; j += 2) {
                attributes.add(new Attribute(args[j], args[j + 1]));
            }

            AttributesAdapter adapter = new AttributesAdapter(this, attributes);
            binding.rvAttributes.setNestedScrollingEnabled(false);
            binding.rvAttributes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.rvAttributes.setAdapter(adapter);
        }

        binding.ivClose.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Selects the tapped drawer vehicle, centres the map on it, and shows its speed.
     */
    @Override
    public void onItemClicked(Vehicle vehicle) {
        try {
            // The drawer list may be filtered, so the index is found through the marker titles
            // rather than the adapter position.
            selectedDevice = index(markers, vehicle.getName());
            preferences.setPreference("selected_device", String.valueOf(selectedDevice));
            binding.drawerLayout.closeDrawer(Gravity.START);
            // Follow mode pauses for 2 s so the one-second camera loop does not start another
            // camera move during this one.
            if (swTracking) {
                swTracking = false;
                new Handler().postDelayed(() -> swTracking = true, 2000);
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(selectedDevice).getPosition(), mMap.getCameraPosition().zoom));
            // A stopped vehicle also shows its marker's info window.
            if (index(markers, vehicle.getName()) != -1 && vehicle.getSpeed() == 0) {
                markers.get(index(markers, vehicle.getName())).showInfoWindow();
            }
            binding.speedView.setSpeed(vehicle.getSpeed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first marker whose title equals the name, or -1; with duplicate
     * names the first wins.
     */
    private int index(ArrayList<Marker> markers, String title) {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    //region EVENT_BUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Only a true logout flag acts; the statics, both loops, preferences and the bus
        // registration are cleared before the login screen opens.
        if (logoutEvent.isLogout()) {
            clearStatics();
            handler.removeCallbacksAndMessages(null);
            cameraHandler.removeCallbacksAndMessages(null);
            // Stored credentials and selections go too, so the next sign-in starts fresh.
            preferences.clearPreferences();
            EventBus.getDefault().unregister(this);
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Empties the static user and vehicle data shared with other screens.
     */
    public static void clearStatics() {
        users.clear();
        vehiclesManagement = null;
    }
    //endregion

    @Override
    protected void onPause() {
        super.onPause();

        // Makes the poll loop skip requests while hidden; the loop itself keeps running.
        isForeground = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll and follow loops so their posted work does not reach this screen after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        cameraHandler.removeCallbacksAndMessages(null);
        // Back and logout have unregistered already; a recreated or system-destroyed screen has not.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second back leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Leaving clears the shared statics and stops both loops, as logout does, but keeps
            // the stored preferences.
            clearStatics();
            handler.removeCallbacksAndMessages(null);
            cameraHandler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            super.onBackPressed();
        }
    }
}
