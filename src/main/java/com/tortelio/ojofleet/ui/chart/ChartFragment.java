package com.tortelio.ojofleet.ui.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.FragmentChartBinding;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.history.HistoryActivity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Chart fragment.
 * It show a bar chart data in a specified period of time.
 */
public class ChartFragment extends Fragment {

	/**
	 * Binding is replaced on every onCreateView; the fields below outlive the view, so cached
	 * chart entries survive view recreation.
	 */
	private FragmentChartBinding binding;

	// Variables to get data from dashboard activity through the bundle.
	private String serial;
	private String name;

	// Variables used to set data to be displayed in the chart.
	private final ArrayList<String> times = new ArrayList<>();
	private final ArrayList<Float> speeds = new ArrayList<>();
	private JSONArray data;
	private ArrayList<BarEntry> yEntries;
	// True while a history request is under way; unlike the loader, it outlives the view.
	private boolean loading;

	// Other variables definition.
	private MyPreferences preferences;

	public ChartFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// Instantiate the preferences variable.
		preferences = new MyPreferences(context);

		// Get the arguments passed from Dashboard Activity.
		if (getArguments() != null) {
			serial = getArguments().getString("serial");
			name = getArguments().getString("name");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false);

		// If we already have data, then we set data.
		if (data != null) {
			// The view was recreated after a successful load, so the cached entries are redrawn
			// without a new request.
			setData(yEntries);
		} else {
			// Else if no request is under way, then we call history API to get data.
			if (!loading)
				callHistoryApi();
		}

		// Return binding root view.
		return binding.getRoot();
	}

	/**
	 * Api to e used for getting the vehicle history.
	 */
	private void callHistoryApi() {

		// Make loader visible to give the user an indication that something is happening.
		binding.loader.setVisibility(View.VISIBLE);
		loading = true;

		// Get response from history API through RetrofitWebService.
		Call<ResponseBody> call = RetrofitWebService.getService().getHistory(
				preferences.getPreference("username"), preferences.getPreference("password"),
				serial, DashboardActivity.from, DashboardActivity.to);
		// The callbacks may run after the view is gone; any exception, including a JSON parse
		// error or a missing "data" field, shows the connection error toast.
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
				try {

					// Hide loader on response.
					binding.loader.setVisibility(View.GONE);
					loading = false;

					// Check that the response has a body.
					if (response.body() != null) {
						// The body is read with string() once; a missing "data" key throws before
						// formatData, so the loader stays hidden and no chart is shown.
						JSONObject object;

						// Parse the response.
						object = new JSONObject(response.body().string());

						// Create a JsonArray object by the data field from the parsed response.
						data = object.getJSONArray("data");

						// We need to format this data to be used to fill bar chart with data properly.
						formatData(data);

						// Instantiate the entries array.
						yEntries = new ArrayList<>();

						// From the chart formatted data, we create the entries array to fill the chart.
						for (int i = 0; i < speeds.size(); i++) {
							// The x value is the bar index, not the hour; the "yyyy-MM-dd HH" string
							// rides along as entry data and is read back on selection.
							BarEntry barEntry = new BarEntry(i, speeds.get(i));
							barEntry.setData(times.get(i));

							yEntries.add(barEntry);
						}

						// Now we are ready to set data into bar chart.
						setData(yEntries);
					} else {
						// getContext() is null once the fragment is detached, so the toast is
						// skipped then.
						if (getContext() != null)

							// Show a toast with a connection error message.
							Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getContext() != null)
						Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
				// getActivity() is null after detach; the resulting NullPointerException is caught
				// so a late failure does not crash.
				try {

					// Hide loader
					binding.loader.setVisibility(View.GONE);
					loading = false;

					// Show a snack bar, to retry if it fails.
					FragmentActivity activity = getActivity();
					Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
					snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
					// Retry repeats the whole request with the current DashboardActivity range.
					snackbar.setAction(getString(R.string.retry), v -> callHistoryApi());
					snackbar.show();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Set data parsed from the API response to bar chart.
	 * @param yEntries vertical speed records with horizontal corresponding date.
	 */
	private void setData(ArrayList<BarEntry> yEntries) {

		// Set the chart bars
		BarDataSet set = new BarDataSet(yEntries, "Speed Chart");

		// Customize x axis
		XAxis xAxis = binding.cvBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		// Prepare and set data into chart.
		BarData barData = new BarData(set);
		// Selecting a bar opens history for that single hour of the bar's own day.
		binding.cvBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {

				// Get the day (yyyy-MM-dd) and hour stored in the selected bar.
				String barDay = String.valueOf(e.getData()).substring(0, 10).replace("-", "");
				String hour = String.valueOf(e.getData()).substring(11);

				// if hour will be displayed in single digit format, we need to add 0.
				String twoDigitHour = hour.length() == 1 ? "0" + hour : hour;

				// The start of the bar's hour (HHmmss), for the history screen.
				String timeFrom = twoDigitHour + "0000";
				// Both bounds use the bar's yyyyMMdd date.
				String from = barDay + timeFrom;

				// The end of the bar's hour (HHmmss).
				String timeTo = twoDigitHour + "5959";
				String to = barDay + timeTo;

				// Redirect to history activity screen.
				Intent intent = new Intent(getContext(), HistoryActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("serial", serial);
				intent.putExtra("from", from);
				intent.putExtra("to", to);
				// Skipped when detached, since the intent cannot be started without a context.
				if (getContext() != null)
					getContext().startActivity(intent);
			}

			@Override
			public void onNothingSelected() {

			}
		});
		// invalidate() forces a redraw with the new data set.
		binding.cvBarChart.setData(barData);
		binding.cvBarChart.invalidate();

		// Make chart visible
		binding.cvBarChart.setVisibility(View.VISIBLE);
	}

	/**
	 * Format data and organize it one by one hour.
	 * This organization will be used in rendering bar chart properly.
	 * @param data array of vehicle speed.
	 */
	private void formatData(JSONArray data) {
		try {
			// The first 13 characters of "time" are its day and two-digit hour; each run of
			// consecutive records with the same day and hour becomes one bar holding that run's
			// highest speed.
			String firstTime = data.getJSONObject(0).getString("time").substring(0, 13);
			float firstSpeed = Float.parseFloat(data.getJSONObject(0).getString("speed"));
			// e.g. hours 09, 09, 10 of one day with speeds 40, 55, 30 give times [<day> 09,
			// <day> 10] and speeds [55, 30]. The same hour appearing again later, not adjacent,
			// makes a separate bar.
			for (int i = 0; i < data.length(); i++) {
				if (!firstTime.equals(data.getJSONObject(i).getString("time").substring(0, 13))) {
					times.add(firstTime);
					speeds.add(firstSpeed);
					firstTime = data.getJSONObject(i).getString("time").substring(0, 13);
					firstSpeed = Float.parseFloat(data.getJSONObject(i).getString("speed"));
				} else {
					if (Float.parseFloat(data.getJSONObject(i).getString("speed")) > firstSpeed)
						firstSpeed = Float.parseFloat(data.getJSONObject(i).getString("speed"));
				}
			}
			// The last run is never closed inside the loop, so it is added here.
			times.add(firstTime);
			speeds.add(firstSpeed);
		} catch (JSONException e) {
			// An empty array throws on getJSONObject(0) and lands here, leaving both lists without
			// new values.
			e.printStackTrace();
		}
	}
}
