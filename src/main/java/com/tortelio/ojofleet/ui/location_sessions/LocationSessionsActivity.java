/*
 * Screen that lists the user's location-sharing sessions and lets each one be shared or deleted.
 * onCreate wires up the adapter and loads the list using the stored username and password; the
 * response fills locationSessions and the adapter, or shows the empty state. A row's options icon
 * opens SessionOptionsBottomSheet, whose choice comes back through onOptionSelected. Delete calls
 * the server and, on success, removes the session from locationSessions and resubmits the list;
 * share sends a link built from the session id and token. Both network calls show a blocking
 * progress dialog and offer an indefinite retry snackbar when the request fails.
 */
package com.tortelio.ojofleet.ui.location_sessions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Credentials;
import com.tortelio.ojofleet.data.entities.DeleteLocationSessionPost;
import com.tortelio.ojofleet.data.entities.GetSessionsResponse;
import com.tortelio.ojofleet.data.entities.LocationSession;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityLocationSessionsBinding;
import com.tortelio.ojofleet.utils.IntentUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSessionsActivity extends AppCompatActivity implements
        SessionsAdapter.OnOptionsViewClickListener, SessionOptionsBottomSheet.OnOptionSelectedListener {

    /**
     * Created with the activity so it can be attached to the list before any data arrives.
     */
    private final SessionsAdapter adapter = new SessionsAdapter();
    private MyPreferences preferences;
    /**
     * Holds the last list from the server and is edited in place by deletes. It is null until the
     * first successful load.
     */
    private ArrayList<LocationSession> locationSessions;
    /**
     * Not cancelable, so the user cannot act on the list while a request is running.
     */
    private ProgressDialog progressDialog;
    private ActivityLocationSessionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_sessions);
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.rvSessions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvSessions.setAdapter(adapter);
        // Adapter callbacks go to this activity, which implements the adapter's listener
        // interface.
        adapter.setListeners(this);

        callGetLocationSessionsApi();
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void callGetLocationSessionsApi() {
        progressDialog.show();
        Call<GetSessionsResponse> call = RetrofitWebService.getService()
                .getLocationSessions(new Credentials(preferences.getPreference("username"), preferences.getPreference("password")));

        call.enqueue(new Callback<GetSessionsResponse>() {
            @Override
            public void onResponse(Call<GetSessionsResponse> call, Response<GetSessionsResponse> response) {
                progressDialog.dismiss();
                // Retrofit leaves the body null for non-success responses, so that case is
                // reported as a connection error.
                if (response.body() != null) {
                    locationSessions = response.body().getLocation();
                    if (locationSessions.isEmpty()) {
                        binding.llEmptyState.setVisibility(View.VISIBLE);
                        binding.rvSessions.setVisibility(View.GONE);
                    } else {
                        binding.llEmptyState.setVisibility(View.GONE);
                        binding.rvSessions.setVisibility(View.VISIBLE);
                        // A copy is submitted because ListAdapter ignores a list identical to the
                        // one it already holds, and deletes later change locationSessions itself.
                        adapter.submitList(new ArrayList<>(locationSessions));
                    }
                } else {
                    Toast.makeText(LocationSessionsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSessionsResponse> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar;
                // The snackbar is indefinite so the message stays until the user acts. Each retry
                // runs the full load again and shows the dialog anew.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callGetLocationSessionsApi());
                snackbar.show();
            }
        });
    }

    private void callDeleteSessionApi(LocationSession session) {
        progressDialog.show();
        Call<ResponseBody> call = RetrofitWebService.getService()
                .deleteLocationSession(new DeleteLocationSessionPost(session.getId(), session.getToken()));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // The delete succeeds only when the reply JSON has location equal to "ok";
                        // any other reply leaves the list unchanged. The loop below walks backward
                        // so removing one element does not skip the next, e.g. matches at indexes
                        // 1 and 2 are both removed.
                        if (object.has("location") && object.getString("location").equals("ok")) {
                            // By id, as after a rotation the list is loaded anew without the
                            // sheet's session object.
                            for (int i = locationSessions.size() - 1; i >= 0; i--)
                                if (locationSessions.get(i).getId().equals(session.getId()))
                                    locationSessions.remove(i);

                            // The same empty-or-list display as after loading, so deleting the
                            // last session shows the empty state.
                            if (locationSessions.isEmpty()) {
                                binding.llEmptyState.setVisibility(View.VISIBLE);
                                binding.rvSessions.setVisibility(View.GONE);
                            } else {
                                binding.llEmptyState.setVisibility(View.GONE);
                                binding.rvSessions.setVisibility(View.VISIBLE);
                                adapter.submitList(new ArrayList<>(locationSessions));
                            }
                        } else {
                            Toast.makeText(LocationSessionsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(LocationSessionsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LocationSessionsActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar;
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry deletes the same session object again.
                snackbar.setAction(getString(R.string.retry), view -> callDeleteSessionApi(session));
                snackbar.show();
            }
        });
    }

    /**
     * The sheet is shown first and given the session afterwards. Because the show transaction runs
     * later, the session is still set before the sheet's view is built.
     */
    @Override
    public void onOptionsViewClicked(LocationSession session) {
        SessionOptionsBottomSheet sessionOptionsBottomSheet = new SessionOptionsBottomSheet();
        sessionOptionsBottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        sessionOptionsBottomSheet.setSession(session);
    }

    @Override
    public void onOptionSelected(int option_id, LocationSession session) {
        // The ids are those of the sheet's views, and iv_edit carries the share option there. A
        // delete arrives here only after the sheet's confirmation dialog.
        if (option_id == R.id.iv_delete) {
            callDeleteSessionApi(session);
        } else if (option_id == R.id.iv_edit) {
            // The shared link puts the session id and token in the query string, separated by &.
            IntentUtils.shareText(this, "https://tracking.example/cars.aspx?" + session.getId() + "&" + session.getToken());
        }
    }
}
