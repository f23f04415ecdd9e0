/*
 * Loads report "1" for the vehicle serial passed in the fragment arguments, over the range in
 * DashboardActivity.from and DashboardActivity.to, and shows the returned "data" array as a list
 * or as an empty state. The request starts in onAttach, before any view exists, and the array is
 * kept in a field. onCreateView draws the array if it arrived first, and the response callback
 * draws it if it arrives later. A bad response shows a toast, and a network failure shows a
 * snackbar whose retry action repeats the same request.
 */
package com.tortelio.ojofleet.ui.alarms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.FragmentAlarmsBinding;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.reports.ReportsAdapter;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmsFragment extends Fragment {

    private FragmentAlarmsBinding binding;
    private String serial;
    private MyPreferences preferences;
    /**
     * Null until the first parsed response; it outlives view recreation, so onAttach skips the
     * request and onCreateView redraws without a new call.
     */
    private JSONArray data;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = new MyPreferences(context);
        // Without arguments the serial stays null and is sent as is.
        if (getArguments() != null)
            serial = getArguments().getString("serial");
        if (data == null) {
            getReportAPI("1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarms, container, false);
        if (data != null) setData();
        return binding.getRoot();
    }

    /**
     * report_id is final so the retry lambda can send the same report again.
     */
    private void getReportAPI(final String report_id) {
        // Credentials are read from preferences on every call.
        RetrofitWebService.getService().getReport(preferences.getPreference("username"), preferences.getPreference("password"), serial,
                report_id, DashboardActivity.from, DashboardActivity.to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those reach
                    // the toast branch.
                    if (response.body() != null){
                        JSONObject object = new JSONObject(response.body().string());
                        data = object.getJSONArray("data");
                        setData();
                    } else {
                        // The fragment may already be detached when the callback runs, leaving no
                        // context for the toast.
                        if (getContext() != null) Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    // Unreadable JSON or a missing "data" key also lands here and shows the same
                    // message.
                    e.printStackTrace();
                    if (getContext() != null) Toast.makeText(getContext(), getContext().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Snackbar snackbar = Snackbar
                            .make(getActivity().findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setAction(getString(R.string.retry), view -> getReportAPI(report_id));
                    snackbar.show();
                }
                catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData(){
        // An empty array shows the empty-state layout and hides the list; otherwise the adapter
        // gets type 1, matching the report id requested.
        if (data.length() != 0) {
            ReportsAdapter adapter = new ReportsAdapter(getContext(), data, 1);
            binding.rvAlarms.setNestedScrollingEnabled(false);
            binding.rvAlarms.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.rvAlarms.setAdapter(adapter);
        }
        else {
            binding.llEmptyState.setVisibility(View.VISIBLE);
            binding.rvAlarms.setVisibility(View.GONE);
        }
    }

}
