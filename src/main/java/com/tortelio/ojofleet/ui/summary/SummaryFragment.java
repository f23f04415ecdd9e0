/*
 * Shows the first row of a device report for the date range held in DashboardActivity.from and to.
 * onAttach reads serial and name from the arguments and requests the report when no data is held
 * yet. The reply is stored in data, and setData fills the view from it. setData runs from the
 * callback when the reply arrives, and from onCreateView when data already exists, as when the
 * view is rebuilt. Failures show a toast, or a snackbar with a retry.
 */
package com.tortelio.ojofleet.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.FragmentSummaryBinding;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.history.HistoryActivity;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryFragment extends Fragment {

    private String name;
    private String serial;
    private MyPreferences preferences;
    /**
     * Holds the "data" array of the last successful reply; null until then. It is kept across view
     * rebuilds so the report is not fetched again.
     */
    private JSONArray data;
    private FragmentSummaryBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = new MyPreferences(context);
        // Arguments are optional; without them serial and name stay null, and the request goes out
        // with a null serial.
        if (getArguments() != null) {
            serial = getArguments().getString("serial");
            name = getArguments().getString("name");
        }

        // Re-attaching an instance that already holds a reply reuses it instead of calling the
        // server again.
        if (data == null) {
            getReportAPI("8");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_summary, container, false);
        if (data != null) {
            setData();
        }
        return binding.getRoot();
    }

    private void getReportAPI(final String id) {
        Log.e("pager", "retrofit");
        // The from and to range is read from DashboardActivity's static fields when the call is
        // made. A later change to them needs a new request.
        Call<ResponseBody> call = RetrofitWebService.getService().getReport(preferences.getPreference("username"), preferences.getPreference("password"), serial, id, DashboardActivity.from, DashboardActivity.to);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // The reply is a JSON object whose "data" array is stored before display.
                        // A missing key throws and shows the connection error.
                        JSONObject object = new JSONObject(response.body().string());
                        data = object.getJSONArray("data");
                        setData();
                    } else {
                        // getContext is null once the fragment is detached; the toast is then
                        // skipped.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // getActivity can be null after detach. The resulting NullPointerException is
                    // caught and no snackbar is shown. Retry repeats the same id.
                    Snackbar snack = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                    View view = snack.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snack.setAction(getString(R.string.retry), v -> {
                        getReportAPI(id);
                    });
                    snack.show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        try {
            // History opens with the same name, serial and date range used for this summary.
            binding.cvTotalDistance.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), HistoryActivity.class);

                intent.putExtra("name", name);
                intent.putExtra("serial", serial);
                intent.putExtra("from", DashboardActivity.from);
                intent.putExtra("to", DashboardActivity.to);

                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
            });
            binding.llTime.setOnClickListener(view -> {

            });
            binding.llAddress.setOnClickListener(view -> {
            });
            // Only the first row is shown, and each field is read as a string.
            binding.tvHighestSpeed.setText(data.getJSONObject(0).getString("highest_speed"));
            binding.tvTotalDistance.setText(data.getJSONObject(0).getString("total_distance"));
            binding.tvStartTime.setText(data.getJSONObject(0).getString("start_time"));
            binding.tvEndTime.setText(data.getJSONObject(0).getString("end_time"));
            binding.tvStartAddress.setText(data.getJSONObject(0).getString("start_address"));
            binding.tvEndAddress.setText(data.getJSONObject(0).getString("end_address"));
        } catch (JSONException e) {
            // An empty period has no row 0.
            e.printStackTrace();
            if (getContext() != null) {
                Toast.makeText(getContext(), getContext().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
