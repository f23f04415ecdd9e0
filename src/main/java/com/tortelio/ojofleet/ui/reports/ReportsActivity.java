/*
 * Fetches one report for one tracker and period and shows it in the view that suits the report
 * type. onCreate reads the report id, names, serial and period from the launching intent and calls
 * getReportAPI, which sends them with the stored username and password. The reply's "data" array
 * decides the view: an empty array shows the empty state, ids 2, 6, 7 and 8 fill a bar chart, a
 * distance card, an ignition card and a trip summary, and any other id fills a list through
 * ReportsAdapter. Parse errors and missing bodies both end in a connection-error toast, and
 * network failures offer a retry.
 */
package com.tortelio.ojofleet.ui.reports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tortelio.ojofleet.databinding.ActivityReportsBinding;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportsActivity extends AppCompatActivity {

    private ActivityReportsBinding binding;
    /**
     * All of these come from the launching intent. from and to are sent to the server, while
     * fromText and toText are only displayed. The empty initial values are overwritten by
     * getStringExtra, which gives null when an extra is absent.
     */
    private String reportId, reportName, serial, tracker, from, to, fromText = "", toText = "";
    private MyPreferences preferences;
    /**
     * Users cannot cancel it, and retries reuse it, so each callback path dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reports);

        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        reportId = getIntent().getStringExtra("reportId");
        reportName = getIntent().getStringExtra("reportName");
        tracker = getIntent().getStringExtra("tracker");
        serial = getIntent().getStringExtra("serial");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        fromText = getIntent().getStringExtra("fromText");
        toText = getIntent().getStringExtra("toText");

        binding.llReportTitle.setOnClickListener(v -> {
            // intentionally empty: only makes the view clickable
        });


        binding.tvReportType.setText(reportName);
        binding.tvTracker.setText(tracker);

        getReportAPI();
    }

    /**
     * Sends the report request with the credentials saved at login, the password in the form
     * stored there, and renders the reply on the main thread. The Snackbar retry calls this method
     * again with the same fields.
     */
    private void getReportAPI() {
        progressDialog.show();
        RetrofitWebService.getService()
                .getReport(preferences.getPreference("username"),
                        preferences.getPreference("password"),
                        serial, reportId, from, to)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            // A null body, as on a non-success HTTP status, gets the generic
                            // connection-error toast.
                            if (response.body() != null) {

                                // The reply must be an object holding a "data" array; anything
                                // else throws JSONException into the catch below.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // An empty array shows only the empty state, whatever the report
                                // type.
                                if (jsonArray.length() == 0) {
                                    binding.llEmptyState.setVisibility(View.VISIBLE);
                                } else {

                                    // reportId is parsed on each branch. A non-numeric id throws
                                    // NumberFormatException, which the catch below reports as a
                                    // connection error.
                                    if (Integer.parseInt(reportId) == 2) {
                                        binding.cvBarChart.setVisibility(View.VISIBLE);
                                        ArrayList<BarEntry> entries = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each bar's x is its position in the array and its
                                            // height is "count" parsed as a float. For example,
                                            // the third element with count "4" becomes the bar at
                                            // x = 2 with height 4. Its "time" text is kept as
                                            // entry data for the tap toast.
                                            BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getJSONObject(i).getString("count")));
                                            barEntry.setData(jsonArray.getJSONObject(i).getString("time"));
                                            entries.add(barEntry);
                                        }
                                        BarDataSet barDataSet = new BarDataSet(entries, reportName);

                                        XAxis xAxis = binding.cvBarChart.getXAxis();
                                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                        xAxis.setDrawGridLines(false);

                                        BarData barData = new BarData(barDataSet);
                                        // Tapping a bar shows the "time" string stored on its
                                        // entry; every entry gets that string in the loop above.
                                        binding.cvBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                            @Override
                                            public void onValueSelected(Entry e, Highlight h) {
                                                Toast.makeText(ReportsActivity.this, e.getData().toString(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNothingSelected() {

                                            }
                                        });
                                        binding.cvBarChart.setData(barData);

                                        // invalidate redraws the chart with the data just set.
                                        binding.cvBarChart.invalidate();

                                    } else if (Integer.parseInt(reportId) == 6) {
                                        binding.cvDistanceReport.setVisibility(View.VISIBLE);
                                        binding.llDistanceReport.setOnClickListener(v -> {
                                            // intentionally empty: only makes the view clickable
                                        });
                                        // Only the first element is read, and the format string
                                        // receives the tracker name and the "distanceval" text.
                                        binding.tvDistance.setText(String.format(getString(R.string.distance_value), tracker, jsonArray.getJSONObject(0).getString("distanceval")));
                                        binding.tvDistanceTime.setText(fromText.concat(" - " + toText));
                                    } else if (Integer.parseInt(reportId) == 7) {
                                        binding.cvIgnitionReport.setVisibility(View.VISIBLE);
                                        binding.llIgnitionReport.setOnClickListener(v -> {
                                            // intentionally empty: only makes the view clickable
                                        });
                                        String ignitionOnTime = jsonArray.getJSONObject(0).getString("time");
                                        // The ignition "time" text is split on single spaces, and
                                        // tokens 2, 5 and the last one fill days, hours and
                                        // minutes. Fewer than six tokens throws
                                        // ArrayIndexOutOfBoundsException, caught below as a
                                        // connection error.
                                        String[] items = ignitionOnTime.split(" ");
                                        binding.tvDays.setText(items[2]);
                                        binding.tvHours.setText(items[5]);
                                        binding.tvMinutes.setText(items[items.length - 1]);
                                        binding.tvIgnitionTime.setText(fromText.concat(" - " + toText));
                                    } else if (Integer.parseInt(reportId) == 8) {
                                        binding.svTripReport.setVisibility(View.VISIBLE);
                                        // The trip view reads only the first element of the array.
                                        binding.tvStartTime.setText(jsonArray.getJSONObject(0).getString("start_time"));
                                        SpannableString startAddress = new SpannableString(jsonArray.getJSONObject(0).getString("start_address"));
                                        // The whole address is underlined so it reads as a link;
                                        // clicking it opens a map.
                                        startAddress.setSpan(new UnderlineSpan(), 0, startAddress.length(), 0);
                                        binding.tvStartAddress.setText(startAddress);
                                        binding.tvStartAddress.setOnClickListener(view -> {
                                            try {
                                                // Builds a maps query with the start coordinates as
                                                // raw text and the URI-encoded address as a label in
                                                // parentheses. For lat "1.5" and lng "2.5" the query
                                                // begins "loc:1.5,2.5 (". The values are read at
                                                // click time from the array the lambda captured.
                                                String uri = "http://maps.google.com/maps?q=loc:"
                                                        + jsonArray.getJSONObject(0).getString("start_lat") + ","
                                                        + jsonArray.getJSONObject(0).getString("start_lng") + " ("
                                                        + Uri.encode(jsonArray.getJSONObject(0).getString("start_address")) + ")";
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        });
                                        binding.tvEndTime.setText(jsonArray.getJSONObject(0).getString("end_time"));
                                        SpannableString endAddress = new SpannableString(jsonArray.getJSONObject(0).getString("end_address"));
                                        endAddress.setSpan(new UnderlineSpan(), 0, endAddress.length(), 0);
                                        binding.tvEndAddress.setText(endAddress);
                                        binding.tvEndAddress.setOnClickListener(view -> {
                                            try {
                                                // Same construction as for the start address, using
                                                // the end coordinates and end address.
                                                String uri = "http://maps.google.com/maps?q=loc:"
                                                        + jsonArray.getJSONObject(0).getString("end_lat") + ","
                                                        + jsonArray.getJSONObject(0).getString("end_lng") + " ("
                                                        + Uri.encode(jsonArray.getJSONObject(0).getString("end_address")) + ")";
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        });
                                        binding.tvHighestSpeed.setText(jsonArray.getJSONObject(0).getString("highest_speed"));
                                        binding.tvTotalDistance.setText(jsonArray.getJSONObject(0).getString("total_distance"));
                                    } else {
                                        // Every other report id is listed row by row, and
                                        // ReportsAdapter receives the whole array and the numeric
                                        // id.
                                        binding.rvReports.setVisibility(View.VISIBLE);
                                        ReportsAdapter reportsAdapter = new ReportsAdapter(ReportsActivity.this, jsonArray, Integer.parseInt(reportId));
                                        binding.rvReports.setNestedScrollingEnabled(false);
                                        binding.rvReports.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, RecyclerView.VERTICAL, false));
                                        binding.rvReports.setAdapter(reportsAdapter);
                                    }
                                }
                            } else {
                                Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ReportsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        // A network failure keeps an indefinite Snackbar whose retry action reruns
                        // getReportAPI, which shows the loading dialog again.
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        snackbar.setAction(getString(R.string.retry), view ->
                                getReportAPI());
                        snackbar.show();
                    }
                });
    }
}
