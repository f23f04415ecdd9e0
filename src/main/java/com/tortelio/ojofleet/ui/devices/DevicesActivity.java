/*
 * Lists the vehicles of the one user passed in the intent, lets the list be filtered by name, and
 * hands per-vehicle options to a bottom sheet. getUserDevices loads the list from the web service
 * with the stored login, stores it in the user and builds a DevicesAdapter through filterDevices.
 * A tap on a row's options icon reaches onOptionsViewClicked, which opens
 * DeviceOptionsBottomSheet. The sheet's choice returns through onOptionSelected, which either
 * opens AddEditDeviceActivity or sends a delete request through callManageDeviceAPI. A confirmed
 * delete removes the vehicle from the adapter's filtered list and from the user's full list.
 */
package com.tortelio.ojofleet.ui.devices;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.entities.VehiclesManagement;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityDevicesBinding;
import com.tortelio.ojofleet.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevicesActivity extends AppCompatActivity implements DevicesAdapter.OnOptionsViewClickListener,
        DeviceOptionsBottomSheet.OnOptionSelectedListener {

    /**
     * The user whose vehicles are shown; its vehicle list is replaced on each load and shrunk on
     * each confirmed delete, and filterDevices always reads from it.
     */
    private User user;
    /**
     * Given to each adapter, which echoes it back as parent; callManageDeviceAPI uses it as an
     * index into HomeActivity.users. It is 0 when the intent has no "position" extra.
     */
    private int userPosition;
    private MyPreferences preferences;
    /**
     * Replaced on every filter pass, so a delete response removes from whichever adapter is
     * current when it arrives.
     */
    private DevicesAdapter adapter;
    private ProgressDialog progressDialog;
    private ActivityDevicesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the dialog stays until onResponse or onFailure of the load dismisses
        // it.
        progressDialog.setCancelable(false);

        user = (User) getIntent().getSerializableExtra("user");
        userPosition = getIntent().getIntExtra("position", 0);
        binding.rvDevices.setNestedScrollingEnabled(false);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Without a "user" extra nothing is loaded and the list keeps its layout defaults.
        if (user != null) getUserDevices();
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void getUserDevices() {
        progressDialog.show();
        // The account's own username and password from preferences authenticate the call; the
        // shown user's name selects whose vehicles come back.
        RetrofitWebService.getService()
                .getLocations(preferences.getPreference("username"),
                        preferences.getPreference("password"), user.getUser_name())
                .enqueue(new Callback<ResponseBody>() {
                    // Retrofit on Android delivers these callbacks on the main thread, so they can
                    // change views and show toasts directly.
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body() != null) {
                                // The body must be a JSON object with a "Data" array. A parse
                                // error shows the connection error, and the previous list and
                                // views stay as they were.
                                JSONArray jsonArray = new JSONObject(response.body().string()).
                                        getJSONArray("Data");
                                VehiclesManagement vehiclesManagement = new VehiclesManagement(jsonArray);
                                user.setVehicles(vehiclesManagement.getVehicles());
                                // An empty list swaps the list view for the empty-state view; a
                                // non-empty one swaps them back, so a reload after deletes shows
                                // the right view.
                                if (user.getVehicles().size() == 0) {
                                    binding.llEmptyState.setVisibility(View.VISIBLE);
                                    binding.rvDevices.setVisibility(View.GONE);
                                } else {
                                    binding.llEmptyState.setVisibility(View.GONE);
                                    binding.rvDevices.setVisibility(View.VISIBLE);
                                    // On the first load the search field is empty, every name
                                    // contains the empty string, and so the whole list is shown.
                                    filterDevices();
                                }
                                // The search field is only shown for longer lists
                                if (user.getVehicles().size() < 10) {
                                    binding.edSearch.setVisibility(View.GONE);
                                } else {
                                    binding.edSearch.setVisibility(View.VISIBLE);
                                    // From ten vehicles on, each edit of the search text rebuilds
                                    // the adapter from the full list with the current text.
                                    binding.edSearch.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            filterDevices();
                                        }
                                    });
                                }
                            } else
                                Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        // LENGTH_INDEFINITE keeps the message until its action is tapped; retry
                        // runs the whole load again, including the progress dialog.
                        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content),
                                R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackBar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        snackBar.setAction(getString(R.string.retry), view -> getUserDevices());
                        snackBar.show();
                    }
                });
    }

    /**
     * Keeps a vehicle when its lower-cased name contains the lower-cased search text. For example,
     * "TR" keeps "Truck 1" and drops "Van 2". Each pass builds a fresh adapter, so the positions
     * it reports index the filtered list, not the user's full list.
     */
    private void filterDevices() {
        ArrayList<Vehicle> vehicles = new ArrayList<>();
        for (int i = 0; i < user.getVehicles().size(); i++)
            if (user.getVehicles().get(i).getName().toLowerCase().contains(binding.edSearch.getText().toString().toLowerCase()))
                vehicles.add(user.getVehicles().get(i));
        adapter = new DevicesAdapter(DevicesActivity.this, vehicles, userPosition);
        binding.rvDevices.setAdapter(adapter);
    }

    private void callManageDeviceAPI(Vehicle vehicle, final int position, int parent) {
        // Fourteen digits from year to second in local time; the US locale keeps the digits ASCII
        // whatever the device language.
        String created_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // Sends the delete action with the vehicle's current fields, and puts the user name taken
        // from HomeActivity.users at index parent in two places. No progress dialog is shown for
        // this call.
        RetrofitWebService.getService()
                .manageDevice(preferences.getPreference("username"),
                        preferences.getPreference("password"),
                        HomeActivity.users.get(parent).getUser_name(),
                        "delete", vehicle.getSerial(), vehicle.getName(),
                        HomeActivity.users.get(parent).getUser_name(),
                        vehicle.getCar_number(), vehicle.getSim_number(),
                        String.valueOf(vehicle.getFuel()), String.valueOf(vehicle.getAcc()),
                        String.valueOf(vehicle.getDoor()), "10", "10", created_time)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                // Success only when the JSON field "devices" is the string "true";
                                // any other value, a missing body or a parse error shows the
                                // connection error and leaves both lists unchanged.
                                String status = new JSONObject(response.body().string()).
                                        getString("devices");
                                if (status.equals("true")) {
                                    Toast.makeText(DevicesActivity.this, getString(R.string.vehicle_deleted), Toast.LENGTH_SHORT).show();
                                    // The position parameter indexes the current adapter's
                                    // filtered list. The user's list loses the vehicle too, so a
                                    // new search leaves it out; by serial, as after a rotation the
                                    // list is loaded anew without the sheet's vehicle object.
                                    adapter.removeVehicle(position);
                                    for (int i = user.getVehicles().size() - 1; i >= 0; i--)
                                        if (user.getVehicles().get(i).getSerial().equals(vehicle.getSerial()))
                                            user.getVehicles().remove(i);
                                    // The check uses the full list: when a search hides every
                                    // remaining vehicle but some still exist, the empty state
                                    // stays hidden.
                                    if (user.getVehicles().isEmpty()) {
                                        binding.llEmptyState.setVisibility(View.VISIBLE);
                                        binding.rvDevices.setVisibility(View.GONE);
                                    }
                                } else
                                    Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(DevicesActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content),
                                R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackBar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // Retry resends the same vehicle, position and parent that the failed call
                        // received.
                        snackBar.setAction(getString(R.string.retry), view ->
                                callManageDeviceAPI(vehicle, position, parent));
                        snackBar.show();
                    }
                });
    }

    @Override
    public void onOptionsViewClicked(Vehicle vehicle, int position, int parent) {
        // show commits its fragment transaction asynchronously, so setDevice on the next line
        // still runs before the sheet is created.
        DeviceOptionsBottomSheet deviceOptionsBottomSheet = new DeviceOptionsBottomSheet();
        deviceOptionsBottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        deviceOptionsBottomSheet.setDevice(vehicle, position, parent);
    }

    @Override
    public void onOptionSelected(int option_id, Vehicle vehicle, int position, int parent) {
        // Delete goes straight to the service because the sheet has already asked for
        // confirmation. Edit hands the vehicle and parent to AddEditDeviceActivity and does not
        // use position. Any other option id is ignored.
        if (option_id == R.id.iv_delete)
            callManageDeviceAPI(vehicle, position, parent);
        else if (option_id == R.id.iv_edit) {
            Intent intent = new Intent(this, AddEditDeviceActivity.class);
            intent.putExtra("vehicle", vehicle);
            intent.putExtra("parent", parent);
            startActivity(intent);
        }
    }
}
