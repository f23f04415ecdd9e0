/*
 * Lists alerts (report "9") for the user saved as "selected_user", for one day or a custom range,
 * and offers bottom navigation to other screens. onCreate loads today; a date dialog lets the user
 * choose today, yesterday or a from/to pair, and the field day records that choice so the dialog
 * can highlight it and skip reloading a day already shown. Every load goes through getAlertsAPI,
 * which turns a single yyyyMMdd date into a whole-day range, shows a blocking progress dialog, and
 * hides both list and empty state until the response picks one. A network failure offers a retry
 * with the same arguments.
 */
package com.tortelio.ojofleet.ui.alerts;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityAlertsBinding;
import com.tortelio.ojofleet.databinding.DialogDateBinding;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.reports.ReportsAdapter;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ActivityAlertsBinding binding;
    /**
     * Holds "today", "yesterday" or "custom"; the first two suppress a repeated load, while
     * "custom" never does.
     */
    private String day = "today";
    private ProgressDialog progressDialog;
    /**
     * Gives eight digits, four of year and two each of month and day; every use formats with
     * Locale.US so the digits do not follow the device locale.
     */
    private final String pattern = "yyyyMMdd";
    private MyPreferences preferences;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("asd", "onResume");
        // Reselecting the item runs onNavigationItemSelected, whose alerts case does nothing, so
        // only the highlight is restored after coming back from another screen.
        binding.bnNavigation.setSelectedItemId(R.id.alerts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AlertsActivity.this, R.layout.activity_alerts);
        preferences = new MyPreferences(this);

        // Not cancelable, so the screen stays blocked until a callback or onDestroy dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
        // This button opens the date dialog, not a settings screen.
        binding.btnSettings.setOnClickListener(view -> showDateDialog());

        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        // The listener is already installed, so this selection goes through the alerts case and
        // causes no navigation.
        binding.bnNavigation.setSelectedItemId(R.id.alerts);
        getAlertsAPI(new SimpleDateFormat(pattern, Locale.US).format(new Date()));
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void showDateDialog(){
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogDateBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_date, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog closes only through the close icon, today, yesterday or a successful apply.
        dialog.setCancelable(false);

        // TYPE_NULL keeps the keyboard away; both fields are filled only by the DialogUtils
        // pickers.
        dialogBinding.edFrom.setInputType(InputType.TYPE_NULL);
        dialogBinding.edTo.setInputType(InputType.TYPE_NULL);

        // Highlights the current choice; "custom" leaves both day buttons gray.
        switch(day){
            case "today":
                dialogBinding.tvToday.setBackgroundResource(R.drawable.color_primary_ripple);
                dialogBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
            case "yesterday":
                dialogBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                dialogBinding.tvYesterday.setBackgroundResource(R.drawable.color_primary_ripple);
                break;
            default:
                dialogBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
                dialogBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
                break;
        }

        dialogBinding.ivClose.setOnClickListener(view -> {
            dialog.cancel();
            // Called directly to put the alerts highlight back on the bottom navigation.
            onResume();
        });

        dialogBinding.edFrom.setOnClickListener(v -> {
            // Clearing the end value stops an old end from pairing with a newly picked start.
            dialogBinding.edTo.setText("");
            DialogUtils.datePicker(this, dialogBinding.edFrom, false, false, false, true);
        });

        dialogBinding.edTo.setOnClickListener(v -> {
            // The end picker opens only after a start has been chosen.
            if (!dialogBinding.edFrom.getText().toString().isEmpty()) DialogUtils.datePicker(this, dialogBinding.edTo, false, true,
                    true, true);
        });

        dialogBinding.tvToday.setOnClickListener(v -> {
            // Choosing the day already shown just closes the dialog without reloading.
            if (!day.equals("today")) {
                day = "today";
                getAlertsAPI(new SimpleDateFormat(pattern, Locale.US).format(new Date()));
            }
            dialog.cancel();
        });

        dialogBinding.tvYesterday.setOnClickListener(v -> {
            if (!day.equals("yesterday")) {
                Calendar cal = Calendar.getInstance();
                // Calendar.add rolls back across month and year boundaries, so the first of a
                // month yields the last day of the previous month.
                cal.add(Calendar.DATE, -1);
                day = "yesterday";
                getAlertsAPI(new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()));
            }
            dialog.cancel();
        });

        dialogBinding.btnApply.setOnClickListener(v -> {
            if (!dialogBinding.edFrom.getText().toString().isEmpty() && !dialogBinding.edTo.getText().toString().isEmpty()) {
                // Removing dashes, colons and spaces leaves the digits; a value shaped yyyy-MM-dd
                // HH:mm:ss would become yyyyMMddHHmmss, the same shape the one-date path builds.
                String from = dialogBinding.edFrom.getText().toString().replace("-", "").replace(":", "").replace(" ", "");
                String to = dialogBinding.edTo.getText().toString().replace("-", "").replace(":", "").replace(" ", "");
                // No sameness check here, so applying a range always reloads.
                day = "custom";
                getAlertsAPI(from, to);
                dialog.cancel();
            }
            else Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
        });

        dialog.show();
    }

    // One date loads that whole day; two values are taken as the from and to timestamps.
    private void getAlertsAPI(String... params){
        // Callers pass one or two values; with none, params[0] would throw.
        progressDialog.show();
        binding.rvAlerts.setVisibility(View.GONE);
        binding.llEmptyState.setVisibility(View.GONE);
        String from, to;
        // A date d becomes d000000 to d235959, from midnight to the last second of that day.
        if (params.length == 1){
            from = params[0].concat("000000");
            to = params[0].concat("235959");
        }
        else {
            from = params[0];
            to = params[1];
        }

        RetrofitWebService.getService().getReport(preferences.getPreference("username"), preferences.getPreference("password"),
                preferences.getPreference("selected_user"), "9", from, to).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        JSONObject object = new JSONObject(json);
                        JSONArray array = object.getJSONArray("data");

                        // The list stays hidden from the reset above, so only the empty state
                        // shows.
                        if (array.length() == 0) {
                            binding.llEmptyState.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.rvAlerts.setVisibility(View.VISIBLE);
                            // Adapter type 9 matches the report id requested.
                            ReportsAdapter adapter = new ReportsAdapter(AlertsActivity.this, array, 9);
                            binding.rvAlerts.setNestedScrollingEnabled(false);
                            binding.rvAlerts.setLayoutManager(new LinearLayoutManager(AlertsActivity.this, RecyclerView.VERTICAL, false));
                            binding.rvAlerts.setAdapter(adapter);
                        }
                    }
                    else {
                        // Retrofit gives a null body for unsuccessful HTTP responses.
                        Toast.makeText(AlertsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    // Unreadable JSON or a missing "data" key ends here with the same message.
                    e.printStackTrace();
                    Toast.makeText(AlertsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                // The captured params repeat the exact request; a one-value retry rebuilds the
                // whole-day range.
                if (params.length == 1) snackbar.setAction(getString(R.string.retry), view -> getAlertsAPI(params[0]));

                else snackbar.setAction(getString(R.string.retry), view -> getAlertsAPI(params[0], params[1]));

                snackbar.show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Returning true after break keeps the alerts item selected.
            case R.id.alerts: break;
            case R.id.dashboard:
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
                break;
            case R.id.real_time:
                // Leaves this screen for the previous one in the back stack.
                onBackPressed();
                return true;
            case R.id.reports:
                startActivity(new Intent(AlertsActivity.this, ReportsOptionsActivity.class));
                // Finishing here keeps this screen out of the back stack behind the new one.
                finish();
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                return true;
            default:
                // Returning false leaves the selection unchanged for unknown items.
                return false;
        }
        return true;
    }

}
