/*
 * Signs a user in against the remote service and, on success, caches the account details and opens
 * the home screen. The login button checks both fields through TextUtils and sends the trimmed
 * values, while the guest button sends a fixed demo account through the same path. callLoginApi
 * shows a shared loading dialog, posts the credentials asynchronously, decodes the reply and
 * either stores the results in MyPreferences or reports the server's status. A successful login
 * then calls callTokenAPI, which reads back those stored values, so the preferences must be
 * written first.
 */
package com.tortelio.ojofleet.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Token;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityLoginBinding;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.utils.TextUtils;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private MyPreferences preferences;
    private Intent intent;
    /**
     * Created once in onCreate and reused by every request. Users cannot cancel it, so each
     * callback path has to dismiss it itself.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnLogin.setOnClickListener(this);
        binding.btnContinueAsGuest.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // isDataCompleted gates the request: when it returns false, no call is made.
                if (TextUtils.isDataCompleted(this, binding.edUsername, binding.edPassword)) {
                    callLoginApi(binding.edUsername.getText().toString().trim(),
                            binding.edPassword.getText().toString().trim());
                }
                break;
            case R.id.btn_continueAsGuest:
                // Guest access reuses the normal login flow with a fixed account, so the stored
                // preferences afterwards look like any other user's.
                callLoginApi("demo", "123456");
                break;
        }
    }

    /**
     * Sends one login request and handles its reply on the main thread through Retrofit's
     * callback. The raw password is passed in and encrypted here, so the Snackbar retry can pass
     * the same raw values again.
     */
    private void callLoginApi(String username, String password) {
        progressDialog.show();
        RetrofitWebService.getService()
                .login(username, TextUtils.encryptWithMd5(password))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            // A null body, as Retrofit gives for a non-success HTTP status, is
                            // reported as a connection error rather than a failed login.
                            if (response.body() != null) {
                                String body = response.body().string();
                                // The body arrives as a quoted string with escaped inner quotes.
                                // Dropping the first and last character and every backslash turns
                                // "[{\"valid\":\"true\"}]" into [{"valid":"true"}], which
                                // JSONArray can then parse.
                                String json = body.substring(1, body.length() - 1).replaceAll(Pattern.quote("\\"), "");
                                JSONArray jsonArray = new JSONArray(json);
                                // Only the first element is read. An empty array or a missing key
                                // throws JSONException, which falls to the catch below.
                                String valid = jsonArray.getJSONObject(0).getString("valid");
                                String expire = jsonArray.getJSONObject(0).getString("expire");
                                String role = jsonArray.getJSONObject(0).getString("role");
                                // valid holds either "true" or a status text. Statuses other than
                                // the two known ones are shown to the user word for word.
                                switch (valid) {
                                    case "true":
                                        // The username is stored lower-cased and the password in
                                        // its encrypted form. callTokenAPI reads these same keys,
                                        // so these writes must come before it.
                                        preferences.setPreference("username", username.toLowerCase());
                                        preferences.setPreference("password", TextUtils.encryptWithMd5(password));
                                        preferences.setPreference("availableDays", expire);
                                        preferences.setPreference("role", role);
                                        // The token upload is only enqueued here; the screen moves
                                        // on without waiting for its reply.
                                        callTokenAPI();
                                        intent = new Intent(LoginActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                        // finish removes the login screen, so pressing back from
                                        // home does not return to it.
                                        finish();
                                        break;
                                    case "wrong password":
                                        Toast.makeText(LoginActivity.this, getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
                                        break;
                                    case "expire account":
                                        Toast.makeText(LoginActivity.this, getString(R.string.expired), Toast.LENGTH_LONG).show();
                                        break;
                                    default:
                                        Toast.makeText(LoginActivity.this, valid, Toast.LENGTH_LONG).show();
                                        break;
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        // A network failure leaves an indefinite Snackbar whose retry action
                        // repeats the request with the same raw credentials.
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        snackbar.setAction(getString(R.string.retry), view ->
                                callLoginApi(username, password));
                        snackbar.show();
                    }
                });
    }

    /**
     * Registers the stored push token with the server, together with the saved credentials, and
     * sends nothing when no "firebase_token" key exists. A success reply is ignored, and a failure
     * offers a retry that reads the preferences again.
     */
    private void callTokenAPI() {
        if (preferences.isExists("firebase_token")) {
            Token token = new Token(preferences.getPreference("username"),
                    preferences.getPreference("password"),
                    preferences.getPreference("firebase_token"));
            RetrofitWebService.getService()
                    .postToken(token)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            snackbar.setAction(getString(R.string.retry), view ->
                                    callTokenAPI());
                            snackbar.show();
                        }
                    });
        }
    }
}
