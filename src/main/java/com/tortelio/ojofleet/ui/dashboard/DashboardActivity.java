package com.tortelio.ojofleet.ui.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Vehicle;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.databinding.ActivityDashboardBinding;
import com.tortelio.ojofleet.databinding.DialogDateBinding;
import com.tortelio.ojofleet.ui.alarms.AlarmsFragment;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.chart.ChartFragment;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.ui.summary.SummaryFragment;
import com.tortelio.ojofleet.utils.DialogUtils;
import com.tortelio.ojofleet.utils.NetworkUtils;
import com.tortelio.ojofleet.utils.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DashboardActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

	private ActivityDashboardBinding binding;
	/**
	 * Range shared with ChartFragment in the form yyyyMMddHHmmss (14 characters).
	 */
	public static String from, to;

	private MyPreferences preferences;

	// Date pattern used to build the from and to parameters.
	private final String pattern = "yyyyMMdd";

	/**
	 * Current preset: "today", "yesterday" or "custom"; it drives the button highlight in the date
	 * dialog and skips reloading an unchanged preset.
	 */
	private String day = "today";

	@Override
	protected void onResume() {
		super.onResume();

		Log.d("asd", "onResume");
		// Re-selects the dashboard tab when returning here; the date dialog's close button also
		// restores the selection.
		binding.bnNavigation.setSelectedItemId(R.id.dashboard);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

		// Initialize preferences.
		preferences = new MyPreferences(this);

		// Get today time by adding 00:00:00.
		from = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("000000");

		// Get today time by adding 23:59:59.
		to = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("235959");

		// Back to previous screen.
		binding.btnBack.setOnClickListener(v -> onBackPressed());

		// Open the date dialog to choose the range.
		binding.btnSettings.setOnClickListener(v -> {
			// The dialog needs vehicle data, because choosing a range reloads the pager.
			if (HomeActivity.vehiclesManagement != null)
				showDateDialog();
		});

		// Listen to the item which was selected in the bottom navigation.
		binding.bnNavigation.setOnNavigationItemSelectedListener(this);
		binding.bnNavigation.setSelectedItemId(R.id.dashboard);

		// Car cards have no click action yet.
		binding.rlTotalCars.setOnClickListener(v -> {
			// Currently there is no action yet.
		});
		binding.rlOnlineCars.setOnClickListener(v -> {
			// Currently there is no action yet.
		});
		binding.rlOfflineCars.setOnClickListener(v -> {
			// Currently there is no action yet.
		});
		binding.rlMovingCars.setOnClickListener(v -> {
			// Currently there is no action yet.
		});
		binding.rlStoppedCars.setOnClickListener(v -> {
			// Currently there is no action yet.
		});

		// Set tab layout direction to RTL for Arabic.
		if (preferences.getPreference("locale").equals("ar"))
			binding.tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

		// Consider we have a data.
		if (HomeActivity.vehiclesManagement != null) {
			binding.tvTotalCars.setText(String.valueOf(HomeActivity.vehiclesManagement.getTotal()));
			binding.tvOnlineCars.setText(String.valueOf(HomeActivity.vehiclesManagement.getOnline()));
			binding.tvOfflineCars.setText(String.valueOf(HomeActivity.vehiclesManagement.getOffline()));
			binding.tvMovingCars.setText(String.valueOf(HomeActivity.vehiclesManagement.getMoving()));
			binding.tvStoppedCars.setText(String.valueOf(HomeActivity.vehiclesManagement.getStopped()));

			// With at most one vehicle, make select vehicle option view gone.
			if (HomeActivity.vehiclesManagement.getVehicles().size() <= 1) {
				// With zero or one vehicle, the picker is hidden and position 0 is loaded. With
				// zero vehicles, get(0) throws inside loadPager and the error snackbar is shown.
				binding.clSelectVehicle.setVisibility(View.GONE);
				loadPager(0);
			} else {
				ArrayList<String> names = new ArrayList<>();
				for (Vehicle vehicle : HomeActivity.vehiclesManagement.getVehicles())
					names.add(vehicle.getName());
				SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, names);
				spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				binding.spVehicles.setAdapter(spinnerAdapter);
				// "selected_device" must hold an integer index within the vehicle list, or
				// parseInt/setSelection fails here.
				binding.spVehicles.setSelection(Integer.parseInt(preferences.getPreference("selected_device")));
				binding.spVehicles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The spinner also reports its initial selection after layout, which is
						// what first loads the pager in the multi-vehicle case.
						loadPager(binding.spVehicles.getSelectedItemPosition());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) { }
				});
			}
		}
	}

	/**
	 * Load pager after check if we have internet connection or not.
	 */
	public void loadPager(int position) {
		// A NullPointerException or IndexOutOfBoundsException here, such as missing vehicle data
		// or no vehicle, is turned into an error snackbar with retry.
		try {
			// Check if we have internet connection to load the dashboard tabs.
			if (NetworkUtils.isNetworkConnected(this)) {

				// Get serial of the vehicle at the given position.
				String serial = HomeActivity.vehiclesManagement.getVehicles().get(position).getSerial();

				// Get name of the vehicle according to the selected item.
				String name;
				// With zero or one vehicle, the spinner is hidden, so the name comes from the
				// saved index instead.
				if (HomeActivity.vehiclesManagement.getVehicles().size() <= 1)
					name = HomeActivity.vehiclesManagement.getVehicles().get(
							Integer.parseInt(preferences.getPreference("selected_device"))).getName();
				else
					name = binding.spVehicles.getSelectedItem().toString();

				// Load fragments in the view pager.
				PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
						serial,
						name);
				// A new adapter with new fragments makes every tab fetch again for the current
				// serial and from/to range. Tab order is summary, alarms, speed chart.
				pagerAdapter.addFragment(new SummaryFragment(), getString(R.string.summary));
				pagerAdapter.addFragment(new AlarmsFragment(), getString(R.string.alarms));
				pagerAdapter.addFragment(new ChartFragment(), getString(R.string.speed_chart));
				pagerAdapter.notifyDataSetChanged();
				binding.pager.setAdapter(pagerAdapter);
				binding.tabLayout.setupWithViewPager(binding.pager);
			} else {

				// Display snackBar to notify user about internet connection.
				Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_LONG);
				snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				snackbar.setAction(getString(R.string.retry), v -> {
					// Make refresh if there is a connection.
					loadPager(position);
				});
				snackbar.show();
			}
		} catch (NullPointerException | IndexOutOfBoundsException e) {
			e.printStackTrace();

			// Display snackBar to notify user about the error.
			Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.error_occurred, Snackbar.LENGTH_LONG);
			snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			snackbar.setAction(getString(R.string.retry), v -> {
				// Retry loading the pager.
				loadPager(position);
			});
			snackbar.show();
		}
	}

	/**
	 * Display a dialog with edit texts to get from and to inputs.
	 */
	private void showDateDialog() {

		// Create a dialog instance, and set its layout params.
		Dialog dialog = new Dialog(this, R.style.WideDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Bind the dialogView to dialog layout.
		DialogDateBinding dialogDateBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_date, null, false);
		dialog.setContentView(dialogDateBinding.getRoot());
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(false);

		// Don't open the keyboard when a dialog is opened.
		dialogDateBinding.edFrom.setInputType(InputType.TYPE_NULL);
		dialogDateBinding.edTo.setInputType(InputType.TYPE_NULL);

		// Highlights the active preset; "custom" leaves both preset buttons gray.
		switch (day) {
			case "today":
				dialogDateBinding.tvToday.setBackgroundResource(R.drawable.color_primary_ripple);
				dialogDateBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
				break;
			case "yesterday":
				dialogDateBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
				dialogDateBinding.tvYesterday.setBackgroundResource(R.drawable.color_primary_ripple);
				break;
			default:
				dialogDateBinding.tvToday.setBackgroundResource(R.drawable.gray_ripple);
				dialogDateBinding.tvYesterday.setBackgroundResource(R.drawable.gray_ripple);
				break;
		}

		// Close the dialog and reselect the dashboard navigation item.
		dialogDateBinding.ivClose.setOnClickListener(v -> {
			dialog.cancel();
			binding.bnNavigation.setSelectedItemId(R.id.dashboard);
		});

		// When we click on first edit field, we open date and time picker.
		dialogDateBinding.edFrom.setOnClickListener(v -> {
			// Changing the start clears the end, so the end is always picked after the current
			// start.
			dialogDateBinding.edTo.setText("");
			DialogUtils.datePicker(this, dialogDateBinding.edFrom, false, false, false, true);
		});

		// When we click on second edit field, we open date and time picker.
		dialogDateBinding.edTo.setOnClickListener(v -> {
			// The end picker opens only once a start exists.
			if (!dialogDateBinding.edFrom.getText().toString().isEmpty())
				DialogUtils.datePicker(this, dialogDateBinding.edTo, false, true, true, true);
		});

		// Listen to today click to display content by time which is selected.
		dialogDateBinding.tvToday.setOnClickListener(v -> {
			// Choosing the preset already in use just closes the dialog without reloading.
			if (!day.equals("today")) {

				// Get today time by adding 00:00:00.
				from = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("000000");

				// Get today time by adding 23:59:59.
				to = new SimpleDateFormat(pattern, Locale.US).format(new Date()).concat("235959");

				day = "today";

				// Keeps the vehicle currently chosen in the spinner; with the spinner hidden, only
				// position 0 exists.
				loadPager(binding.clSelectVehicle.getVisibility() == View.VISIBLE ? binding.spVehicles.getSelectedItemPosition() : 0);
			}
			dialog.cancel();
		});

		// Listen to yesterday click to display content by time which is selected.
		dialogDateBinding.tvYesterday.setOnClickListener(v -> {
			if (!day.equals("yesterday")) {
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, -1);

				// Get yesterday time by adding 00:00:00.
				from = new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime()).concat("000000");

				// Get yesterday time by adding 23:59:59.
				to = new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime()).concat("235959");

				day = "yesterday";

				loadPager(binding.clSelectVehicle.getVisibility() == View.VISIBLE ? binding.spVehicles.getSelectedItemPosition() : 0);
			}
			dialog.cancel();
		});

		// Listen to apply click to display content by choosing preferred date.
		dialogDateBinding.btnApply.setOnClickListener(v -> {

			// If any field is empty, then show a message to fill all fields.
			if (dialogDateBinding.edFrom.getText().toString().isEmpty() || dialogDateBinding.edTo.getText().toString().isEmpty())

				Toast.makeText(this, getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
			else {

				// Get from and to dates to be sent as parameters.
				from = dialogDateBinding.edFrom.getText().toString().replace("-", "").replace(":", "").replace(" ", "");
				to = dialogDateBinding.edTo.getText().toString().replace("-", "").replace(":", "").replace(" ", "");

				day = "custom";

				loadPager(binding.clSelectVehicle.getVisibility() == View.VISIBLE ? binding.spVehicles.getSelectedItemPosition() : 0);

				// Finally, dismiss the date dialog.
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {

		// handle navigation selection
		switch (item.getItemId()) {
			case R.id.real_time:

				// Go back to the real time screen.
				onBackPressed();
				return true;
			// Returning true keeps the dashboard item shown as selected.
			case R.id.dashboard:

				// There is not action because we are already in this screen.
				return true;
			case R.id.reports:

				// Navigate to reports screen.
				Intent reportsIntent = new Intent(this, ReportsOptionsActivity.class);
				// Each of the screens below replaces this one; finish() removes it from the back
				// stack.
				startActivity(reportsIntent);

				// Delete this activity from back stack.
				finish();
				return true;
		  	case R.id.alerts:

				// Navigate to alerts screen.
				Intent alertsIntent = new Intent(this, AlertsActivity.class);
				startActivity(alertsIntent);

				// Delete this activity from back stack.
				finish();
				return true;
			case R.id.settings:

				// Navigate to settings screen.
				Intent settingsIntent = new Intent(this, SettingsActivity.class);
				startActivity(settingsIntent);

				// Delete this activity from back stack.
				finish();
				return true;
		}
		return false;
	}
}
