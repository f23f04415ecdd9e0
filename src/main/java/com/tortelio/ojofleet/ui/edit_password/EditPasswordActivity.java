/*
 * Lets the user change their password. The send button checks the three fields, compares the MD5
 * of the typed current password with the stored hash, validates the new password and its
 * confirmation, and then sends the username, the stored hash and the new hash to the server. If
 * the JSON "password" field of the reply is "true", the new hash replaces the stored one and the
 * screen closes; any other reply shows an error toast. A network failure shows a snackbar whose
 * retry repeats the request. A shared non-cancelable progress dialog covers the request and is
 * dismissed in every callback and in onDestroy.
 */
package com.tortelio.ojofleet.ui.edit_password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityEditPasswordBinding;
import com.tortelio.ojofleet.utils.TextUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPasswordActivity extends AppCompatActivity {
    private ActivityEditPasswordBinding binding;
    /**
     * Holds the "username" and "password" keys; the password is kept as an MD5 hash, as the
     * comparison in the send handler shows.
     */
    private MyPreferences preferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);
        preferences = new MyPreferences(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss the dialog while a request is pending; only
        // the callbacks or onDestroy close it.
        progressDialog.setCancelable(false);
        binding.btnBack.setOnClickListener(view -> onBackPressed());
        binding.btnSend.setOnClickListener(view -> {
            // The checks are nested, so only the first failing rule reports an error, and the
            // request is sent only when every check passes.
            if (TextUtils.isDataCompleted(this, binding.edCurrentPassword, binding.edNewPassword, binding.edPasswordConfirm)) {
                // The stored value is a hash, so the typed text is hashed before the comparison; a
                // mismatch marks the current-password field.
                if (preferences.getPreference("password").equals(TextUtils.encryptWithMd5(binding.edCurrentPassword.getText().toString()))) {
                    if (TextUtils.isValidPassword(this, binding.edNewPassword)) {
                        // The new password and its confirmation are compared as plain text; a
                        // mismatch marks the confirmation field.
                        if (binding.edNewPassword.getText().toString().equals(binding.edPasswordConfirm.getText().toString()))
                            callEditPasswordApi();
                        else {
                            binding.edPasswordConfirm.setError(getString(R.string.password_not_match));
                            binding.edPasswordConfirm.requestFocus();
                        }
                    }
                } else {
                    binding.edCurrentPassword.setError(getString(R.string.wrong_password));
                    binding.edCurrentPassword.requestFocus();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Both the send button and the snackbar retry call this, so the fields are read again at each
     * attempt. The new hash comes from the confirmation field, which equals the new password once
     * the check above has passed.
     */
    private void callEditPasswordApi() {
        progressDialog.show();
        RetrofitWebService.getService().editPassword(
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                TextUtils.encryptWithMd5(binding.edPasswordConfirm.getText().toString())
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        // Expects a JSON object with a string "password"; a missing key or an
                        // unparsable body throws and is caught below.
                        String res = new JSONObject(response.body().string()).getString("password");
                        if ("true".equals(res)) {
                            // Storing the new hash keeps later current-password checks and later
                            // requests in step with the server.
                            preferences.setPreference("password", TextUtils.encryptWithMd5(binding.edPasswordConfirm.getText().toString()));
                            Toast.makeText(EditPasswordActivity.this, getString(R.string.password_updated_successfully), Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else
                            Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any parsing or reading error ends in the same generic connection-error
                    // toast.
                    e.printStackTrace();
                    Toast.makeText(EditPasswordActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its retry
                // action is tapped.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.setAction(getString(R.string.retry), view -> callEditPasswordApi());
                snackbar.show();
            }
        });
    }
}
