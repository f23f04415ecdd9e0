/*
 * Picks the first screen after the splash and, for a returning user, rechecks the stored
 * credentials before moving on. With a saved username the intent field defaults to home and the
 * login call runs at once. Its callback may switch that target to login, then starts whatever the
 * field holds. Without a username, the login screen (locale saved) or language selection opens
 * after 2000 ms. The handler holds every delayed navigation so a back press can cancel them, and a
 * valid login also starts a background token upload.
 */
package com.tortelio.ojofleet.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Token;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivitySplashBinding;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.login.LoginActivity;
import com.tortelio.ojofleet.ui.select_language.SelectLanguageActivity;
import com.tortelio.ojofleet.utils.LocaleUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Target of the next navigation. Delayed runnables read this field when they run, not when
     * they are posted, so a later reassignment changes where they go.
     */
    private Intent intent;
    /**
     * Kept as a field so onBackPressed can drop the delayed navigations posted here.
     */
    private Handler handler;
    private MyPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.tvVersionName.setText(String.format(getString(R.string.version_name), "1.2.3"));

        preferences = new MyPreferences(this);
        LocaleUtils.setLocale(this);

        handler = new Handler();

        // A saved username marks a previous login; those credentials are sent to the server again
        // instead of trusting them.
        if (preferences.isExists("username")) {
            // Written back lower-cased so this login call and every later read use the same form,
            // e.g. "Driver1" is stored and sent as "driver1".
            preferences.setPreference("username", preferences.getPreference("username").toLowerCase());

            intent = new Intent(this, HomeActivity.class);
            // No delay on this path; leaving the splash waits for the login reply.
            callLoginApi();
        } else {
            // The locale is checked only when no username is saved. If it is present the language
            // was already chosen, so login comes next; otherwise language selection opens.
            if (preferences.isExists("locale")) {
                intent = new Intent(this, LoginActivity.class);
                handler.postDelayed(() -> {
                    startActivity(intent);
                    finish();
                }, 2000);
            } else {
                intent = new Intent(this, SelectLanguageActivity.class);
                handler.postDelayed(() -> {
                    startActivity(intent);
                    finish();
                }, 2000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            // A null token removes every pending callback, so a user who backs out is not pulled
            // into the next screen 2000 ms later.
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }

    private void callLoginApi() {
        // Sends the stored username and password; the reply arrives on the callback below.
        Call<ResponseBody> call = RetrofitWebService.getService().login(preferences.getPreference("username"),
                preferences.getPreference("password"));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String jsonData = response.body().string();
                        // The body is read as a quoted string wrapping a JSON array. The first and
                        // last characters are cut and all backslashes removed, so a body
                        // "[{\"valid\":\"true\"}]" becomes [{"valid":"true"}]. A body under two
                        // characters throws and ends in the catch.
                        String jsonStr = jsonData.substring(1, jsonData.length() - 1).replaceAll("\\\\", "");
                        JSONArray data = new JSONArray(jsonStr);
                        // Only the first array element is read; an empty array or a missing key
                        // throws JSONException and falls to the catch.
                        String valid = data.getJSONObject(0).getString("valid");
                        String expire = data.getJSONObject(0).getString("expire");

                        // Only "true" keeps the home target. Every other value shows a message,
                        // clears all preferences and switches to login. Unknown values show the
                        // raw valid text itself.
                        switch (valid) {
                            case "true":
                                preferences.setPreference("availableDays", expire);
                                // The token upload runs in the background; navigation below does
                                // not wait for it.
                                callTokenAPI();
                                break;
                            case "expire account":
                                Toast.makeText(SplashActivity.this,
                                        getString(R.string.expired), Toast.LENGTH_LONG).show();
                                preferences.clearPreferences();
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                                break;
                            case "wrong password":
                                Toast.makeText(SplashActivity.this,
                                        getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
                                preferences.clearPreferences();
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                                break;
                            default:
                                Toast.makeText(SplashActivity.this, valid, Toast.LENGTH_LONG).show();
                                preferences.clearPreferences();
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                                break;
                        }
                        // Reached for every valid value, right away: home after "true", login
                        // after any other.
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SplashActivity.this,
                                getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        handler.postDelayed(() -> {
                            startActivity(intent);
                            finish();
                        }, 2000);
                    }
                } catch (Exception e) {
                    // An unusable reply gets the message only; it does not open home.
                    e.printStackTrace();
                    Toast.makeText(SplashActivity.this,
                            getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the intent is still home, since only a parsed reply
                // replaces it, so the user proceeds to home after 2000 ms.
                handler.postDelayed(() -> {
                    startActivity(intent);
                    finish();
                }, 2000);
            }
        });
    }

    private void callTokenAPI() {
        // Runs only when a firebase_token is stored; without it nothing is sent.
        if (preferences.isExists("firebase_token")) {
            Token request = new Token(preferences.getPreference("username"),
                    preferences.getPreference("password"),
                    preferences.getPreference("firebase_token"));

            Call<ResponseBody> call = RetrofitWebService.getService().postToken(request);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                    View view = snack.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // Retry calls this method again with the preference values read afresh. The
                    // snackbar stays until it is tapped or dismissed.
                    snack.setAction(getString(R.string.retry), v -> callTokenAPI());
                    snack.show();
                }
            });
        }
    }
}
