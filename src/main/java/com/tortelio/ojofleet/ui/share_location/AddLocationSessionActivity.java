/*
 * Form for a new shared-location session on the vehicle passed in extras: the user names the
 * session and picks a start value, then an end value, through DialogUtils pickers. Create checks
 * the three fields through TextUtils and, if they pass, posts the session name, vehicle serial,
 * stored credentials and both values with separators stripped. A positive reply closes the screen,
 * any other reply shows an error toast, and a network failure offers a retry.
 */
package com.tortelio.ojofleet.ui.share_location;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.ShareLocationSessionPost;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityAddLocationSessionBinding;
import com.tortelio.ojofleet.utils.DialogUtils;
import com.tortelio.ojofleet.utils.TextUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a shared-location session for the vehicle in extras "name" and "serial" over a picked
 * date range.
 */
public class AddLocationSessionActivity extends AppCompatActivity {

    private ActivityAddLocationSessionBinding binding;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_location_session);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
        binding.tvVehicle.setText(getIntent().getStringExtra("name"));
        binding.edFrom.setOnClickListener(view -> {
            // Clearing the end field on every new start pick keeps an end value from standing
            // against an older start.
            binding.edTo.setText("");
            DialogUtils.datePicker(this, binding.edFrom, false, false, false, true);
        });
        binding.edTo.setOnClickListener(view -> {
            // The end picker opens only after a start value exists; until then the tap is ignored.
            if (!binding.edFrom.getText().toString().isEmpty())
                DialogUtils.datePicker(this, binding.edTo, false, true, true, true);
        });
        binding.btnCreate.setOnClickListener(view -> {
            if (TextUtils.isDataCompleted(this, binding.edSessionName, binding.edFrom, binding.edTo))
                callAddSessionApi();
        });
    }

    private void callAddSessionApi() {
        progressDialog.show();
        // Removes dashes, colons and spaces, so a value shaped like YYYY-MM-DD hh:mm becomes
        // YYYYMMDDhhmm before arCharToEng is applied; both fields are read at call time, so a
        // retry sends their current text.
        String from = TextUtils.arCharToEng(binding.edFrom.getText().toString().replace("-", "").replace(":", "").replace(" ", ""));
        String to = TextUtils.arCharToEng(binding.edTo.getText().toString().replace("-", "").replace(":", "").replace(" ", ""));
        RetrofitWebService.getService().addLocationSession(new ShareLocationSessionPost(preferences.getPreference("username"),
                preferences.getPreference("password"), getIntent().getStringExtra("serial"),
                binding.edSessionName.getText().toString(), from, to)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                boolean added = false;
                try {
                    if (response.body() != null)
                        added = "ok".equals(new JSONObject(response.body().string()).optString("location"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (added) {
                    Toast.makeText(AddLocationSessionActivity.this, getString(R.string.session_added), Toast.LENGTH_SHORT).show();
                    // Closing on success returns to the previous screen; on error the form stays
                    // filled for another try.
                    finish();
                } else
                    Toast.makeText(AddLocationSessionActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry re-runs the whole call, including showing the progress dialog again.
                snackbar.setAction(getString(R.string.retry), view -> callAddSessionApi());
                snackbar.show();
            }
        });
    }
}
