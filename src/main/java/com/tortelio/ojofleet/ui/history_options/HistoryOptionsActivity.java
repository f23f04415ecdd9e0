/*
 * Collects history query options (vehicle status, a date choice with optional custom from/to
 * dates, and a speed seek bar value) and starts HistoryActivity with them as extras, along with
 * the "name" and "serial" extras this screen received. Position 0 of each spinner counts as no
 * choice. Date positions 1 to 3 mean today, yesterday and a custom range. Every option turns into
 * "from"/"to" strings of digits: a yyyyMMdd day followed by 000000 or 235959 covers one whole day.
 */
package com.tortelio.ojofleet.ui.history_options;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.databinding.ActivityHistoryOptionsBinding;
import com.tortelio.ojofleet.ui.history.HistoryActivity;
import com.tortelio.ojofleet.utils.DialogUtils;
import com.tortelio.ojofleet.utils.SpinnerAdapter;
import com.tortelio.ojofleet.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryOptionsActivity extends AppCompatActivity {
    /**
     * Formatted with Locale.US so the digits stay ASCII whatever the device locale.
     */
    private final String pattern = "yyyyMMdd";
    private ActivityHistoryOptionsBinding binding;
    /**
     * Built once and reused, so each tap overwrites the previous extras key by key before the next
     * start.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_options);
        binding.btnBack.setOnClickListener(view -> onBackPressed());
        intent = new Intent(this, HistoryActivity.class);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("serial", getIntent().getStringExtra("serial"));

        ArrayList<String> vehicleStatus = new ArrayList<>();
        vehicleStatus.add("Moving");
        vehicleStatus.add("All");
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(HistoryOptionsActivity.this, R.layout.spinner_dropdown_item, getString(R.string.vehicle_status), vehicleStatus);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spVehicleStatus.setAdapter(spinnerAdapter);

        ArrayList<String> date = new ArrayList<>();
        date.add(getString(R.string.today));
        date.add(getString(R.string.yesterday));
        date.add(getString(R.string.custom_date));
        spinnerAdapter = new SpinnerAdapter(HistoryOptionsActivity.this, R.layout.spinner_dropdown_item, getString(R.string.date), date);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spDate.setAdapter(spinnerAdapter);

        // TYPE_NULL keeps the keyboard away, so the text is set only by the date picker.
        binding.edFrom.setInputType(InputType.TYPE_NULL);
        binding.edTo.setInputType(InputType.TYPE_NULL);
        binding.edFrom.setOnClickListener(v -> {
            // Picking a new start date clears the end date, so the end date must be chosen again
            // afterwards.
            binding.edTo.setText("");
            DialogUtils.datePicker(HistoryOptionsActivity.this, binding.edFrom, false, false, false, true);
        });
        binding.edTo.setOnClickListener(v -> {
            // The end-date picker opens only after a start date exists.
            if (!binding.edFrom.getText().toString().isEmpty())
                DialogUtils.datePicker(HistoryOptionsActivity.this, binding.edTo, false, true, true, true);
        });

        binding.spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 3 is the custom-date entry; only that choice shows the from/to panel.
                if (binding.spDate.getSelectedItemPosition() == 3)
                    binding.clCustomDate.setVisibility(View.VISIBLE);
                else
                    binding.clCustomDate.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.btnShowHistory.setOnClickListener(v -> {
            boolean missingData = false;
            if (binding.spVehicleStatus.getSelectedItemPosition() > 0 && binding.spDate.getSelectedItemPosition() > 0) {
                // "all" is true only for position 2 ("All"); "Moving" at position 1 gives false.
                intent.putExtra("all", binding.spVehicleStatus.getSelectedItemPosition() == 2);
                intent.putExtra("speed", binding.sbSpeed.getProgress());
                if (binding.spDate.getSelectedItemPosition() == 3) {
                    if (!binding.edFrom.getText().toString().isEmpty() && !binding.edTo.getText().toString().isEmpty()) {
                        // Removes the slash, space, dash and colon separators the picker text may
                        // contain, then passes the result through TextUtils.arCharToEng.
                        String from = TextUtils.arCharToEng(binding.edFrom.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                        String to = TextUtils.arCharToEng(binding.edTo.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", ""));
                        intent.putExtra("from", from);
                        intent.putExtra("to", to);
                        startActivity(intent);
                    } else
                        missingData = true;
                } else if (binding.spDate.getSelectedItemPosition() == 1) {
                    // Today: from 000000 to 235959 of the current day.
                    intent.putExtra("from", new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("000000"));
                    intent.putExtra("to", new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("235959"));
                    startActivity(intent);
                } else {
                    Calendar cal = Calendar.getInstance();
                    // Subtracting one day through Calendar handles month and year boundaries.
                    cal.add(Calendar.DATE, -1);
                    intent.putExtra("from", new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()).concat("000000"));
                    intent.putExtra("to", new SimpleDateFormat(pattern, Locale.US).format(cal.getTime()).concat("235959"));
                    startActivity(intent);
                }
            } else
                missingData = true;
            // Both the unchosen-spinner case and the empty custom-dates case end in this single
            // toast.
            if (missingData) {
                Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_LONG).show();
            }
        });
    }
}
