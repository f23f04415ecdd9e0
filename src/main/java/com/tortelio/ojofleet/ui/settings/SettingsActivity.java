/*
 * Settings screen reached from the bottom navigation: it fills a profile header from stored
 * preferences and routes each row to another screen. Two rows use startActivityForResult, and
 * onActivityResult either recreates the screen after a language change or sends the scanned QR
 * text with the stored username and password to the server. Logout is only posted as an event for
 * the home screen, and this screen then closes. The network call shows a non-cancelable progress
 * dialog that each callback dismisses first.
 */
package com.tortelio.ojofleet.ui.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.QrModel;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivitySettingsBinding;
import com.tortelio.ojofleet.ui.about.AboutUsActivity;
import com.tortelio.ojofleet.ui.add_or_edit_user.AddEditUserActivity;
import com.tortelio.ojofleet.ui.alerts.AlertsActivity;
import com.tortelio.ojofleet.ui.contact.ContactUsActivity;
import com.tortelio.ojofleet.ui.dashboard.DashboardActivity;
import com.tortelio.ojofleet.ui.edit_password.EditPasswordActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.location_sessions.LocationSessionsActivity;
import com.tortelio.ojofleet.ui.qr_code.QrCodeActivity;
import com.tortelio.ojofleet.ui.reports_options.ReportsOptionsActivity;
import com.tortelio.ojofleet.ui.select_language.SelectLanguageActivity;
import com.tortelio.ojofleet.ui.users.UsersActivity;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings tab: profile header and the entries to the account, language, QR login and logout screens.
 */
public class SettingsActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Request codes that onActivityResult uses to tell the language screen's result from the QR
     * scanner's.
     */
    private static final int REQUEST_QR = 1, REQUEST_LANGUAGE = 2;
    private ActivitySettingsBinding binding;
    private MyPreferences preferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks the settings tab each time the screen resumes; the listener handles this id by
        // returning true and doing nothing.
        binding.bnNavigation.setSelectedItemId(R.id.settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // The listener is set before the settings item is selected, so that selection goes through
        // the settings case, which does nothing.
        binding.bnNavigation.setOnNavigationItemSelectedListener(this);
        binding.bnNavigation.setSelectedItemId(R.id.settings);
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        binding.tvUserName.setText(preferences.getPreference("username"));
        // The stored day count is inserted into the available_days format string.
        binding.tvAvailableDays.setText(String.format(getString(R.string.available_days), preferences.getPreference("availableDays")));

        binding.llProfile.setOnClickListener(view -> {
            // Scans the user list held by HomeActivity for the entry whose name matches the stored
            // username and opens it for editing, with its index passed as "parent"; the loop
            // returns at the first match, and with no match the click does nothing.
            for (int i = 0; i < HomeActivity.users.size(); i++) {
                if (HomeActivity.users.get(i).getUser_name().equals(preferences.getPreference("username"))) {
                    Intent intent = new Intent(this, AddEditUserActivity.class);
                    intent.putExtra("user", HomeActivity.users.get(i));
                    intent.putExtra("parent", i);
                    startActivity(intent);
                    return;
                }
            }
        });
        binding.llUsers.setOnClickListener(view -> startActivity(new Intent(this, UsersActivity.class)));
        binding.llSessions.setOnClickListener(view -> startActivity(new Intent(this, LocationSessionsActivity.class)));
        binding.llEditPassword.setOnClickListener(view -> startActivity(new Intent(this, EditPasswordActivity.class)));
        // Opened for a result with the settings flag, so the language screen shows its toolbar and
        // returns RESULT_OK instead of starting login.
        binding.llEditLanguage.setOnClickListener(view -> startActivityForResult(
                new Intent(this, SelectLanguageActivity.class).putExtra(SelectLanguageActivity.EXTRA_FROM_SETTINGS, true), REQUEST_LANGUAGE));
        binding.llAbout.setOnClickListener(view -> startActivity(new Intent(this, AboutUsActivity.class)));
        binding.llContact.setOnClickListener(view -> startActivity(new Intent(this, ContactUsActivity.class)));
        binding.llQrLogin.setOnClickListener(view -> startActivityForResult(new Intent(this, QrCodeActivity.class), REQUEST_QR));
        binding.llLogout.setOnClickListener(view -> {
            // HomeActivity, below this screen, clears the session and opens the login screen.
            EventBus.getDefault().post(new LogoutEvent(true));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen is ignored for both request codes.
        if (resultCode != RESULT_OK)
            return;
        // Recreating reloads the layout and strings under the locale just saved.
        if (requestCode == REQUEST_LANGUAGE)
            recreate();
        else if (requestCode == REQUEST_QR && data != null && data.getStringExtra("result") != null)
            callQrLoginApi(data.getStringExtra("result"));
    }

    private void callQrLoginApi(String qr) {
        // Shown first and dismissed in both callbacks, so the non-cancelable dialog always ends.
        progressDialog.show();
        // Posts the scanned text together with the stored credentials; Retrofit runs the callback
        // on the main thread, where it can touch the dialog and show toasts.
        RetrofitWebService.getService().postQrRaw(new QrModel(qr, preferences.getPreference("username"),
                preferences.getPreference("password"))).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                boolean success = false;
                try {
                    // Success needs a body whose JSON has status equal to the string "true"; a
                    // null body, as Retrofit gives for error responses, a non-JSON body or any
                    // other status all lead to the connection_error toast.
                    if (response.body() != null)
                        success = "true".equals(new JSONObject(response.body().string()).optString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(SettingsActivity.this, getString(success ? R.string.qr_login_success : R.string.connection_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // Indefinite so it stays until acted on; Retry calls this method again with the
                // same QR text, which shows the dialog again.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callQrLoginApi(qr));
                snackbar.show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Real time goes back to the home screen below; the other tabs replace this screen.
        switch (item.getItemId()) {
            case R.id.settings:
                return true;
            case R.id.real_time:
                finish();
                return true;
            case R.id.dashboard:
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
                return true;
            case R.id.reports:
                startActivity(new Intent(this, ReportsOptionsActivity.class));
                finish();
                return true;
            case R.id.alerts:
                startActivity(new Intent(this, AlertsActivity.class));
                finish();
                return true;
        }
        // Returning false tells the navigation view not to mark an unknown item as selected.
        return false;
    }
}
