/*
 * Lets the user pick a report type, a tracker and a from/to date range, then starts
 * ReportsActivity with those choices as extras. onCreate fills both spinners and wires the date
 * fields, but the tracker list and date pickers are set up only when HomeActivity's shared vehicle
 * list exists; the button checks that same list again before validating input. The bottom
 * navigation keeps the reports item selected and moves to the other sections, finishing this
 * screen for all of them except real time, which goes back.
 */
package com.tortelio.ojofleet.ui.reports_options;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.databinding.ActivityReportsOptionsBinding;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.reports.ReportsActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.utils.DialogUtils;
import com.tortelio.ojofleet.utils.SpinnerAdapter;
import com.tortelio.ojofleet.utils.TextUtils;

import java.util.ArrayList;

public class ReportsOptionsActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ActivityReportsOptionsBinding binding;

    /**
     * These values are filled only when the show-report button passes validation, and are then
     * copied into the intent extras.
     */
    private String reportId;
    private String reportName;
    private String tracker;
    private String serial;
    private String from;
    private String to;
    private Intent intent;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("asd", "onResume");

        // Reselects the reports item on each return, so the bar does not keep another highlighted
        // item after coming back from a screen opened from here.
        binding.bnNavigation.setSelectedItemId(R.id.reports);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reports_options);

        binding.bnNavigation.setOnNavigationItemSelectedListener(this);

        // The listener is registered first, so this selection goes through
        // onNavigationItemSelected, where the reports case returns true without side effects.
        binding.bnNavigation.setSelectedItemId(R.id.reports);

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        ArrayList<String> reportTypes = new ArrayList<>();
        reportTypes.add(getString(R.string.alarm_report));
        reportTypes.add(getString(R.string.alarm_chart));
        reportTypes.add(getString(R.string.speed_alarm_report));
        reportTypes.add(getString(R.string.stop_report));
        reportTypes.add(getString(R.string.geofence_report));
        reportTypes.add(getString(R.string.distance_report));
        reportTypes.add(getString(R.string.ignition_report));
        reportTypes.add(getString(R.string.trip_report));

        SpinnerAdapter reportAdapter = new SpinnerAdapter(ReportsOptionsActivity.this, R.layout.spinner_dropdown_item, getString(R.string.report_type), reportTypes);
        reportAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spReportType.setAdapter(reportAdapter);

        if (HomeActivity.vehiclesManagement != null) {
            ArrayList<String> trackers = new ArrayList<>();

            for (Vehicle v : HomeActivity.vehiclesManagement.getVehicles()) {
                trackers.add(v.getName());
            }

            SpinnerAdapter trackerAdapter = new SpinnerAdapter(ReportsOptionsActivity.this, R.layout.spinner_dropdown_item, getString(R.string.tracker), trackers);
            trackerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            binding.spTracker.setAdapter(trackerAdapter);

            //from date
            binding.edFrom.setOnClickListener(v -> {
                // Clearing the end date whenever the start is re-picked forces the range to be
                // chosen again in order.
                binding.edTo.setText("");
                DialogUtils.datePicker(ReportsOptionsActivity.this, binding.edFrom, false, false, false, true);
            });

            //to date
            binding.edTo.setOnClickListener(v -> {
                // The end date picker opens only after a start date exists.
                if (!binding.edFrom.getText().toString().isEmpty()) {
                    DialogUtils.datePicker(ReportsOptionsActivity.this, binding.edTo, false, true, true, true);
                }
            });
        }

        binding.btnShowReport.setOnClickListener(v -> {
            if (HomeActivity.vehiclesManagement != null) {
                // Position 0 of each spinner counts as no choice, so a real report type and
                // tracker must be picked along with both dates.
                if (binding.spReportType.getSelectedItemPosition() > 0
                        && binding.spTracker.getSelectedItemPosition() > 0
                        && !binding.edFrom.getText().toString().isEmpty()
                        && !binding.edTo.getText().toString().isEmpty()) {
                    // The report type is sent as its spinner position turned into a string.
                    reportId = String.valueOf(binding.spReportType.getSelectedItemPosition());
                    reportName = binding.spReportType.getSelectedItem().toString();
                    tracker = binding.spTracker.getSelectedItem().toString();
                    // Tracker positions sit one above vehicle list indexes, so subtracting one
                    // picks the vehicle whose name was chosen.
                    serial = HomeActivity.vehiclesManagement.getVehicles().get(binding.spTracker.getSelectedItemPosition() - 1).getSerial();
                    // Dropping slash, space, dash and colon separators leaves the date as one run
                    // of characters before TextUtils.arCharToEng runs on it; the unmodified texts
                    // go along separately as fromText and toText.
                    from = TextUtils.arCharToEng(binding.edFrom.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                    to = TextUtils.arCharToEng(binding.edTo.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));

                    intent = new Intent(ReportsOptionsActivity.this, ReportsActivity.class);
                    intent.putExtra("reportId", reportId);
                    intent.putExtra("reportName", reportName);
                    intent.putExtra("tracker", tracker);
                    intent.putExtra("serial", serial);
                    intent.putExtra("from", from);
                    intent.putExtra("to", to);
                    intent.putExtra("fromText", binding.edFrom.getText().toString());
                    intent.putExtra("toText", binding.edTo.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(ReportsOptionsActivity.this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ReportsOptionsActivity.this, getString(R.string.error_occurred), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.real_time:
                // Real time goes back rather than starting a new screen, unlike the other
                // sections, which start their activity and finish this one.
                ReportsOptionsActivity.this.onBackPressed();
                return true;
            case R.id.alerts:
                intent = new Intent(ReportsOptionsActivity.this, AlertsActivity.class);
                startActivity(intent);
                ReportsOptionsActivity.this.finish();
                return true;
            case R.id.reports:
                return true;
            case R.id.dashboard:
                intent = new Intent(ReportsOptionsActivity.this, DashboardActivity.class);
                startActivity(intent);
                ReportsOptionsActivity.this.finish();
                return true;
            case R.id.settings:
                intent = new Intent(ReportsOptionsActivity.this, SettingsActivity.class);
                startActivity(intent);
                ReportsOptionsActivity.this.finish();
                return true;
        }
        return false;
    }
}
