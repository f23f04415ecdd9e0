/*
 * Adds a vehicle, or edits one passed in the intent, and sends every field to the manageDevice web
 * call. onCreate fills the parent spinner from HomeActivity.users and the three support spinners
 * from the status list, and preloads the fields in edit mode. The send button checks the required
 * fields and, when editing, whether anything changed through isEditFound, before
 * callManageDeviceAPI posts the form. The response's devices value picks the outcome; on success
 * the chosen parent user's two flags in HomeActivity.users are cleared before the screen closes. A
 * failed call offers a retry that re-reads the form.
 */
package com.tortelio.ojofleet.ui.add_or_edit_device;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityAddDeviceBinding;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.utils.SpinnerAdapter;
import com.tortelio.ojofleet.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditDeviceActivity extends AppCompatActivity {
    private ActivityAddDeviceBinding binding;
    /**
     * Index 0 is "false" and 1 is "true", so a spinner position doubles as the 0 or 1 value the
     * vehicle stores and the server receives.
     */
    private final ArrayList<String> status = new ArrayList<>();
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * Index of the owning user in HomeActivity.users; it stays 0 when the intent has no parent
     * extra.
     */
    private int parent;
    /**
     * Set only in edit mode; null means a new vehicle, which sends "add" instead of "update" and
     * skips the change check.
     */
    private Vehicle vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        preferences = new MyPreferences(this);

        // Not cancelable, so it cannot be dismissed while a request runs; each callback dismisses
        // it first.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        status.add("false");
        status.add("true");

        // Names are added in HomeActivity.users order, so a spinner position is also an index into
        // that list, which the success handler relies on.
        ArrayList<String> spinnerData = new ArrayList<>();
        for (User user : HomeActivity.users)
            spinnerData.add(user.getUser_name());

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, spinnerData);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spParent.setAdapter(spinnerAdapter);

        SpinnerAdapter statusSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, status);
        statusSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spAccSupport.setAdapter(statusSpinnerAdapter);
        // The three support spinners share one adapter because they offer the same two values.
        binding.spDoorSupport.setAdapter(statusSpinnerAdapter);
        binding.spFuelSupport.setAdapter(statusSpinnerAdapter);

        if (getIntent().hasExtra("parent"))
            parent = getIntent().getIntExtra("parent", 0);
        // Runs in both modes, so the spinner preselects the passed owner, or the first user when
        // no parent extra was given.
        binding.spParent.setSelection(parent);

        if (getIntent().hasExtra("vehicle")) {
            vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
            binding.tvTitle.setText(getString(R.string.edit_device));
            binding.edDeviceName.setText(vehicle.getName());
            binding.edUniqueId.setText(vehicle.getSerial());
            binding.edCarNumber.setText(vehicle.getCar_number());
            binding.edSimNumber.setText(vehicle.getSim_number());
            // These getters return ints used directly as positions: 0 selects "false" and 1
            // selects "true".
            binding.spAccSupport.setSelection(vehicle.getAcc());
            binding.spFuelSupport.setSelection(vehicle.getFuel());
            binding.spDoorSupport.setSelection(vehicle.getDoor());
            binding.edFuelConsumption.setText(vehicle.getFuel_consumption());
            binding.edFuelCost.setText(vehicle.getFuel_cost());
        }

        binding.btnSend.setOnClickListener(view -> {
            // Only the name and unique id are required; in edit mode an unchanged form gets a
            // toast and no request.
            if (TextUtils.isDataCompleted(this, binding.edDeviceName, binding.edUniqueId)) {
                if (vehicle != null && !isEditFound())
                    Toast.makeText(this, getString(R.string.no_change), Toast.LENGTH_SHORT).show();
                else
                    callManageDeviceAPI();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void callManageDeviceAPI() {
        // Blank optional fields are sent as placeholders: "no_data" for the car and SIM numbers,
        // "0" for fuel consumption and cost.
        String car_number = binding.edCarNumber.getText().toString().isEmpty() ? "no_data" : binding.edCarNumber.getText().toString().trim();
        String sim_number = !binding.edSimNumber.getText().toString().isEmpty() ? binding.edSimNumber.getText().toString().trim() : "no_data";
        String fuel_consumption = binding.edFuelConsumption.getText().toString().isEmpty() ? "0" : binding.edFuelConsumption.getText().toString().trim();
        String fuel_cost = binding.edFuelCost.getText().toString().isEmpty() ? "0" : binding.edFuelCost.getText().toString().trim();
        // Fourteen digits from year down to seconds, formatted with Locale.US so the digits stay
        // ASCII whatever the device locale.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String statue = vehicle == null ? "add" : "update";

        progressDialog.show();
        // The selected parent name fills two argument slots, and each support spinner sends "1"
        // when "true" is selected, else "0".
        RetrofitWebService.getService().manageDevice(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                binding.spParent.getSelectedItem().toString(),
                statue,
                binding.edUniqueId.getText().toString().trim(),
                binding.edDeviceName.getText().toString().trim(),
                binding.spParent.getSelectedItem().toString(),
                car_number,
                sim_number,
                binding.spFuelSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                binding.spAccSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                binding.spDoorSupport.getSelectedItem().toString().equals("true") ? "1" : "0",
                fuel_consumption,
                fuel_cost,
                timestamp
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String devices = jsonObject.getString("devices");
                        // The server's devices value decides the outcome: "true" is success,
                        // "false" an already used unique id, "exceed" a reached limit, and
                        // anything else a connection error.
                        switch (devices) {
                            case "true":
                                Toast.makeText(AddEditDeviceActivity.this, statue.equals("add") ? getString(R.string.vehicle_added) : getString(R.string.vehicle_updated), Toast.LENGTH_SHORT).show();
                                // The spinner position is a valid index here because the spinner
                                // list mirrors HomeActivity.users; both flags on that user are set
                                // to false before the screen closes.
                                HomeActivity.users.get(binding.spParent.getSelectedItemPosition()).setShowed(false);
                                HomeActivity.users.get(binding.spParent.getSelectedItemPosition()).setVehiclesSet(false);
                                onBackPressed();
                                break;
                            case "false":
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.existed_id), Toast.LENGTH_SHORT).show();
                                // The error is also set on the unique id field so the form stays
                                // open for correction.
                                binding.edUniqueId.setError(getString(R.string.existed_id));
                                break;
                            case "exceed":
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.exceed_limit), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(AddEditDeviceActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else
                        Toast.makeText(AddEditDeviceActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // A body that is not JSON or lacks "devices" ends here and is reported as a
                    // connection error.
                    ex.printStackTrace();
                    Toast.makeText(AddEditDeviceActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // The indefinite snackbar stays until it is acted on or dismissed.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry calls the same method, so it re-reads the form and takes a fresh
                // timestamp.
                snackbar.setAction(getString(R.string.retry), view -> callManageDeviceAPI());
                snackbar.show();
            }
        });
    }

    /**
     * Needs vehicle to be non-null; returns true as soon as any field text, the parent position or
     * a support position differs from the loaded vehicle. Text is compared untrimmed, so added
     * spaces count as a change.
     */
    public boolean isEditFound() {
        return !binding.edDeviceName.getText().toString().equals(vehicle.getName())
                || !binding.edUniqueId.getText().toString().equals(vehicle.getSerial())
                || !binding.edCarNumber.getText().toString().equals(vehicle.getCar_number())
                || !binding.edSimNumber.getText().toString().equals(vehicle.getSim_number())
                || binding.spParent.getSelectedItemPosition() != parent
                || binding.spAccSupport.getSelectedItemPosition() != vehicle.getAcc()
                || binding.spFuelSupport.getSelectedItemPosition() != vehicle.getFuel()
                || binding.spDoorSupport.getSelectedItemPosition() != vehicle.getDoor()
                || !binding.edFuelConsumption.getText().toString().equals(vehicle.getFuel_consumption())
                || !binding.edFuelCost.getText().toString().equals(vehicle.getFuel_cost());
    }
}
